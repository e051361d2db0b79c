/*
 * Adds tab titles to the fragment list adapter; the title array is indexed by page position.
 */
package com.telbevan.college.model.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * Pages of a ViewPager, one fragment each, with the titles its tab layout shows.
 */
public class MyPagerAdapter extends MyVpPagerAdapter {
    private final String[] titles;

    public MyPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm, fragments);
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles must have at least as many entries as there are fragments, or this throws
        // ArrayIndexOutOfBoundsException.
        return titles[position];
    }
}
