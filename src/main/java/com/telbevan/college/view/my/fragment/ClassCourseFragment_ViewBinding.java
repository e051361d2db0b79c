/*
 * Finds the list, the empty-state views and the refresh layout of a ClassCourseFragment by id and
 * assigns them to its fields. ButterKnife's Utils fails if a required view is missing or has
 * another type. unbind sets every one of those fields back to null.
 */
package com.telbevan.college.view.my.fragment;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbevan.college.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ClassCourseFragment_ViewBinding implements Unbinder {
  private ClassCourseFragment target;

  public ClassCourseFragment_ViewBinding(ClassCourseFragment target, View source) {
    this.target = target;

    target.rvItem = Utils.findRequiredViewAsType(source, R.id.rv_item_swipe, "field 'rvItem'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.btnEmpty = Utils.findRequiredViewAsType(source, R.id.btn_empty, "field 'btnEmpty'", Button.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", RelativeLayout.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ClassCourseFragment target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of touching the
    // fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvItem = null;
    target.tvEmpty = null;
    target.btnEmpty = null;
    target.layoutEmpty = null;
    target.swipe = null;
  }
}
