/*
 * Shows a linking screen whose title depends on the Intent's flags value: 1 for a phone number, 2
 * for an account, and any other value leaves the title unchanged; these codes differ from the 3
 * and 4 that RegisterActivity uses.
 */
package com.telbevan.college.view.my.activity;

import com.telbevan.college.R;
import com.telbevan.college.base.BaseAct;

/**
 * 关联页面
 */
public class RelateCommonActivity extends BaseAct {
    /** 标记 1-关联手机号 2-关联账号 */
    int flags;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_relate_common;
    }

    @Override
    protected void initView() {
        super.initView();
        flags = getIntent().getFlags();
        setThisTitle();
    }

    private void setThisTitle() {
        if (flags == 1) {//手机号
            getTitleView().setText("关联手机号");
        } else if (flags == 2) {//账号
            getTitleView().setText("关联账号");
        }
    }

}
