/*
 * Fills LiuxueFragment's two Banner views, its WebView, its XBanner and a TextView from a view the
 * caller supplies, and unbind nulls all five. There is no one-argument constructor, so the caller
 * must pass the fragment's inflated root as source.
 */
package com.telbevan.college.view.home.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stx.xhb.xbanner.XBanner;
import com.telbevan.college.R;
import com.youth.banner.Banner;

public class LiuxueFragment_ViewBinding implements Unbinder {
  private LiuxueFragment target;

  public LiuxueFragment_ViewBinding(LiuxueFragment target, View source) {
    this.target = target;

    // The two Banner fields come from different ids, banner and banner2.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.banner2 = Utils.findRequiredViewAsType(source, R.id.banner2, "field 'banner2'", Banner.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.xbanner = Utils.findRequiredViewAsType(source, R.id.xbanner, "field 'xbanner'", XBanner.class);
    target.tv_liuxue_kf = Utils.findRequiredViewAsType(source, R.id.tv_liuxue_kf, "field 'tv_liuxue_kf'", TextView.class);
  }

  @Override
  public void unbind() {
    LiuxueFragment target = this.target;
    // A second unbind throws here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.banner2 = null;
    target.webView = null;
    target.xbanner = null;
    target.tv_liuxue_kf = null;
  }
}
