/*
 * Finds the progress bar and WebView by id in the given root, the window's decor view by default,
 * and writes them into the activity's package-visible fields. unbind clears them, and a second
 * unbind throws.
 */
package com.telbevan.college.view.my.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbevan.college.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or has another type; the quoted field name
    // appears in that error.
    target.pbBase = Utils.findRequiredViewAsType(source, R.id.pb_base, "field 'pbBase'", ProgressBar.class);
    target.baseWebview = Utils.findRequiredViewAsType(source, R.id.base_webview, "field 'baseWebview'", WebView.class);
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pbBase = null;
    target.baseWebview = null;
  }
}
