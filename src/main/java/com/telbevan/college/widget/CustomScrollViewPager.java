/*
 * A plain ViewPager with no added behaviour; its two constructors let it be built in code or
 * inflated from XML.
 */
package com.telbevan.college.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The ViewPager of the test and course screens' layouts.
 */
public class CustomScrollViewPager extends ViewPager {
    public CustomScrollViewPager(Context context) {
        super(context);
    }

    public CustomScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
