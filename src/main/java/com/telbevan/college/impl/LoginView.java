/*
 * Four view callbacks; only threeLoginSuccess carries data, a UserBean.
 */
package com.telbevan.college.impl;

import com.telbevan.college.model.bean.UserBean;

public interface LoginView {
    void onShow();

    void onFinish();

    void loginSuccess();

    void threeLoginSuccess(UserBean bean);
}
