/*
 * Connects LogingActivity's six view fields to their views by id and clears them all on unbind.
 * Each lookup fails if the view is missing or of the wrong type. The one-argument constructor
 * searches the whole window's decor view.
 */
package com.telbevan.college.view.loging.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbevan.college.R;
import com.lanretor.edittext.SuperEditText;

public class LogingActivity_ViewBinding implements Unbinder {
  private LogingActivity target;

  public LogingActivity_ViewBinding(LogingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LogingActivity_ViewBinding(LogingActivity target, View source) {
    this.target = target;

    // Each field gets its view by id; a missing id or a view of another class fails right here,
    // before initView uses the fields.
    target.tv_get_code = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tv_get_code'", TextView.class);
    target.edit_phone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'edit_phone'", SuperEditText.class);
    target.tv_country_code = Utils.findRequiredViewAsType(source, R.id.tv_country_code, "field 'tv_country_code'", TextView.class);
    target.tv_xy = Utils.findRequiredViewAsType(source, R.id.tv_xy, "field 'tv_xy'", TextView.class);
    target.tv_ys = Utils.findRequiredViewAsType(source, R.id.tv_ys, "field 'tv_ys'", TextView.class);
    target.iv_ck_bg = Utils.findRequiredViewAsType(source, R.id.iv_ck_bg, "field 'iv_ck_bg'", ImageView.class);
  }

  @Override
  public void unbind() {
    LogingActivity target = this.target;
    // target is nulled before the fields are cleared, so unbind works once and any second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_get_code = null;
    target.edit_phone = null;
    target.tv_country_code = null;
    target.tv_xy = null;
    target.tv_ys = null;
    target.iv_ck_bg = null;
  }
}
