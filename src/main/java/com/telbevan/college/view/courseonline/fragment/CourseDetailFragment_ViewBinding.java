/*
 * Binds CourseDetailFragment's view fields by id from the source view and attaches debounced click
 * listeners to all_1vs1 and tv_package, which call vs1Click and packageClick. unbind reverses
 * this: it clears every bound field on the fragment, removes both listeners and drops the kept
 * views.
 */
package com.telbevan.college.view.courseonline.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telbevan.college.R;

public class CourseDetailFragment_ViewBinding implements Unbinder {
  private CourseDetailFragment target;

  /**
   * The raw clickable views are kept so unbind can remove their listeners after the fragment's
   * fields are cleared.
   */
  private View all1vs1View;

  private View tvPackageView;

  public CourseDetailFragment_ViewBinding(final CourseDetailFragment target, View source) {
    this.target = target;

    target.tvCourseTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'tvCourseTitle'", TextView.class);
    View view;
    // Looked up as a plain View first because the same view is both cast into the field and given
    // the click listener.
    view = Utils.findRequiredView(source, R.id.all_1vs1, "field 'all1vs1' and method 'vs1Click'");
    target.all1vs1 = Utils.castView(view, R.id.all_1vs1, "field 'all1vs1'", RelativeLayout.class);
    all1vs1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.vs1Click();
      }
    });
    target.tvStudyMaterial = Utils.findRequiredViewAsType(source, R.id.tv_study_material, "field 'tvStudyMaterial'", TextView.class);
    target.tvSelectTimeAndAdress = Utils.findRequiredViewAsType(source, R.id.tv_select_time_and_adress, "field 'tvSelectTimeAndAdress'", TextView.class);
    target.tvCourseNowPrice = Utils.findRequiredViewAsType(source, R.id.tv_course_now_price, "field 'tvCourseNowPrice'", TextView.class);
    target.tvCourseOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_course_old_price, "field 'tvCourseOldPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_package, "field 'tvPackage' and method 'packageClick'");
    target.tvPackage = Utils.castView(view, R.id.tv_package, "field 'tvPackage'", TextView.class);
    tvPackageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.packageClick();
      }
    });
    target.rvItem = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'rvItem'", RecyclerView.class);
    target.tvCourseActiveTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_active_title, "field 'tvCourseActiveTitle'", TextView.class);
    target.tvCourseActiveTime = Utils.findRequiredViewAsType(source, R.id.tv_course_active_time, "field 'tvCourseActiveTime'", TextView.class);
    target.allCourseActive = Utils.findRequiredViewAsType(source, R.id.all_course_active, "field 'allCourseActive'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CourseDetailFragment target = this.target;
    // target is set to null before the fields are cleared, so a second call to unbind throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCourseTitle = null;
    target.all1vs1 = null;
    target.tvStudyMaterial = null;
    target.tvSelectTimeAndAdress = null;
    target.tvCourseNowPrice = null;
    target.tvCourseOldPrice = null;
    target.tvPackage = null;
    target.rvItem = null;
    target.tvCourseActiveTitle = null;
    target.tvCourseActiveTime = null;
    target.allCourseActive = null;

    // Removing the listeners stops further clicks from reaching the fragment once its fields are
    // null.
    all1vs1View.setOnClickListener(null);
    all1vs1View = null;
    tvPackageView.setOnClickListener(null);
    tvPackageView = null;
  }
}
