/*
 * Scales each page down as it moves away from the centre, to no less than MIN_SCALE.
 */
package com.telbevan.college.widget;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Shrinks the pages beside the current one, so that they show smaller at its sides.
 */
public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        // Position 0 gives 1, 0.5 gives 0.925, and 1 or more gives 0.85, the floor.
        float scale = Math.max(MIN_SCALE, 1 - Math.abs(position) * (1 - MIN_SCALE));
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
