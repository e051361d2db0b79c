/*
 * ButterKnife view binding for CoursekjpTypeActivity. The one-argument constructor binds against
 * the window's decor view, looks up rv_course_list as a RecyclerView and stores it in the
 * activity, and unbind clears that field again. A second unbind call throws IllegalStateException
 * because target has already been set to null.
 */
package com.telbevan.college.view.courseonline.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbevan.college.R;

public class CoursekjpTypeActivity_ViewBinding implements Unbinder {
  private CoursekjpTypeActivity target;

  public CoursekjpTypeActivity_ViewBinding(CoursekjpTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CoursekjpTypeActivity_ViewBinding(CoursekjpTypeActivity target, View source) {
    this.target = target;

    target.rv_course_list = Utils.findRequiredViewAsType(source, R.id.rv_course_list, "field 'rv_course_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CoursekjpTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_course_list = null;
  }
}
