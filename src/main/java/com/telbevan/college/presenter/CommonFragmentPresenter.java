/*
 * Loads and edits the message list and loads the common-problem list through a MyLoader, passing
 * each reply's data to the CommonFragmentView. delMsg and readAllMsg call getMsgData after
 * success, so the view receives a fresh list through onShow. The download, coupon and catalogue
 * methods make no request and only notify the view.
 */
package com.telbevan.college.presenter;

import androidx.fragment.app.FragmentActivity;

import com.telbevan.college.impl.CommonFragmentView;
import com.telbevan.college.model.bean.BaseBean;
import com.telbevan.college.model.bean.CommonProblemBean;
import com.telbevan.college.model.bean.MsgBean;
import com.telbevan.college.net.MyLoader;
import com.telbevan.college.net.MySubscriber;
import com.lanretor.baselibrary.mvp.BasePresenter;

import java.util.List;

public class CommonFragmentPresenter extends BasePresenter<CommonFragmentView> {

    private MyLoader loader;

    /**
     * isCache is passed on to MyLoader.
     */
    public CommonFragmentPresenter(FragmentActivity activity,boolean isCache) {
        loader = new MyLoader(activity,isCache);
    }

    public void delMsg(int id) {
        // Success triggers getMsgData, so the view gets the whole list again rather than having
        // the item removed locally; errors are left to MySubscriber's toast.
        loader.delMsg(id).subscribe(new MySubscriber<BaseBean>() {
            @Override
            protected void onFinish() {
            }

            @Override
            public void onSuccess(BaseBean bean) {
                getMsgData();
            }
        });
    }

    //我的下载
    public void getMyDownloadData() {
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
        loader.msgLists().subscribe(new MySubscriber<BaseBean<List<MsgBean>>>() {
            @Override
            protected void onFinish() {
            }

            @Override
            public void onSuccess(BaseBean<List<MsgBean>> bean) {
                // The data is handed on whatever the reply's code; this presenter does not check
                // it.
                view.onShow(bean.getData());
            }
        });
    }

    //一键已读
    public void readAllMsg(){
        loader.readAllMsg().subscribe(new MySubscriber<BaseBean>() {
            @Override
            protected void onFinish() {
            }

            @Override
            public void onSuccess(BaseBean bean) {
                getMsgData();
            }
        });
    }

    //问题集锦
    public void getProblemData(){
        loader.problems().subscribe(new MySubscriber<BaseBean<List<CommonProblemBean>>>() {
            @Override
            protected void onFinish() {
            }

            @Override
            public void onSuccess(BaseBean<List<CommonProblemBean>> bean) {
                // As with the message list, the reply's data goes to the view without a code
                // check.
                view.onProblemSuccess(bean.getData());
            }
        });
    }

    //目录
    public void getCataLogListData(){
        loader.getCataLogListData();
        view.onClassCatalogDetailSuccess();
    }

}
