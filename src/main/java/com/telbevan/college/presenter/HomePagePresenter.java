/*
 * Holds a HomePageLoader for HomePageView, built with or without the cache flag depending on which
 * constructor is used.
 */
package com.telbevan.college.presenter;

import androidx.fragment.app.FragmentActivity;

import com.telbevan.college.impl.HomePageView;
import com.telbevan.college.net.HomePageLoader;
import com.lanretor.baselibrary.mvp.BasePresenter;

public class HomePagePresenter extends BasePresenter<HomePageView> {

    private HomePageLoader loader;


    /**
     * Uses HomePageLoader's one-argument constructor, so no cache flag is passed.
     */
    public HomePagePresenter(FragmentActivity activity) {
        loader = new HomePageLoader(activity);
    }
    /**
     * isCache is passed on to HomePageLoader.
     */
    public HomePagePresenter(FragmentActivity activity,boolean isCache) {
        loader = new HomePageLoader(activity,isCache);
    }


    public void getHomeData() {

    }


}
