/*
 * Callbacks of the main view: two without arguments, one failure taking the library's
 * ResponeThrowable, and two successes with BaseBean-wrapped VersionBean and MshowUpadBean data.
 */
package com.telbevan.college.impl;

import com.lanretor.baselibrary.http.ExceptionHandle;
import com.telbevan.college.model.bean.BaseBean;
import com.telbevan.college.model.bean.MshowUpadBean;
import com.telbevan.college.model.bean.VersionBean;

public interface MainView {
    void onShow();

    void onFinish();

    void onFial(ExceptionHandle.ResponeThrowable throwable);

    void onSuccessVersion(BaseBean<VersionBean> versionBeanBaseBean);

    void onSuccessShowupad(BaseBean<MshowUpadBean> t);
}
