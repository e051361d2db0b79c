/*
 * Attaches MyFragment's views. The constructor finds each of the ten required views by id, checks
 * it has the expected type and stores it in the fragment's field. unbind clears those fields once.
 * No listeners are attached here, because MyFragment registers its own clicks in initView.
 */
package com.telbevan.college.view.my.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbevan.college.R;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which marks the bindings as cleared.
   */
  private MyFragment target;

  public MyFragment_ViewBinding(MyFragment target, View source) {
    this.target = target;

    // Each lookup fails, naming the field, if the layout lacks that id or the view has another
    // type, so fragment_my must contain all ten views.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ivMyLogo = Utils.findRequiredViewAsType(source, R.id.iv_my_logo, "field 'ivMyLogo'", ImageView.class);
    target.tvMyLogin = Utils.findRequiredViewAsType(source, R.id.tv_my_login, "field 'tvMyLogin'", TextView.class);
    target.me_updata = Utils.findRequiredViewAsType(source, R.id.me_updata, "field 'me_updata'", RelativeLayout.class);
    target.me_aboutus = Utils.findRequiredViewAsType(source, R.id.me_aboutus, "field 'me_aboutus'", RelativeLayout.class);
    target.out_loging = Utils.findRequiredViewAsType(source, R.id.out_loging, "field 'out_loging'", TextView.class);
    target.me_xy = Utils.findRequiredViewAsType(source, R.id.me_xy, "field 'me_xy'", RelativeLayout.class);
    target.me_zx = Utils.findRequiredViewAsType(source, R.id.me_zx, "field 'me_zx'", RelativeLayout.class);
    target.tv_beian = Utils.findRequiredViewAsType(source, R.id.tv_beian, "field 'tv_beian'", TextView.class);
  }

  @Override
  public void unbind() {
    MyFragment target = this.target;
    // Calling unbind a second time throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the fragment's references to these views, so the fragment keeps
    // none of them after unbind.
    target.iv_back = null;
    target.tv_title = null;
    target.ivMyLogo = null;
    target.tvMyLogin = null;
    target.me_updata = null;
    target.me_aboutus = null;
    target.out_loging = null;
    target.me_xy = null;
    target.me_zx = null;
    target.tv_beian = null;
  }
}
