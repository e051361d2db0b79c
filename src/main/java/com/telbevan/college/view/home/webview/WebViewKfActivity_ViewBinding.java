/*
 * Fills the activity's webViewkf field from the view with id kf_web_view, failing if that view is
 * missing or is not a WebView, and nulls the field again on unbind. A second unbind throws because
 * target is cleared first.
 */
package com.telbevan.college.view.home.webview;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbevan.college.R;

public class WebViewKfActivity_ViewBinding implements Unbinder {
  private WebViewKfActivity target;

  public WebViewKfActivity_ViewBinding(WebViewKfActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebViewKfActivity_ViewBinding(WebViewKfActivity target, View source) {
    this.target = target;

    target.webViewkf = Utils.findRequiredViewAsType(source, R.id.kf_web_view, "field 'webViewkf'", WebView.class);
  }

  @Override
  public void unbind() {
    WebViewKfActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webViewkf = null;
  }
}
