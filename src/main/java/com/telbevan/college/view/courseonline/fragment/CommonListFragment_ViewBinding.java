/*
 * Connects CommonListFragment's five view fields to views found by id in the inflated layout, and
 * clears them again. Each lookup uses findRequiredViewAsType, so a missing id or a view of the
 * wrong class fails during binding rather than later. unbind sets the fields to null, which is why
 * onRefresh checks swipe. A second unbind throws IllegalStateException.
 */
package com.telbevan.college.view.courseonline.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbevan.college.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommonListFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null before clearing the fields.
   */
  private CommonListFragment target;

  public CommonListFragment_ViewBinding(CommonListFragment target, View source) {
    this.target = target;

    target.rvItem = Utils.findRequiredViewAsType(source, R.id.rv_item_swipe, "field 'rvItem'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.btnEmpty = Utils.findRequiredViewAsType(source, R.id.btn_empty, "field 'btnEmpty'", Button.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", RelativeLayout.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CommonListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvItem = null;
    target.tvEmpty = null;
    target.btnEmpty = null;
    target.layoutEmpty = null;
    target.swipe = null;
  }
}
