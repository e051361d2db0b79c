// A replacement of youth Banner 1.4's OnBannerListener (com.youth.banner), which is not served here.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
