/*
 * Sets the title, then shows the version that ToastUtils.getVerson returns for this context after
 * a version prefix.
 */
package com.telbevan.college.view.my.activity;

import android.widget.TextView;

import com.lanretor.baselibrary.utils.ToastUtils;
import com.telbevan.college.R;
import com.telbevan.college.base.BaseAct;

/**
 * 关于我们: the app's name and version.
 */
public class AboutusActivity extends BaseAct {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_aboutus;
    }

    @Override
    protected void initView() {
        // Both texts are set once, when the view is built.
        getTitleView().setText("关于我们");
        ((TextView) findViewById(R.id.tv_about_version)).setText("版本 " + ToastUtils.getVerson(mContext));
    }
}
