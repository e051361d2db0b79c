package com.telbevan.college.impl;

public interface CommonFragmentView {
    void onShow();

    void onDownloadSuccess();

    void onDownloadDetailSuccess();

    void onCouponSuccess();

    void onClassCatalogDetailSuccess();
}
