/*
 * Connects a UseCouponActivity to its layout. The constructor finds five views by id under the
 * source view and writes them into the activity's fields, and unbind nulls those fields and may
 * run only once.
 */
package com.telbevan.college.view.home.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbevan.college.R;

public class UseCouponActivity_ViewBinding implements Unbinder {
  private UseCouponActivity target;

  public UseCouponActivity_ViewBinding(UseCouponActivity target) {
    // Searches from the window's decor view, so the content view must be set before this is
    // constructed.
    this(target, target.getWindow().getDecorView());
  }

  public UseCouponActivity_ViewBinding(UseCouponActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view class throws an IllegalStateException that names the quoted
    // field.
    target.rv_coupon = Utils.findRequiredViewAsType(source, R.id.rv_coupon, "field 'rv_coupon'", RecyclerView.class);
    target.ll_bton_item = Utils.findRequiredViewAsType(source, R.id.ll_bton_item, "field 'll_bton_item'", LinearLayout.class);
    target.layout_empty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layout_empty'", RelativeLayout.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.btn_empty = Utils.findRequiredViewAsType(source, R.id.btn_empty, "field 'btn_empty'", Button.class);
  }

  @Override
  public void unbind() {
    UseCouponActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_coupon = null;
    target.ll_bton_item = null;
    target.layout_empty = null;
    target.tv_empty = null;
    target.btn_empty = null;
  }
}
