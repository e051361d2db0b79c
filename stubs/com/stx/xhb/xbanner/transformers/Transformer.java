// A replacement of XBanner's Transformer (com.stx.xhb.xbanner), which is not served here: how the
// pages move as they scroll.
package com.stx.xhb.xbanner.transformers;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public enum Transformer implements ViewPager.PageTransformer {
    /** The page in the middle at full size, its neighbours smaller. */
    Scale;

    @Override
    public void transformPage(View page, float position) {
        float scale = 1f - 0.15f * Math.min(1f, Math.abs(position));
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
