/*
 * ButterKnife binding for MyOrderPayFragment: it looks up the empty state, refresh layout and
 * order list views in the inflated layout and assigns them to the fragment's fields. unbind clears
 * those fields again.
 */
package com.telbevan.college.view.my.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbevan.college.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyOrderPayFragment_ViewBinding implements Unbinder {
  private MyOrderPayFragment target;

  /**
   * findRequiredViewAsType throws if a view is missing or has another type; the string names the
   * field for that error.
   */
  public MyOrderPayFragment_ViewBinding(MyOrderPayFragment target, View source) {
    this.target = target;

    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.btnEmpty = Utils.findRequiredViewAsType(source, R.id.btn_empty, "field 'btnEmpty'", Button.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", RelativeLayout.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SmartRefreshLayout.class);
    // rvOrder is bound to the view with id rv_item_swipe.
    target.rvOrder = Utils.findRequiredViewAsType(source, R.id.rv_item_swipe, "field 'rvOrder'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyOrderPayFragment target = this.target;
    // A second unbind call throws, since the target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEmpty = null;
    target.btnEmpty = null;
    target.layoutEmpty = null;
    target.swipe = null;
    target.rvOrder = null;
  }
}
