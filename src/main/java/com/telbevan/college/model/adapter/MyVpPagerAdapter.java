/*
 * Serves fragments from the given list by position; the adapter keeps the list itself, so later
 * changes to it show through getItem and getCount.
 */
package com.telbevan.college.model.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of a ViewPager, one fragment each.
 */
public class MyVpPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    public MyVpPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        // With this behaviour only the current page reaches RESUMED, which is what BaseLazyFrag's
        // onResume check depends on.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
