/*
 * Looks up CouponActivity's list, empty-state layout, empty text and empty button by id and stores
 * them in the activity's fields. unbind() clears those fields and may be called only once.
 */
package com.telbevan.college.view.home.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbevan.college.R;

public class CouponActivity_ViewBinding implements Unbinder {
  private CouponActivity target;

  public CouponActivity_ViewBinding(CouponActivity target) {
    // Searches the activity's decor view, so the ids may sit anywhere in its layout.
    this(target, target.getWindow().getDecorView());
  }

  public CouponActivity_ViewBinding(CouponActivity target, View source) {
    this.target = target;

    // Each lookup fails if its id is missing or the view has a different type, so the layout must
    // contain all four.
    target.rv_coupon = Utils.findRequiredViewAsType(source, R.id.rv_coupon, "field 'rv_coupon'", RecyclerView.class);
    target.layout_empty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layout_empty'", RelativeLayout.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.btn_empty = Utils.findRequiredViewAsType(source, R.id.btn_empty, "field 'btn_empty'", Button.class);
  }

  @Override
  public void unbind() {
    CouponActivity target = this.target;
    // target is nulled right after this check, so a second unbind() always throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_coupon = null;
    target.layout_empty = null;
    target.tv_empty = null;
    target.btn_empty = null;
  }
}
