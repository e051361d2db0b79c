/*
 * Connects HotActiveActivity's ten view fields to views found by id, and clears them again. The
 * one-argument constructor uses the activity window's decor view as the root, while the other
 * fills each field from the given root. A lookup fails if its id is missing or, for a typed field,
 * if the view has the wrong type. unbind nulls those same fields and may run only once, since a
 * second call throws.
 */
package com.telbevan.college.view.home.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.telbevan.college.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HotActiveActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity; it is non-null only between binding and unbind.
     */
    private HotActiveActivity target;

    public HotActiveActivity_ViewBinding(HotActiveActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HotActiveActivity_ViewBinding(HotActiveActivity target, View source) {
        this.target = target;

        // The tab row is looked up as a SegmentTabLayout and the refresh container as a
        // SmartRefreshLayout, so the layout must use those exact view types for these ids.
        target.mHotTablayout = Utils.findRequiredViewAsType(source, R.id.hot_tablayout, "field 'mHotTablayout'", SegmentTabLayout.class);
        target.rvItem = Utils.findRequiredViewAsType(source, R.id.rv_item_swipe, "field 'rvItem'", RecyclerView.class);
        target.tvTagOne = Utils.findRequiredViewAsType(source, R.id.tv_tag_one, "field 'tvTagOne'", TextView.class);
        // all_tag_two is declared as a plain View, so it is found without a type check.
        target.all_tag_two = Utils.findRequiredView(source, R.id.all_tag_two, "field 'all_tag_two'");
        target.tvTagThree = Utils.findRequiredViewAsType(source, R.id.tv_tag_three, "field 'tvTagThree'", TextView.class);
        target.allScreen = Utils.findRequiredViewAsType(source, R.id.all_screen, "field 'allScreen'", LinearLayout.class);
        target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SmartRefreshLayout.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        target.btnEmpty = Utils.findRequiredViewAsType(source, R.id.btn_empty, "field 'btnEmpty'", Button.class);
        target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        HotActiveActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields are, so the check above rejects any later call.
        this.target = null;

        target.mHotTablayout = null;
        target.rvItem = null;
        target.tvTagOne = null;
        target.all_tag_two = null;
        target.tvTagThree = null;
        target.allScreen = null;
        target.swipe = null;
        target.tvEmpty = null;
        target.btnEmpty = null;
        target.layoutEmpty = null;
    }
}
