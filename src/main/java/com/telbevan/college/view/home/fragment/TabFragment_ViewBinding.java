/*
 * Stores TabFragment's tab strip and pager from the given root view into its fields, failing if
 * either id is missing or has another type, and clears them again on unbind.
 */
package com.telbevan.college.view.home.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.telbevan.college.R;

public class TabFragment_ViewBinding implements Unbinder {
    private TabFragment target;

    public TabFragment_ViewBinding(TabFragment target, View source) {
        this.target = target;

        target.tablayoutTab = Utils.findRequiredViewAsType(source, R.id.tablayout_tab, "field 'tablayoutTab'", SlidingTabLayout.class);
        target.vpItem = Utils.findRequiredViewAsType(source, R.id.vp_item, "field 'vpItem'", ViewPager.class);
    }

    @Override
    public void unbind() {
        TabFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the stored fragment first makes a second unbind hit the null check and throw.
        this.target = null;

        target.tablayoutTab = null;
        target.vpItem = null;
    }
}
