/*
 * Declares the app's HTTP endpoints as a Retrofit interface, with each method mapped to one
 * relative path. The annotations decide where arguments travel: @Query values go into the URL,
 * @Field values go into a form-encoded body (allowed only with @FormUrlEncoded), each @QueryMap
 * entry becomes a query parameter, and @Part carries a multipart upload. Every call returns a cold
 * RxJava Observable, so no request is sent until something subscribes. The response is parsed into
 * BaseBean (typed or raw) or into BaseResponseBean.
 */
package com.telbevan.college.net;

import com.telbevan.college.model.bean.ActDetBean;
import com.telbevan.college.model.bean.ActTypeBean;
import com.telbevan.college.model.bean.AddBean;
import com.telbevan.college.model.bean.AdslistBean;
import com.telbevan.college.model.bean.BaseBean;
import com.telbevan.college.model.bean.CardListsBean;
import com.telbevan.college.model.bean.CinfirmOrderbean;
import com.telbevan.college.model.bean.ClassBean;
import com.telbevan.college.model.bean.ClassDetailBean;
import com.telbevan.college.model.bean.ClassifyBean;
import com.telbevan.college.model.bean.CommonProblemBean;
import com.telbevan.college.model.bean.CoursesListBean;
import com.telbevan.college.model.bean.DetBean;
import com.telbevan.college.model.bean.DocumentlistsBean;
import com.telbevan.college.model.bean.DotestAddBean;
import com.telbevan.college.model.bean.FileListBean;
import com.telbevan.college.model.bean.FiletypeBean;
import com.telbevan.college.model.bean.FreeLessonBean;
import com.telbevan.college.model.bean.GetPaperbean;
import com.telbevan.college.model.bean.IndexlistsBean;
import com.telbevan.college.model.bean.JapanPaperBean;
import com.telbevan.college.model.bean.MarketingBean;
import com.telbevan.college.model.bean.ModulelistsBean;
import com.telbevan.college.model.bean.MsgBean;
import com.telbevan.college.model.bean.MshowUpadBean;
import com.telbevan.college.model.bean.MyCourseBean;
import com.telbevan.college.model.bean.MyCourseStudyListBean;
import com.telbevan.college.model.bean.MyFileDetTextBean;
import com.telbevan.college.model.bean.MyOrderBean;
import com.telbevan.college.model.bean.OrderBean;
import com.telbevan.college.model.bean.OrderPayBean;
import com.telbevan.college.model.bean.SchoolBean;
import com.telbevan.college.model.bean.SetCatalogBean;
import com.telbevan.college.model.bean.TagsBean;
import com.telbevan.college.model.bean.TeacherBean;
import com.telbevan.college.model.bean.TeacherListBean;
import com.telbevan.college.model.bean.TestDetailBean;
import com.telbevan.college.model.bean.TestLevelBean;
import com.telbevan.college.model.bean.TestsetlistBean;
import com.telbevan.college.model.bean.TimetablerangeBean;
import com.telbevan.college.model.bean.TimetablesBean;
import com.telbevan.college.model.bean.UpgradecourseBean;
import com.telbevan.college.model.bean.UserBean;
import com.telbevan.college.model.bean.VersionBean;
import com.telbevan.college.model.bean.VideoCourseBean;
import com.telbevan.college.model.bean.VideoItemBean;
import com.telbevan.college.model.bean.freedetailBean;
import com.lanretor.baselibrary.http.BaseResponseBean;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit implements this at runtime. Paths have no leading slash, so each is resolved relative
 * to the Retrofit base URL. In accountLogin and the other form-encoded calls, the username or
 * mobile goes in the query string while the password goes in the request body.
 */
public interface ApiService {
    // TODO: 注册登录
    @FormUrlEncoded
    @POST("facetf/user/login")
    Observable<BaseBean<UserBean>> accountLogin(
            @Query("username") String username,
            @Field("password") String pwd);

    /**
     * Every argument is a query parameter, and Retrofit leaves out any that are null instead of
     * sending an empty value.
     */
    @GET("facetf/user/loginother")
    Observable<BaseBean<UserBean>> loginother(
            @Query("type") String type,
            @Query("name") String name,
            @Query("head") String head,
            @Query("openid") String openid,
            @Query("sex") String sex,
            @Query("access_token") String access_token
    );

    /**
     * The nation argument is sent under the name nationcode, and the payload is parsed as a plain
     * string.
     */
    @POST("facetf/user/mobilecode")
    Observable<BaseBean<String>> getCode(
            @Query("mobile") String mobile,
            @Query("nationcode") String nation
    );

    /**
     * Takes the same mobile and nation code as getCode, plus timestr and authstr, under a
     * different path prefix. All four are passed through unchanged.
     */
    @POST("gaokaoriyu/user/mobilecode")
    Observable<BaseBean<String>> getCodes(
            @Query("mobile") String mobile,
            @Query("nationcode") String nation,
            @Query("timestr") String timestr,
            @Query("authstr") String authstr
    );

    /**
     * Takes only a mobile and a nation code, with no password or code, and parses the payload as
     * UserBean like accountLogin.
     */
    @POST("gaokaoriyu/user/loginmobile")
    Observable<BaseBean<UserBean>> loginMobile(
            @Query("mobile") String mobile,
            @Query("nationcode") String nation
    );

    /**
     * The argument named mobile is sent as val. This call differs from checkcode below in its path
     * prefix and in returning BaseResponseBean instead of BaseBean.
     */
    @POST("facetf/user/checkcode")
    Observable<BaseResponseBean> checkCode(
            @Query("val") String mobile,
            @Query("code") String code
    );

    /**
     * Returns a raw BaseBean with no declared payload type, so callers must know the shape of any
     * data they read.
     */
    @POST("gaokaoriyu/user/phonedecrypt")
    Observable<BaseBean> phonedecrypt(
            @Query("mobile") String mobile,
            @Query("number") String number
    );

    @POST("gaokaoriyu/user/checkcode")
    Observable<BaseBean> checkcode(
            @Query("val") String securityCode,
            @Query("code") String code
    );

    /**
     * The mobile and nation code go in the query string, and only the password goes in the form
     * body.
     */
    @FormUrlEncoded
    @POST("facetf/user/register")
    Observable<BaseBean<UserBean>> register(
            @Query("mobile") String mobile,
            @Field("password") String pwd,
            @Query("nationcode") String nation
    );

    @FormUrlEncoded
    @POST("facetf/user/forgetpass")
    Observable<BaseResponseBean> forgetPwd(
            @Query("mobile") String mobile,
            @Field("password") String pwd
    );

    /**
     * updatePwd and verificationOldPwd post to the same path with the same single form field, so
     * for the same argument they build identical requests.
     */
    @FormUrlEncoded
    @POST("facetf/user/updpass")
    Observable<BaseResponseBean> updatePwd(
            @Field("password") String pwd
    );

    @FormUrlEncoded
    @POST("facetf/user/updpass")
    Observable<BaseResponseBean> verificationOldPwd(
            @Field("password") String pwd
    );

    @POST("facetf/user/bindmobile")
    Observable<BaseResponseBean> bindmobile(
            @Query("mobile") String mobile
    );

    @FormUrlEncoded
    @POST("facetf/user/relation")
    Observable<BaseResponseBean> relationAccount(
            @Query("username") String username,
            @Field("password") String pwd
    );

    /**
     * Each map entry becomes a query parameter named by its key, so {"k": 1} adds k=1 to the URL.
     * Retrofit rejects a null map, a null key or a null value with an exception before sending.
     */
    @POST("facetf/user/updinfo")
    Observable<BaseResponseBean> updateUserInfo(
            @QueryMap HashMap<String, Object> p
    );

    /**
     * Multipart request: the file part travels in the body while uid stays in the URL. Because uid
     * is a boxed Long, a null uid is left out of the query.
     */
    @Multipart
    @POST("facetf/my/saveface")
    Observable<BaseBean<String>> editAvatar(
            @Query("uid") Long uid,
            @Part MultipartBody.Part file
    );

    @POST("facetf/user/problems")
    Observable<BaseBean<List<CommonProblemBean>>> problems();

    @POST("facetf/msg/lists")
    Observable<BaseBean<List<MsgBean>>> msgLists();

    @POST("facetf/msg/readall")
    Observable<BaseBean> readAllMsg();

    /**
     * The id is a primitive int, so it is always sent and cannot be omitted.
     */
    @POST("facetf/msg/del")
    Observable<BaseBean> delMsg(
            @Query("id") int id
    );

    @POST("facetf/activity/types")
    Observable<BaseBean<List<ActTypeBean>>> actTypes();

    /**
     * Since way counts categories from one, the category at index 2 is sent as way=3. The page is
     * forwarded exactly as given.
     */
    @POST("facetf/activity/lists")
    Observable<BaseBean<List<ActDetBean>>> actLists(
            @Query("type") int type,//类型序号(0:全部)
            @Query("way") int way,//分类序号+1(0:全部)
            @Query("status") int status,//状态(0:全部;1:待开始;2:进行中;3:已结束)
            @Query("page") int page
    );

    @POST("facetf/activity/mylists")
    Observable<BaseBean<List<ActDetBean>>> myActLists(
            @Query("page") int page
    );

    @POST("facetf/activity/signup")
    Observable<BaseBean> actSignup(
            @Query("activity_id") String activity_id
    );

    @POST("facetf/teacher/lists")
    Observable<BaseBean<List<TeacherListBean>>> teacherLists(
            @Query("page") int page
    );

    @POST("facetf/teacher/detail")
    Observable<BaseBean<TeacherListBean>> teacherDetail(
            @Query("teacher_id") String teacherId
    );

    @POST("facetf/test/leveltest")
    Observable<BaseBean<TestLevelBean>> levelTest();

    /**
     * The caller must serialize the answer map into the answers string. As a query value it is
     * URL-encoded into the URL rather than sent in a body.
     */
    @POST("facetf/test/levelresult")
    Observable<BaseBean<AddBean>> levelResult(
            @Query("type") int type,//1:提交 2:时间到
            @Query("answers") String answers//{题目id:答案}
    );

    @POST("facetf/test/testsetlist")
    Observable<BaseBean<ArrayList<TestsetlistBean>>> testsetlist();

    /**
     * All four selectors are strings, and any that are null are dropped from the query.
     */
    @POST("facetf/test/testdetail")
    Observable<BaseBean<ArrayList<TestDetailBean>>> testdetail(
            @Query("type") String type,
            @Query("phase") String phase,
            @Query("setid") String setid,
            @Query("classid") String classid
    );

    /**
     * The answer and json texts are both query values, so large submissions lengthen the URL
     * rather than a request body.
     */
    @POST("facetf/test/commit")
    Observable<BaseBean> testCommit(
            @Query("type") String type,
            @Query("id") String id,
            @Query("answer") String answer,
            @Query("json") String json//{题目id:答案}
    );

    /**
     * The text argument is named content here but sent as conts, and the type code is sent as
     * types.
     */
    @POST("facetf/user/feedback")
    Observable<BaseResponseBean> feedBack(
            @Query("types") int types,
            @Query("conts") String content
    );

    /**
     * Takes no arguments and uses the gaokaoriyu prefix, unlike most account calls that use
     * facetf.
     */
    @POST("gaokaoriyu/user/logout")
    Observable<BaseResponseBean> exitLogin();
    // TODO: 新课程tab
    @POST("facetf/selcenter/lists")
    Observable<BaseBean<List<ClassBean>>> selcenterLists(
            @QueryMap HashMap<String, Object> params
    );

    @POST("facetf/selcenter/tags")
    Observable<BaseBean<TagsBean>> selcenterTags(
            @Query("type") int type
    );

    @POST("facetf/selcenter/hottags")
    Observable<BaseBean<List<String>>> hotTags();

    /**
     * Both classDetail and courseDetail parse ClassDetailBean. classDetail sends set_id and
     * class_id, while courseDetail posts only setid to a different path.
     */
    @POST("facetf/selcenter/det")
    Observable<BaseBean<ClassDetailBean>>  classDetail(
            @Query("set_id") String setId,
            @Query("class_id") String classId
    );

    // TODO: 课程
    @POST("facetf/selcenter/setcourse")
    Observable<BaseBean<List<ClassBean>>> courseList(
            @QueryMap HashMap<String, Object> params
    );

    @POST("facetf/msg/usersjgreg")
    Observable<BaseBean> usersjgreg(
            @Query("uid") String uid,
            @Query("regid") String regid,
            @Query("source") String source//注册来源(1：安卓；2:ios)
    );

    @POST("facetf/selcenter/setdetail")
    Observable<BaseBean<ClassDetailBean>> courseDetail(
            @Query("setid") String setid
    );

    /**
     * set_id and order_id are sent together, and a null one is left out of the URL.
     */
    @POST("facetf/order/confirm")
    Observable<BaseBean<CinfirmOrderbean>> confirmOrder(
            @Query("set_id") String setid,
            @Query("order_id") String order_id
    );

    /**
     * The order fields come entirely from the caller's map, which goes through unchanged as query
     * parameters.
     */
    @POST("facetf/order/add")
    Observable<BaseBean<OrderBean>> orderAdd(
            @QueryMap HashMap<String, Object> params
    );

    /**
     * The payment code is an int and is always sent. The result is parsed as OrderPayBean.
     */
    @POST("facetf/pay/selpay")
    Observable<BaseBean<OrderPayBean>> selpay(
            @Query("ordersn") String ordersn,
            @Query("payment") int payment
    );

    @POST("facetf/index/popupad")
    Observable<BaseBean<MshowUpadBean>> showUpad(
            @Query("source") String source
    );

    /**
     * Takes no parameters and parses a single MyOrderBean rather than a list.
     */
    @POST("facetf/order/lists")
    Observable<BaseBean<MyOrderBean>> getOrderData(
    );

    @POST("facetf/order/det")
    Observable<BaseBean<OrderBean>> orderDetail(
            @Query("order_id") String order_id
    );

    @POST("facetf/order/upgradecourse")
    Observable<BaseBean<List<UpgradecourseBean>>> upgradeCourse(
            @Query("order_id") String order_id
    );

    /**
     * cardLists and myCard parse the same List of CardListsBean but read from different paths.
     */
    @POST("facetf/card/lists")
    Observable<BaseBean<List<CardListsBean>>> cardLists();

    @POST("facetf/card/receive")
    Observable<BaseBean> receiveCard(
            @Query("card_id") String card_id
    );

    @POST("facetf/card/mycard")
    Observable<BaseBean<List<CardListsBean>>> myCard();
    // TODO: 课程3.0

    @POST("gaokaoriyu/courses/lists")
    Observable<BaseBean<CoursesListBean>> courses(
            @Query("page") String page,//页码
            @Query("size") String size,//每页条数(默认20)
            @Query("type") String type//1：视听课程；2：学习课程；3：测试课程
    );

    /**
     * The payload class name freedetailBean starts in lower case. It must be referenced exactly as
     * spelled here.
     */
    @POST("gaokaoriyu/courses/detail")
    Observable<BaseBean<freedetailBean>> freedetail(
            @Query("setid") String setid //课程ID
    );

    @POST("gaokaoriyu/courses/courselesson")
    Observable<BaseBean<FreeLessonBean>> courselesson(
            @Query("course_id") String course_id //课程ID
    );
    // TODO: 大学资料
    @POST("gaokaoriyu/document/index_lists")
    Observable<BaseBean<List<IndexlistsBean>>> index_lists();

    @POST("gaokaoriyu/document/japan_school")
    Observable<BaseBean<List<SchoolBean>>> japan_school();

    /**
     * Unlike the other paged lists, this one has no page parameter, only pid and size.
     */
    @POST("gaokaoriyu/document/lists")
    Observable<BaseBean<DocumentlistsBean>> document_lists(
            @Query("pid") String pid,//资料目录ID
            @Query("size") String size //每页条数(默认20)
    );

    @POST("gaokaoriyu/document/det")
    Observable<BaseBean<DetBean>> det(
            @Query("id") String id //资料目录ID
    );

    /**
     * The sign value alone selects which ads come back. It is sent as a query string.
     */
    @POST("gaokaoriyu/index/ads_list")
    Observable<BaseBean<List<AdslistBean>>> ads_list(
            @Query("sign") String sign //广告标识
    );
    //小学习
    @POST("gaokaoriyu/index/getversion?types2=2")
    Observable<BaseBean<VersionBean>> version();
    @POST("gaokaoriyu/index/teacher")
    Observable<BaseBean<List<TeacherBean>>> teacher(
            @Query("size") String size //每页条数(默认20)
    );
    /**
     * All six values are query strings, so the name, phone number and description text end up in
     * the request URL.
     */
    @POST("gaokaoriyu/index/insclue")
    Observable<BaseBean> insclue(
            @Query("uid") String uid,
            @Query("poolid") String poolid,//潜客ID
            @Query("mobile") String mobile,//电话
            @Query("names") String names,//姓名
            @Query("descs") String descs,//描述
            @Query("sourcefid") String sourcefid//来源标识
    );
    @POST("gaokaoriyu/index/act_log")
    Observable<BaseBean> act_log(
            @Query("actid") String actid,
            @Query("target") String target
    );
    /**
     * Takes no arguments. The capitalised User segment is sent exactly as written, since Retrofit
     * does not normalise path case.
     */
    @POST("gaokaoriyu/User/deluser")
    Observable<BaseBean> deluser();

    /**
     * paper_id is a String here but an int in japangetpaper, which posts to a different path and
     * parses JapanPaperBean.
     */
    @POST("gaokaoriyu/Leveltest/Getpaper")
    Observable<BaseBean<GetPaperbean>> Getpaper(
            @Query("paper_id") String paper_id//试卷ID
    );

    @POST("gaokaoriyu/leveltest/Classify")
    Observable<BaseBean<ClassifyBean>> Classify();

    @POST("gaokaoriyu/questions/getpaper")
    Observable<BaseBean<JapanPaperBean>> japangetpaper(
            @Query("paper_id") int paper_id//试卷ID
    );

    /**
     * Both selectors are strings carrying small numeric codes, and they are forwarded without
     * checking.
     */
    @POST("gaokaoriyu/questions/modulelists")
    Observable<BaseBean<List<ModulelistsBean>>> modulelists(
            @Query("types") String types,//专项(1:日语能力测试;2:高考日语;)
            @Query("types2") String types2//1：压缩包 2：试卷
    );

    /**
     * Returns a raw BaseBean, so only the envelope is typed.
     */
    @POST("gaokaoriyu/dotest/restart")
    Observable<BaseBean> restart(
            @Query("paper_id") String paper_id,//试卷ID
            @Query("source") String source//来源(1:日语能力测试;2:高考日语;)
    );

    /**
     * Five query strings: option and writing carry the submitted answers in the URL, and
     * answertime carries the time used.
     */
    @POST("gaokaoriyu/dotest/add")
    Observable<BaseBean<DotestAddBean>> setAdd(
            @Query("type") String type,//类型 1:自动完成 2：手动完成
            @Query("answertime") String answertime,//用时
            @Query("paper_id") String paper_id,//试卷ID
            @Query("option") String option,//选择题
            @Query("writing") String writing
    );

    /**
     * Shares the AddBean result with levelResult, but takes paper_id, time used and choice answers
     * under the gaokaoriyu path.
     */
    @POST("gaokaoriyu/Leveltest/Add")
    Observable<BaseBean<AddBean>> LeveltestAdd(
            @Query("paper_id") String paper_id,//试卷ID
            @Query("answertime") String answertime,//用时
            @Query("option") String option//选择题
    );

    /**
     * page and size are strings here, while the facetf list calls take int page values.
     */
    @POST("gaokaoriyu/marketing/lists")
    Observable<BaseBean<MarketingBean>> marketing(
            @Query("page") String page,//页码
            @Query("size") String size//每页条数(默认20)
    );

    // TODO: 我的课程、资料
    @POST("facetf/my/timetablerange")
    Observable<BaseBean<List<TimetablerangeBean>>> timetablerange();

    @POST("facetf/my/timetables")
    Observable<BaseBean<List<TimetablesBean>>> timetables(
            @Query("month") String month//年-月
    );

    /**
     * myCourseStudyList, myVideoStudyList and myCourse all post type and page to the same
     * facetf/my/course path. They differ only in the list element type the response is parsed
     * into, so the caller has to pick the method whose type matches the type code it sends.
     */
    @POST("facetf/my/course")
    Observable<BaseBean<List<MyCourseStudyListBean>>> myCourseStudyList(
            @Query("type") int type,//1：面授课；2：视频课
            @Query("page") int page
    );

    @POST("facetf/my/course")
    Observable<BaseBean<List<VideoCourseBean>>> myVideoStudyList(
            @Query("type") int type,
            @Query("page") int page
    );

    @POST("facetf/my/course")
    Observable<BaseBean<List<MyCourseBean>>> myCourse(
            @Query("type") int type,
            @Query("page") int page
    );

    /**
     * The class id is sent as class_id and returns a list of VideoItemBean.
     */
    @POST("facetf/my/courselist")
    Observable<BaseBean<List<VideoItemBean>>> myCourseList(
            @Query("class_id") String classId
    );

    /**
     * Uses set_id and class_id, the same parameter names classDetail uses, but returns a catalogue
     * list.
     */
    @POST("facetf/selcenter/setcatalog")
    Observable<BaseBean<List<SetCatalogBean>>> setcatalog(
            @Query("set_id") String setid,
            @Query("class_id") String classid
    );

    @POST("facetf/my/filetype")
    Observable<BaseBean<FiletypeBean>> filetype();

    /**
     * All three are strings, including isfree. Null ones are left out of the query.
     */
    @POST("facetf/my/filelist")
    Observable<BaseBean<List<FileListBean>>> filelist(
            @Query("type_id") String typeId,
            @Query("type") String type,//1：课程资料；2：考试资料
            @Query("isfree") String isFree
    );

    /**
     * menuid is sent under the name menu_id.
     */
    @POST("facetf/my/filetext")
    Observable<BaseBean<MyFileDetTextBean>> filetext(
            @Query("menu_id") String menuid
    );

}
