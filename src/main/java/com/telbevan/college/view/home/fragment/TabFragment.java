/*
 * Builds a tabbed pager from the fragment's arguments. Only when the "title" argument equals
 * "教师详情" does initView create two TeacherInfoFragment pages for the given teacherId and attach
 * them to the ViewPager and tab strip; for any other or empty title the pager gets no adapter.
 * initData does nothing.
 */
package com.telbevan.college.view.home.fragment;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.telbevan.college.R;
import com.telbevan.college.base.BaseFrag;
import com.telbevan.college.model.adapter.MyPagerAdapter;

import java.util.ArrayList;

public class TabFragment extends BaseFrag {
    @BindView(R.id.tablayout_tab)
    SlidingTabLayout tablayoutTab;
    @BindView(R.id.vp_item)
    ViewPager vpItem;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View view) {
        // The fragment must be created with an arguments bundle, otherwise getArguments returns
        // null here.
        String title = getArguments().getString("title");
        String teacherId = getArguments().getString("teacherId");
        ArrayList<Fragment> fragments = new ArrayList<>();
        if (!TextUtils.isEmpty(title) && title.equals("教师详情")) {
            String[] tabs = new String[]{"教师介绍", "担当课程"};
            // Each page receives its tab label along with teacherId, so the label tells the page
            // which section to show.
            for (int i = 0; i < 2; i++) {
                fragments.add(TeacherInfoFragment.getInstance(tabs[i], teacherId));
            }
            MyPagerAdapter pagerAdapter = new MyPagerAdapter(getChildFragmentManager(), fragments, tabs);
            vpItem.setAdapter(pagerAdapter);
            // The adapter is set first because the tab strip reads its page count and titles from
            // the pager's adapter.
            tablayoutTab.setViewPager(vpItem);
        }
    }
}
