/*
 * Groups home-page, coupon, order, timetable, course-material, teacher, test and activity requests
 * for one FragmentActivity. Each method calls the matching ApiService method with its arguments
 * unchanged, except showUpad, which supplies a fixed source. It then wraps the resulting
 * Observable with the inherited baseSubscribe, bound to the stored activity. The AutoDispose proxy
 * that comes back stays cold until something subscribes, so creating it sends nothing by itself.
 */
package com.telbevan.college.net;

import androidx.fragment.app.FragmentActivity;

import com.telbevan.college.model.bean.ActDetBean;
import com.telbevan.college.model.bean.ActTypeBean;
import com.telbevan.college.model.bean.AddBean;
import com.telbevan.college.model.bean.BaseBean;
import com.telbevan.college.model.bean.CardListsBean;
import com.telbevan.college.model.bean.FileListBean;
import com.telbevan.college.model.bean.FiletypeBean;
import com.telbevan.college.model.bean.MshowUpadBean;
import com.telbevan.college.model.bean.MyFileDetTextBean;
import com.telbevan.college.model.bean.OrderBean;
import com.telbevan.college.model.bean.SetCatalogBean;
import com.telbevan.college.model.bean.TeacherListBean;
import com.telbevan.college.model.bean.TestDetailBean;
import com.telbevan.college.model.bean.TestLevelBean;
import com.telbevan.college.model.bean.TestsetlistBean;
import com.telbevan.college.model.bean.TimetablerangeBean;
import com.telbevan.college.model.bean.TimetablesBean;
import com.telbevan.college.model.bean.UpgradecourseBean;
import com.telbevan.college.model.bean.VersionBean;
import com.lanretor.baselibrary.http.HttpManager;
import com.lanretor.baselibrary.http.ObjectLoader;
import com.uber.autodispose.ObservableSubscribeProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 网络响应加载器
 */

public class HomePageLoader extends ObjectLoader {

    /**
     * Obtained in the constructor and shared by every method of this loader.
     */
    private ApiService apiService;
    /**
     * Handed to baseSubscribe together with each request.
     */
    private FragmentActivity activity;


    /**
     * Uses the createService overload that takes no cache flag.
     */
    public HomePageLoader(FragmentActivity activity) {
        this.activity = activity;
        this.apiService = HttpManager.getInstance().createService(ApiService.class);
    }

    /**
     * Forwards isCache to createService and is otherwise identical to the first constructor.
     */
    public HomePageLoader(FragmentActivity activity, boolean isCache) {
        this.activity = activity;
        this.apiService = HttpManager.getInstance().createService(ApiService.class, isCache);
    }

    /**
     * 版本升级
     */
    public ObservableSubscribeProxy<BaseBean<VersionBean>> getVerson() {
        // Calls version(), whose path already carries types2=2. So this method takes no arguments,
        // and every request sends that same query.
        return baseSubscribe(apiService.version(),activity);
    }

    /**
     * 领券中心
     */
    public ObservableSubscribeProxy<BaseBean<List<CardListsBean>>> cardLists() {
        return baseSubscribe(apiService.cardLists(),activity);
    }

    /**
     * 领取卡券
     */
    public ObservableSubscribeProxy<BaseBean> receiveCard(String card_id) {
        // The card id is sent as a string. The result is a raw BaseBean with no declared payload
        // type.
        return baseSubscribe(apiService.receiveCard(card_id),activity);
    }

    /**
     * 我的卡券
     */
    public ObservableSubscribeProxy<BaseBean<List<CardListsBean>>> myCard() {
        return baseSubscribe(apiService.myCard(),activity);
    }

    /**
     * 可升级课程列表
     */
    public ObservableSubscribeProxy<BaseBean<List<UpgradecourseBean>>> upgradeCourse(String order_id) {
        return baseSubscribe(apiService.upgradeCourse(order_id),activity);
    }

    /**
     * 订单详情
     */
    public ObservableSubscribeProxy<BaseBean<OrderBean>> orderDetail(String order_id) {
        return baseSubscribe(apiService.orderDetail(order_id),activity);
    }

    /**
     * app首次进入弹层
     */
    public ObservableSubscribeProxy<BaseBean<MshowUpadBean>> showUpad() {
        // Always passes the source as the string "1", so callers cannot choose another value.
        return baseSubscribe(apiService.showUpad("1"),activity);
    }

    /**
     * 有课表的年份
     */
    public ObservableSubscribeProxy<BaseBean<List<TimetablerangeBean>>> timetablerange() {
        return baseSubscribe(apiService.timetablerange(),activity);
    }

    /**
     * 某月课表
     */
    public ObservableSubscribeProxy<BaseBean<List<TimetablesBean>>> timetables(String month) {
        // The month text is forwarded exactly as the caller built it, in the form noted on
        // ApiService.timetables.
        return baseSubscribe(apiService.timetables(month),activity);
    }

    /**
     * 视频课目录
     */
    public ObservableSubscribeProxy<BaseBean<List<SetCatalogBean>>> setcatalog(String setid, String classid) {
        return baseSubscribe(apiService.setcatalog(setid, classid),activity);
    }

    /**
     * 资料分类
     */
    public ObservableSubscribeProxy<BaseBean<FiletypeBean>> filetype() {
        return baseSubscribe(apiService.filetype(),activity);
    }

    /**
     * 资料列表
     */
    public ObservableSubscribeProxy<BaseBean<List<FileListBean>>> filelist(String typeId, String type, String isFree) {
        // The argument order matches ApiService.filelist: type id first, then type, then the free
        // flag. Swapping two of them still compiles but changes the request.
        return baseSubscribe(apiService.filelist(typeId, type, isFree),activity);
    }

    /**
     * 资料目录的文本
     */
    public ObservableSubscribeProxy<BaseBean<MyFileDetTextBean>> filetext(String menuid) {
        return baseSubscribe(apiService.filetext(menuid),activity);
    }

    /**
     * 名师风采
     */
    public ObservableSubscribeProxy<BaseBean<List<TeacherListBean>>> teacherLists(int page) {
        // The page number is whatever the caller passes. Nothing here tracks the current page.
        return baseSubscribe(apiService.teacherLists(page),activity);
    }

    /**
     * 教师详情
     */
    public ObservableSubscribeProxy<BaseBean<TeacherListBean>> teacherDetail(String teacherId) {
        return baseSubscribe(apiService.teacherDetail(teacherId),activity);
    }

    /**
     * 水平测试题目
     */
    public ObservableSubscribeProxy<BaseBean<TestLevelBean>> levelTest() {
        // Takes no arguments and returns the question set parsed as TestLevelBean.
        return baseSubscribe(apiService.levelTest(),activity);
    }

    /**
     * 水平测试提交
     */
    public ObservableSubscribeProxy<BaseBean<AddBean>> levelResult(int type, String answers) {
        // The answers text must already be the serialized id-to-answer map, because nothing here
        // builds it. The type code passes straight through.
        return baseSubscribe(apiService.levelResult(type, answers),activity);
    }

    /**
     * 阶段测试课程列表
     */
    public ObservableSubscribeProxy<BaseBean<ArrayList<TestsetlistBean>>> testsetlist() {
        // The list comes back typed as an ArrayList rather than a List.
        return baseSubscribe(apiService.testsetlist(),activity);
    }

    /**
     * 阶段测试详情
     */
    public ObservableSubscribeProxy<BaseBean<ArrayList<TestDetailBean>>> testdetail(String type, String phase, String setid, String classid) {
        // Four strings are forwarded in order to facetf/test/testdetail, and any that are null are
        // dropped from the query.
        return baseSubscribe(apiService.testdetail(type, phase, setid, classid),activity);
    }

    /**
     * 阶段测试提交
     */
    public ObservableSubscribeProxy<BaseBean> testCommit(String type, String id, String answer, String json) {
        // The response is a raw BaseBean, so no payload type is declared for callers to read.
        return baseSubscribe(apiService.testCommit(type, id, answer, json),activity);
    }

    /**
     * 活动类型
     */
    public ObservableSubscribeProxy<BaseBean<List<ActTypeBean>>> actTypes() {
        // Takes no arguments and returns the activity types as a list.
        return baseSubscribe(apiService.actTypes(),activity);
    }

    /**
     * 热门活动列表
     */
    public ObservableSubscribeProxy<BaseBean<List<ActDetBean>>> actLists(int type, int way, int status, int page) {
        // The four ints go through in the order ApiService.actLists declares them. Swapping type
        // and way still compiles but changes which activities are requested.
        return baseSubscribe(apiService.actLists(type, way, status, page),activity);
    }

}
