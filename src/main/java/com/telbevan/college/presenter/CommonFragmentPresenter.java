package com.telbevan.college.presenter;

import androidx.fragment.app.FragmentActivity;

import com.telbevan.college.impl.CommonFragmentView;
import com.telbevan.college.net.MyLoader;
import com.lanretor.baselibrary.mvp.BasePresenter;

public class CommonFragmentPresenter extends BasePresenter<CommonFragmentView> {

    private MyLoader loader;

    /**
     * isloading is passed on to MyLoader.
     */
    public CommonFragmentPresenter(FragmentActivity a,boolean isloading) {
        loader = new MyLoader(a,isloading);
    }

    public void delMsg(int id) {
    }

    //我的下载
    public void getMyDownloadData() {
        // Calls the view directly; no request is sent.
        view.onDownloadSuccess();
    }

    //下载数据详情
    public void getDownloadDetailData(){
        view.onDownloadDetailSuccess();
    }

    //优惠券
    public void getCouponData(){
        view.onCouponSuccess();
    }

    //消息
    public void getMsgData(){
        view.onShow();
    }

    //目录
    public void getCataLogListData(){
        // The view callback runs straight after the loader call and does not wait for a response.
        loader.getCataLogListData();
        view.onClassCatalogDetailSuccess();
    }

}
