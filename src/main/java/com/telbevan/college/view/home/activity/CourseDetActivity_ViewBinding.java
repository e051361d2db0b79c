/*
 * Connects CourseDetActivity's view fields to the views in its layout and clears them again later.
 * The one-argument constructor searches the activity's decor view, and the two-argument one fills
 * each field from the given root. unbind nulls the same five fields so the activity no longer
 * points at its views.
 */
package com.telbevan.college.view.home.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbevan.college.R;

public class CourseDetActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards means the binding is used up.
   */
  private CourseDetActivity target;

  @UiThread
  public CourseDetActivity_ViewBinding(CourseDetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseDetActivity_ViewBinding(CourseDetActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is absent under source or
    // the view found is not of the given class.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_coverimg = Utils.findRequiredViewAsType(source, R.id.iv_coverimg, "field 'iv_coverimg'", ImageView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.tv_coursedet_xcx = Utils.findRequiredViewAsType(source, R.id.tv_coursedet_xcx, "field 'tv_coursedet_xcx'", TextView.class);
  }

  @Override
  public void unbind() {
    CourseDetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.iv_coverimg = null;
    target.webview = null;
    target.tv_coursedet_xcx = null;
  }
}
