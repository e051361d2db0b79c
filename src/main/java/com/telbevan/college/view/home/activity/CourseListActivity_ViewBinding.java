/*
 * Binds CourseListActivity the same way: the constructors look up a RecyclerView, a title TextView
 * and a back ImageView under the root and store them in the activity's fields, and unbind sets
 * those fields back to null.
 */
package com.telbevan.college.view.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbevan.college.R;

public class CourseListActivity_ViewBinding implements Unbinder {
  private CourseListActivity target;

  @UiThread
  public CourseListActivity_ViewBinding(CourseListActivity target) {
    // The decor view is the window's top view, so every id in the activity's content lies beneath
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseListActivity_ViewBinding(CourseListActivity target, View source) {
    this.target = target;

    target.rv_course_jd = Utils.findRequiredViewAsType(source, R.id.rv_course_jd, "field 'rv_course_jd'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
  }

  @Override
  public void unbind() {
    CourseListActivity target = this.target;
    // A second unbind ends here, because the first one left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_course_jd = null;
    target.tv_title = null;
    target.iv_back = null;
  }
}
