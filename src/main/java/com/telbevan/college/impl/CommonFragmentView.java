/*
 * Callbacks a presenter calls on the view: a message list, four success signals without data, and
 * a list of common problems.
 */
package com.telbevan.college.impl;

import com.telbevan.college.model.bean.CommonProblemBean;
import com.telbevan.college.model.bean.MsgBean;

import java.util.List;

public interface CommonFragmentView {
    void onShow(List<MsgBean> data);

    void onDownloadSuccess();

    void onDownloadDetailSuccess();

    void onCouponSuccess();

    void onClassCatalogDetailSuccess();

    void onProblemSuccess(List<CommonProblemBean> data);
}
