/*
 * Wires RegisterActivity's fifteen view fields to the views with matching ids, and clears them
 * again on unbind. The one-argument constructor searches the activity window's decor view, while
 * the two-argument one searches any root it is given. Each lookup goes through Butterknife's
 * findRequiredViewAsType, which fails when the id is absent or the view has another type, and
 * names the quoted field in its message.
 */
package com.telbevan.college.view.my.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbevan.college.R;
import com.lanretor.edittext.SuperEditText;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second unbind is detected.
   */
  private RegisterActivity target;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Needs the content view to be set already, or the decor view holds none of these ids.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // Each lookup binds one field on its own, so adding a view to the layout means adding one line
    // here and one null assignment in unbind.
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    target.editAccount = Utils.findRequiredViewAsType(source, R.id.edit_account, "field 'editAccount'", SuperEditText.class);
    target.allLoginMobile = Utils.findRequiredViewAsType(source, R.id.all_login_mobile, "field 'allLoginMobile'", RelativeLayout.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", SuperEditText.class);
    target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", EditText.class);
    target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    target.allCode = Utils.findRequiredViewAsType(source, R.id.all_code, "field 'allCode'", LinearLayout.class);
    target.editPwd = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'editPwd'", SuperEditText.class);
    target.tvCountryCode = Utils.findRequiredViewAsType(source, R.id.tv_country_code, "field 'tvCountryCode'", TextView.class);
    target.tvRemindRelevance = Utils.findRequiredViewAsType(source, R.id.tv_remind_relevance, "field 'tvRemindRelevance'", TextView.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
    target.ivWeixin = Utils.findRequiredViewAsType(source, R.id.iv_weixin, "field 'ivWeixin'", ImageView.class);
    target.ivQq = Utils.findRequiredViewAsType(source, R.id.iv_qq, "field 'ivQq'", ImageView.class);
    target.ivWeibo = Utils.findRequiredViewAsType(source, R.id.iv_weibo, "field 'ivWeibo'", ImageView.class);
    target.allThreeLogin = Utils.findRequiredViewAsType(source, R.id.all_three_login, "field 'allThreeLogin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read and cleared before the fields are nulled, so a second unbind throws
    // IllegalStateException; after this the activity's view fields are null and must not be used.
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAgreement = null;
    target.editAccount = null;
    target.allLoginMobile = null;
    target.editPhone = null;
    target.editCode = null;
    target.tvGetCode = null;
    target.allCode = null;
    target.editPwd = null;
    target.tvCountryCode = null;
    target.tvRemindRelevance = null;
    target.btnLogin = null;
    target.ivWeixin = null;
    target.ivQq = null;
    target.ivWeibo = null;
    target.allThreeLogin = null;
  }
}
