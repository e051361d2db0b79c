/*
 * Binds the map web view activity's views from a source view tree: one WebView and three
 * TextViews, plus a debounced click on the look-course text that calls the activity's
 * setTvLookCourse. The one-argument constructor uses the window's decor view as that source.
 * unbind nulls every bound field and detaches the click listener, and it works only once because
 * it also nulls the target.
 */
package com.telbevan.college.view.home.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telbevan.college.R;

public class MapWebViewActivity_ViewBinding implements Unbinder {
  private MapWebViewActivity target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was set on.
   */
  private View tvLookCourseView;

  public MapWebViewActivity_ViewBinding(MapWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MapWebViewActivity_ViewBinding(final MapWebViewActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.base_webview, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.tv_look_course, "field 'tvLookCourse' and method 'setTvLookCourse'");
    target.tvLookCourse = Utils.castView(view, R.id.tv_look_course, "field 'tvLookCourse'", TextView.class);
    tvLookCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTvLookCourse();
      }
    });
    target.tvTitleTop = Utils.findRequiredViewAsType(source, R.id.tv_title_top, "field 'tvTitleTop'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    MapWebViewActivity target = this.target;
    // A second unbind call lands here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.tvLookCourse = null;
    target.tvTitleTop = null;
    target.tvContent = null;

    tvLookCourseView.setOnClickListener(null);
    tvLookCourseView = null;
  }
}
