/*
 * Serves fragments from the given list by position, with optional titles. As a state adapter it
 * destroys pages that leave the kept range and saves only their state. The two-argument
 * constructor passes null titles, so every page title is null.
 */
package com.telbevan.college.model.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages of a ViewPager, one fragment each, with the tab titles when given; pages that are far
 * away keep only their state.
 */
public class MyVpPagerStateAdapter extends FragmentStatePagerAdapter {
    private final List<Fragment> fragments;
    private final String[] titles;

    public MyVpPagerStateAdapter(FragmentManager fm, List<Fragment> fragments) {
        this(fm, fragments, null);
    }

    public MyVpPagerStateAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        // Only the current page is resumed, so lazy fragments load when their page is selected.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Null titles give no title; given titles must cover every position.
        return titles == null ? null : titles[position];
    }
}
