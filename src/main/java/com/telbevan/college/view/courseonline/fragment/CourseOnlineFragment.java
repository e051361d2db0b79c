package com.telbevan.college.view.courseonline.fragment;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.telbevan.college.R;
import com.telbevan.college.base.BaseFrag;

/**
 * Host screen that shows ClassListFragment in its container and does no loading of its own.
 */
public class CourseOnlineFragment extends BaseFrag {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_online;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View rootView) {

        // The child manager ties the nested fragment to this fragment's lifecycle. The tag lets
        // the nested fragment be looked up with findFragmentByTag: one that the manager brought
        // back on recreation stays, and no second one is added.
        FragmentManager fragmentManager = getChildFragmentManager();
        if (fragmentManager.findFragmentByTag("classListFragment") == null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.fragment_container, new ClassListFragment(), "classListFragment");
            transaction.commit();
        }

    }
}
