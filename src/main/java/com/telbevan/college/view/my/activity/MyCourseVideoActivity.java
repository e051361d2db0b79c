/*
 * Shows the user's courses as two tabs, a face-to-face list and a video list, in a pager with a
 * sliding tab strip. The intent's flags choose the set-up: both 5 and 9 build the same titles and
 * fragments, and 9 also opens on the second tab. Any other value leaves the pager without an
 * adapter. The view fields are assigned by MyCourseVideoActivity_ViewBinding, and vpCollect is
 * only ever hidden here.
 */
package com.telbevan.college.view.my.activity;

import android.content.Intent;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import com.flyco.tablayout.SlidingTabLayout;
import com.telbevan.college.R;
import com.telbevan.college.base.BaseAct;
import com.telbevan.college.model.adapter.MyVpPagerStateAdapter;
import com.telbevan.college.view.my.fragment.ClassCourseVideoFragment;
import com.telbevan.college.view.my.fragment.ClassCourselistFragment;
import com.telbevan.college.widget.CustomScrollViewPager;

import java.util.ArrayList;

/**
 * 我的课程-视频课，面授课
 */
public class MyCourseVideoActivity extends BaseAct {
    SlidingTabLayout tablyout_order;
    ViewPager vpOrder;
    CustomScrollViewPager vpCollect;
    String[] titles;
    ArrayList<Fragment> fragmentLists = new ArrayList<>();
    private MyVpPagerStateAdapter myVpPagerAdapter;
    int selectPos = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_course_video;
    }

    @Override
    protected void initView() {
        super.initView();


    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        // The mode comes from the launching intent's flags, not from an extra. The comparison is
        // exact, so a flags value with any further bit set matches neither branch.
        int flags = intent.getFlags();
        if (flags == 5) {
            getTitleView().setText("我的课程");
            titles = new String[]{"面授课", "视频课"};
            fragmentLists.add(ClassCourselistFragment.getInstance("面授课"));
            fragmentLists.add(ClassCourseVideoFragment.getInstance("视频课"));
        } else if (flags == 9) {
            getTitleView().setText("我的课程");
            titles = new String[]{"面授课", "视频课"};
            fragmentLists.add(ClassCourselistFragment.getInstance("面授课"));
            fragmentLists.add(ClassCourseVideoFragment.getInstance("视频课"));
        }
        if (flags == 5) { //  我的课程
            vpOrder.setVisibility(View.VISIBLE);
            vpCollect.setVisibility(View.GONE);
            // fragmentLists and titles are filled in the same order, face-to-face first, so each
            // index pairs a fragment with its tab label.
            myVpPagerAdapter = new MyVpPagerStateAdapter(getSupportFragmentManager(), fragmentLists, titles);
            vpOrder.setAdapter(myVpPagerAdapter);
            // With two pages, a limit of 2 keeps both tab fragments alive while the user switches
            // between them.
            vpOrder.setOffscreenPageLimit(2);
            tablyout_order.setViewPager(vpOrder);
        } else if (flags == 9) {
            vpOrder.setVisibility(View.VISIBLE);
            vpCollect.setVisibility(View.GONE);
            myVpPagerAdapter = new MyVpPagerStateAdapter(getSupportFragmentManager(), fragmentLists, titles);
            vpOrder.setAdapter(myVpPagerAdapter);
            vpOrder.setOffscreenPageLimit(2);
            // Flag 9 opens on index 1, the video tab, instead of the face-to-face tab at index 0.
            vpOrder.setCurrentItem(1);
            tablyout_order.setViewPager(vpOrder);
        }
    }
}
