/*
 * Wraps the course-selection, order and payment endpoints of ApiService for one FragmentActivity.
 * Each method builds the Retrofit Observable from its arguments and passes it, together with the
 * activity, to the inherited baseSubscribe. It returns the AutoDispose proxy that the caller
 * subscribes to, and nothing is requested until that subscription happens.
 */
package com.telbevan.college.net;

import androidx.fragment.app.FragmentActivity;

import com.telbevan.college.model.bean.BaseBean;
import com.telbevan.college.model.bean.CinfirmOrderbean;
import com.telbevan.college.model.bean.ClassBean;
import com.telbevan.college.model.bean.ClassDetailBean;
import com.telbevan.college.model.bean.OrderBean;
import com.telbevan.college.model.bean.OrderPayBean;
import com.telbevan.college.model.bean.TagsBean;
import com.lanretor.baselibrary.http.HttpManager;
import com.lanretor.baselibrary.http.ObjectLoader;
import com.uber.autodispose.ObservableSubscribeProxy;

import java.util.HashMap;
import java.util.List;

/**
 * @describe 网络响应加载器
 */

public class CourseOnlineLoader extends ObjectLoader {

    /**
     * Obtained once in the constructor and reused by every request method.
     */
    private ApiService apiService;
    /**
     * Passed to every baseSubscribe call together with the request.
     */
    private FragmentActivity activity;


    public CourseOnlineLoader(FragmentActivity activity) {
        this.activity = activity;
        this.apiService = HttpManager.getInstance().createService(ApiService.class);
    }

    /**
     * Same as the single-argument form, except that it forwards the caller's isCache flag to
     * createService instead of using the overload without one.
     */
    public CourseOnlineLoader(FragmentActivity activity, boolean isCache) {
        this.activity = activity;
        this.apiService = HttpManager.getInstance().createService(ApiService.class, isCache);
    }


    /**
     * 获取新课程筛选条件数据
     *
     * @param type 1：名校课程；2：分类课程；3：模拟测试
     */
    public ObservableSubscribeProxy<BaseBean<TagsBean>> getScreenTags(int type) {
        // The type code goes through unchanged as the type query parameter.
        return baseSubscribe(apiService.selcenterTags(type),activity);
    }

    /**
     * 获取新课程列表
     */
    public ObservableSubscribeProxy<BaseBean<List<ClassBean>>> getSelcenterListData(HashMap<String, Object> hashMap) {
        // The map goes through without changes, so the caller alone decides which filters reach
        // the server.
        return baseSubscribe(apiService.selcenterLists(hashMap),activity);
    }

    /**
     * 热门搜索
     */
    public ObservableSubscribeProxy<BaseBean<List<String>>> getHotTags() {
        return baseSubscribe(apiService.hotTags(),activity);
    }

    public ObservableSubscribeProxy<BaseBean<ClassDetailBean>> classDetail(String setId,String classId) {
        return baseSubscribe(apiService.classDetail(setId,classId),activity);
    }

    public ObservableSubscribeProxy<BaseBean<List<ClassBean>>> courseList(HashMap<String, Object> hashMap) {
        return baseSubscribe(apiService.courseList(hashMap),activity);
    }

    public ObservableSubscribeProxy<BaseBean<ClassDetailBean>> courseDetail(String setId,String classId) {
        return baseSubscribe(apiService.courseDetail(setId),activity);
    }

    public ObservableSubscribeProxy<BaseBean<CinfirmOrderbean>> confirmOrder(String setId,String orderId) {
        return baseSubscribe(apiService.confirmOrder(setId,orderId),activity);
    }

    /**
     * The order fields are taken entirely from the caller's map. Nothing is added or checked here.
     */
    public ObservableSubscribeProxy<BaseBean<OrderBean>> orderAdd( HashMap<String, Object> hashMap) {
        return baseSubscribe(apiService.orderAdd(hashMap),activity);
    }

    /**
     * The order number and the int payment code go straight to ApiService.selpay in the same
     * order.
     */
    public ObservableSubscribeProxy<BaseBean<OrderPayBean>> selpay(String ordersn, int payment) {
        return baseSubscribe(apiService.selpay(ordersn,payment),activity);
    }




}
