/*
 * Connects the fragment's seven view fields to a root view and later clears them. The constructor
 * looks up each id with findRequiredViewAsType, which throws if a view is missing or has the wrong
 * type, and it keeps the target so unbind can set every field back to null. Calling unbind a
 * second time throws IllegalStateException because the target has already been cleared.
 */
package com.telbevan.college.view.courseonline.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbevan.college.R;
import com.youth.banner.Banner;

public class ClassListFragment_ViewBinding implements Unbinder {
  private ClassListFragment target;

  public ClassListFragment_ViewBinding(ClassListFragment target, View source) {
    this.target = target;

    target.tv_mfcourse_next = Utils.findRequiredViewAsType(source, R.id.tv_mfcourse_next, "field 'tv_mfcourse_next'", TextView.class);
    target.tv_jpcourse_next = Utils.findRequiredViewAsType(source, R.id.tv_jpcourse_next, "field 'tv_jpcourse_next'", TextView.class);
    target.rv_mf_course = Utils.findRequiredViewAsType(source, R.id.rv_mf_course, "field 'rv_mf_course'", RecyclerView.class);
    target.rv_course_list = Utils.findRequiredViewAsType(source, R.id.rv_course_list, "field 'rv_course_list'", RecyclerView.class);
    target.rv_tetcher = Utils.findRequiredViewAsType(source, R.id.rv_tetcher, "field 'rv_tetcher'", RecyclerView.class);
    target.rv_test_exam = Utils.findRequiredViewAsType(source, R.id.rv_test_exam, "field 'rv_test_exam'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
  }

  @Override
  public void unbind() {
    ClassListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind call fails the check above.
    this.target = null;

    target.tv_mfcourse_next = null;
    target.tv_jpcourse_next = null;
    target.rv_mf_course = null;
    target.rv_course_list = null;
    target.rv_tetcher = null;
    target.rv_test_exam = null;
    target.banner = null;
  }
}
