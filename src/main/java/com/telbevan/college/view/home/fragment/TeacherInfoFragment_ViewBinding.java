/*
 * Binds a TeacherInfoFragment's rvItem from R.id.rv_item in the source view, and unbind sets it
 * back to null.
 */
package com.telbevan.college.view.home.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbevan.college.R;

public class TeacherInfoFragment_ViewBinding implements Unbinder {
  private TeacherInfoFragment target;

  public TeacherInfoFragment_ViewBinding(TeacherInfoFragment target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a RecyclerView.
    target.rvItem = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'rvItem'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TeacherInfoFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvItem = null;
  }
}
