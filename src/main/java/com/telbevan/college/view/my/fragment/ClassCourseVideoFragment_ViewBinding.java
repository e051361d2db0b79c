/*
 * Connects ClassCourseVideoFragment's five view fields to the views in its layout and releases
 * them again. The constructor looks up each field by its layout id and casts it to the field's
 * type. ButterKnife's findRequiredViewAsType throws when an id is missing, and the quoted field
 * name goes into that error message. unbind drops the fragment reference and nulls every field,
 * which is why the fragment checks swipe for null.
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

public class ClassCourseVideoFragment_ViewBinding implements Unbinder {
  private ClassCourseVideoFragment target;

  public ClassCourseVideoFragment_ViewBinding(ClassCourseVideoFragment target, View source) {
    this.target = target;

    target.rvItem = Utils.findRequiredViewAsType(source, R.id.rv_item_swipe, "field 'rvItem'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.btnEmpty = Utils.findRequiredViewAsType(source, R.id.btn_empty, "field 'btnEmpty'", Button.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", RelativeLayout.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    ClassCourseVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvItem = null;
    target.tvEmpty = null;
    target.btnEmpty = null;
    target.layoutEmpty = null;
    target.swipe = null;
  }
}
