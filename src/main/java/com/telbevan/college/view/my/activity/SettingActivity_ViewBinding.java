/*
 * Connects SettingActivity's annotated view fields to the views found by id, and clears them again
 * on unbind. The one-argument constructor searches the window's decor view; the two-argument one
 * searches any root it is given. Each lookup is required, so a missing id or a view of another
 * type throws while binding, and the message names the field.
 */
package com.telbevan.college.view.my.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbevan.college.R;
import com.lanretor.edittext.MyOneLineView;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    target.pwdItem = Utils.findRequiredViewAsType(source, R.id.pwd_item, "field 'pwdItem'", MyOneLineView.class);
    target.changePhoneItem = Utils.findRequiredViewAsType(source, R.id.change_phone_item, "field 'changePhoneItem'", MyOneLineView.class);
    target.weixinItem = Utils.findRequiredViewAsType(source, R.id.weixin_item, "field 'weixinItem'", MyOneLineView.class);
    target.weiboItem = Utils.findRequiredViewAsType(source, R.id.weibo_item, "field 'weiboItem'", MyOneLineView.class);
    target.qqItem = Utils.findRequiredViewAsType(source, R.id.qq_item, "field 'qqItem'", MyOneLineView.class);
    target.versonItem = Utils.findRequiredViewAsType(source, R.id.verson_item, "field 'versonItem'", MyOneLineView.class);
    target.questionItem = Utils.findRequiredViewAsType(source, R.id.question_item, "field 'questionItem'", MyOneLineView.class);
    target.aboutUsItem = Utils.findRequiredViewAsType(source, R.id.about_us_item, "field 'aboutUsItem'", MyOneLineView.class);
    target.btnLoginSetting = Utils.findRequiredViewAsType(source, R.id.btn_login_setting, "field 'btnLoginSetting'", Button.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // unbind works only once: it sets target to null first, so a second call throws instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the nine bound fields are reset; the cache row found through findViewById is not held
    // here.
    target.pwdItem = null;
    target.changePhoneItem = null;
    target.weixinItem = null;
    target.weiboItem = null;
    target.qqItem = null;
    target.versonItem = null;
    target.questionItem = null;
    target.aboutUsItem = null;
    target.btnLoginSetting = null;
  }
}
