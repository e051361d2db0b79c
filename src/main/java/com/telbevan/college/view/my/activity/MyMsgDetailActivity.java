/*
 * Message detail screen that only sets its title to "我的消息" and supplies its layout; it loads no
 * data itself.
 */
package com.telbevan.college.view.my.activity;

import com.telbevan.college.R;
import com.telbevan.college.base.BaseAct;

/***************
 * 功能:  消息详情
 ***************/
public class MyMsgDetailActivity extends BaseAct {
    @Override
    protected void initView() {
        super.initView();
        getTitleView().setText("我的消息");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_msg_detail;
    }
}
