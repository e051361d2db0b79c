/*
 * Wraps each server request the app makes in a method that takes the caller's arguments, gets the
 * matching request from an ApiService proxy and passes it, with the stored activity, to the
 * inherited baseSubscribe, returning the proxy a caller subscribes to. The proxy is built once in
 * the constructor through the HttpManager singleton, with or without a cache flag, and the
 * activity is shared by every call. Apart from relationAccount and two members that send nothing,
 * each method only forwards its arguments, in places reordering them or adding a fixed value.
 * relationAccount subscribes itself with a MySubscriber that shows the reply, finishes the
 * activity on success and stops its loading indicator. Presenters such as LoginPresenter and
 * CommonFragmentPresenter each hold one loader and attach their own MySubscriber callbacks.
 */
package com.telbevan.college.net;

import androidx.fragment.app.FragmentActivity;

import com.telbevan.college.model.bean.ActDetBean;
import com.telbevan.college.model.bean.AddBean;
import com.telbevan.college.model.bean.AdslistBean;
import com.telbevan.college.model.bean.BaseBean;
import com.telbevan.college.model.bean.ClassifyBean;
import com.telbevan.college.model.bean.CommonProblemBean;
import com.telbevan.college.model.bean.CoursesListBean;
import com.telbevan.college.model.bean.DetBean;
import com.telbevan.college.model.bean.DocumentlistsBean;
import com.telbevan.college.model.bean.DotestAddBean;
import com.telbevan.college.model.bean.FreeLessonBean;
import com.telbevan.college.model.bean.GetPaperbean;
import com.telbevan.college.model.bean.IndexlistsBean;
import com.telbevan.college.model.bean.JapanPaperBean;
import com.telbevan.college.model.bean.MarketingBean;
import com.telbevan.college.model.bean.ModulelistsBean;
import com.telbevan.college.model.bean.MsgBean;
import com.telbevan.college.model.bean.MyCourseBean;
import com.telbevan.college.model.bean.MyCourseStudyListBean;
import com.telbevan.college.model.bean.MyOrderBean;
import com.telbevan.college.model.bean.SchoolBean;
import com.telbevan.college.model.bean.TeacherBean;
import com.telbevan.college.model.bean.UserBean;
import com.telbevan.college.model.bean.VideoCourseBean;
import com.telbevan.college.model.bean.VideoItemBean;
import com.telbevan.college.model.bean.freedetailBean;
import com.lanretor.baselibrary.base.BaseActivity;
import com.lanretor.baselibrary.http.BaseResponseBean;
import com.lanretor.baselibrary.http.HttpManager;
import com.lanretor.baselibrary.http.ObjectLoader;
import com.lanretor.baselibrary.selectcountry.Constants;
import com.lanretor.baselibrary.utils.ToastUtils;
import com.uber.autodispose.ObservableSubscribeProxy;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

public class MyLoader extends ObjectLoader {

    /**
     * Assigned only in the two constructors; every request method below obtains its Observable
     * from this proxy.
     */
    private ApiService apiService;
    private Object msgData,couponData;

    /**
     * Passed to every baseSubscribe call; relationAccount also toasts on it, finishes it and casts
     * it to BaseActivity, so for that method it must be a BaseActivity.
     */
    private FragmentActivity activity;

    /**
     * Uses HttpManager's one-argument createService, leaving out the cache flag that the other
     * constructor forwards.
     */
    public MyLoader(FragmentActivity activity) {
        this.activity = activity;
        apiService = HttpManager.getInstance().createService(ApiService.class);
    }
    /**
     * Differs from the one-argument constructor only in passing isCache on to
     * HttpManager.createService.
     */
    public MyLoader(FragmentActivity activity,boolean isCache) {
        this.activity = activity;
        apiService = HttpManager.getInstance().createService(ApiService.class,isCache);
    }
    /**
     * 用户注册
     */
    public ObservableSubscribeProxy<BaseBean<UserBean>>register(String mobile,String password){
        // The country number is read from Constants.COUNTRYNUMBER at call time rather than taken
        // from the caller, so whatever that shared value holds is what gets sent.
        return baseSubscribe(apiService.register(mobile,password, Constants.COUNTRYNUMBER),activity);
    }
    /**
     * 手机号登录
     */
    public ObservableSubscribeProxy<BaseBean<UserBean>> loginMobile(String mobile){
        // Sends the same shared country number as register. LoginPresenter.loginMobile saves the
        // returned user with login type 1 when the reply code is 1.
        return baseSubscribe(apiService.loginMobile(mobile,Constants.COUNTRYNUMBER),activity);
    }

    /**
     * LoginPresenter.threeLogin calls this and hands the returned UserBean to its view when the
     * reply code is 1, showing the reply's message otherwise.
     */
    public ObservableSubscribeProxy<BaseBean<UserBean>> loginThree(String type,String openid,
                                                                   String accessToken,String head,
                                                                   String sex,String name){
        // ApiService.loginother takes its arguments in a different order from this method (type,
        // name, head, openid, sex, accessToken). Keep this mapping in step if either
        // signature changes.
        return baseSubscribe(apiService.loginother(type,name,head,openid,sex,accessToken),activity);

    }

    /**
     * Not the same call as getCodes, which also sends timestr and authstr.
     */
    public ObservableSubscribeProxy<BaseBean<String>> getCode(String phone,String nationCode){
        // nationCode is forwarded as the caller gives it, unlike register and loginMobile, which
        // always send Constants.COUNTRYNUMBER.
        return baseSubscribe(apiService.getCode(phone,nationCode),activity);
    }

    /**
     * Replies with the library's BaseResponseBean, whose outcome is read through getStatus(), as
     * relationAccount does, rather than through BaseBean's getCode().
     */
    public ObservableSubscribeProxy<BaseResponseBean> checkCode(String phone,String verifyCode){
        return baseSubscribe(apiService.checkCode(phone,verifyCode),activity);
    }

    /**
     * 账号登录
     */
    public ObservableSubscribeProxy<BaseBean<UserBean>> accountLogin(String name, String pwd){
        // LoginPresenter.login saves the returned user with login type 2 and the account name when
        // the reply code is 1.
        return baseSubscribe(apiService.accountLogin(name,pwd),activity);
    }
    /**
     * 退出登录
     */
    public ObservableSubscribeProxy<BaseResponseBean> exitLogin(){
        return baseSubscribe(apiService.exitLogin(),activity);
    }
    /**
     * 上传头像
     */
    public ObservableSubscribeProxy<BaseBean<String>> editAvatar(Long userId, MultipartBody.Part fileAvator){
        // The image travels as the multipart part the caller builds; userId is forwarded unchanged
        // beside it.
        return baseSubscribe(apiService.editAvatar(userId,fileAvator),activity);
    }


    /**
     * 忘记密码
     * @param phone
     * @param password
     */
    public ObservableSubscribeProxy<BaseResponseBean> forgetPwd(String phone,String password){
        // Identifies the account by phone number, while updatePwd sends only the new password.
        return baseSubscribe(apiService.forgetPwd(phone,password),activity);
    }
    /**
     * 修改密码
     * @param password
     */
    public ObservableSubscribeProxy<BaseResponseBean> updatePwd(String password){
        // verificationOldPwd is the separate request that takes the old password; this one carries
        // the new one alone.
        return baseSubscribe(apiService.updatePwd(password),activity);
    }

    /**
     * 验证原密码
     */
    public ObservableSubscribeProxy<BaseResponseBean> verificationOldPwd(String password){
        return baseSubscribe(apiService.verificationOldPwd(password),activity);
    }

    /**
     * 修改用户信息
     * @param map
     */
    public ObservableSubscribeProxy<BaseResponseBean> updateUserInfo(HashMap<String,Object> map){
        // The map is forwarded as it stands, so the caller chooses every key and value type.
        return baseSubscribe(apiService.updateUserInfo(map),activity);
    }
    /**
     * 反馈
     */
    public ObservableSubscribeProxy<BaseResponseBean> feedBack(int type,String content){
        // type is an int code sent next to the feedback text, unchanged.
        return baseSubscribe(apiService.feedBack(type,content),activity);
    }

    //绑定手机号
    public ObservableSubscribeProxy<BaseResponseBean> bindmobile(String mobile){
        return baseSubscribe(apiService.bindmobile(mobile),activity);
    }
    //电子课本目录
    public void getCataLogListData(){

    }
    //删除优惠券
    public Object deleteCouponData(){
        return couponData;
    }

    /**
     * 关联账户
     */
    public void relationAccount(String username,String password){
        // The caller keeps no reply, so the reply is shown here: its message, and the screen
        // closes once the account is linked.
        baseSubscribe(apiService.relationAccount(username,password),activity).subscribe(new MySubscriber<BaseResponseBean>() {
            @Override
            public void onSuccess(BaseResponseBean response) {
                // The server's message is shown whatever the status, so a failed link is reported
                // here as well.
                ToastUtils.ToastMessage(activity, response.getMsg());
                // Success is status 1 on this BaseResponseBean; BaseBean replies elsewhere are
                // tested with getCode() == 1 instead.
                if (response.getStatus() == 1) {
                    // On any other status the activity stays open.
                    activity.finish();
                }
            }

            // MySubscriber runs onFinish after completion and after errors, so the loading
            // indicator stops either way; the cast throws ClassCastException if the activity is
            // not a BaseActivity.
            @Override
            protected void onFinish() {
                ((BaseActivity) activity).stopLoading();
            }
        });
    }


    //获取订单列表
    public ObservableSubscribeProxy<BaseBean<MyOrderBean>> getOrderData(){
        return baseSubscribe(apiService.getOrderData(),activity);
    }
    //绑定学员号
    public ObservableSubscribeProxy<BaseBean> usersjgreg(String uid,String regid,String source){
        // Sends the user id with the registration id and source; the result is untyped BaseBean.
        return baseSubscribe(apiService.usersjgreg(uid,regid,source),activity);
    }
    //获取已购买课程列表
    public ObservableSubscribeProxy<BaseBean> insclue(String uid,String poolid,String mobile,String names,String descs,String sourcefid){
        // All six values, uid included, are passed as strings, in this order.
        return baseSubscribe(apiService.insclue(uid,poolid,mobile,names,descs,sourcefid),activity);
    }
    //新的获取验证码接口
    public ObservableSubscribeProxy<BaseBean<String>> getCodes(String mobile, String nationCode, String timestr, String authstr){
        return baseSubscribe(apiService.getCodes(mobile,nationCode,timestr,authstr),activity);
    }
    //绑定手机号的验证码
    public ObservableSubscribeProxy<BaseBean> checkcode(String securityCode,String smsCode){
        // Takes the security code and SMS code; not the same as checkCode.
        return baseSubscribe(apiService.checkcode(securityCode,smsCode),activity);
    }
    //解密绑定手机号
    public ObservableSubscribeProxy<BaseBean> phonedecrypt(String mobile,String number){
        return baseSubscribe(apiService.phonedecrypt(mobile,number),activity);
    }
    //等级列表
    public ObservableSubscribeProxy<BaseBean<ClassifyBean>> Classify(){
        return baseSubscribe(apiService.Classify(),activity);
    }
    //获取试卷
    public ObservableSubscribeProxy<BaseBean<GetPaperbean>> Getpaper(String id){
        // The id is a String here, while japangetpaper takes an int paper_id.
        return baseSubscribe(apiService.Getpaper(id),activity);
    }

    //生成等级测试订单
    public ObservableSubscribeProxy<BaseBean<AddBean>> LeveltestAdd(String paper_id, String answertime, String option){
        // All three values travel as strings, in the order paper_id, answertime, option.
        return baseSubscribe(apiService.LeveltestAdd(paper_id,answertime,option),activity);
    }

    //注销账号
    public ObservableSubscribeProxy<BaseBean> deluser(){
        return baseSubscribe(apiService.deluser(),activity);
    }
    //首页列表
    public ObservableSubscribeProxy<BaseBean<List<IndexlistsBean>>> index_lists(){
        // The data is a list of IndexlistsBean rather than a single bean; the request takes no
        // arguments.
        return baseSubscribe(apiService.index_lists(),activity);
    }
    //获取配置文件
    public ObservableSubscribeProxy<BaseBean<DetBean>> det(String id){
        return baseSubscribe(apiService.det(id),activity);
    }
    //电子教材列表
    public ObservableSubscribeProxy<BaseBean<DocumentlistsBean>> document_lists(String pid,String size){
        return baseSubscribe(apiService.document_lists(pid,size),activity);
    }
    //第三方广告列表
    public ObservableSubscribeProxy<BaseBean<MarketingBean>> marketing(String page, String size){
        // page and size are strings here, whereas the study-list methods further down take an int
        // page.
        return baseSubscribe(apiService.marketing(page,size),activity);
    }
    //训练课程列表
    public ObservableSubscribeProxy<BaseBean<CoursesListBean>> courses(String page,String size,String type){
        return baseSubscribe(apiService.courses(page,size,type),activity);
    }
    //班主任获取接口
    public ObservableSubscribeProxy<BaseBean<List<TeacherBean>>> teacher(String size){
        return baseSubscribe(apiService.teacher(size),activity);
    }
    //测试建议模块
    public ObservableSubscribeProxy<BaseBean<List<ModulelistsBean>>> modulelists(String types,String types2){
        // types and types2 are forwarded in this order, unchanged.
        return baseSubscribe(apiService.modulelists(types,types2),activity);
    }
    //获取试卷和记录
    public ObservableSubscribeProxy<BaseBean<JapanPaperBean>> japangetpaper(int paper_id){
        // Takes paper_id as an int, unlike Getpaper, LeveltestAdd and restart, which take string
        // ids.
        return baseSubscribe(apiService.japangetpaper(paper_id),activity);
    }
    //重做
    public ObservableSubscribeProxy<BaseBean> restart(String paper_id){
        // The second argument is always "1"; callers supply only paper_id.
        return baseSubscribe(apiService.restart(paper_id,"1"),activity);
    }
    //生成日语测试订单
    public ObservableSubscribeProxy<BaseBean<DotestAddBean>> setAdd(String type, String answertime, String paper_id, String option, String writing){
        // answertime and option are sent as strings, unchanged.
        return baseSubscribe(apiService.setAdd(type,answertime,paper_id,option,writing),activity);
    }
    //免费课程详情
    public ObservableSubscribeProxy<BaseBean<freedetailBean>> freedetail(String courses_id){
        return baseSubscribe(apiService.freedetail(courses_id),activity);
    }
    //获取课程课时
    public ObservableSubscribeProxy<BaseBean<FreeLessonBean>> courselesson(String id){
        return baseSubscribe(apiService.courselesson(id),activity);
    }
    //首页广告
    public ObservableSubscribeProxy<BaseBean<List<AdslistBean>>> ads_list(String sign){
        return baseSubscribe(apiService.ads_list(sign),activity);
    }
    //院校列表
    public ObservableSubscribeProxy<BaseBean<List<SchoolBean>>> japan_school(){
        return baseSubscribe(apiService.japan_school(),activity);
    }
    //点播记录
    public ObservableSubscribeProxy<BaseBean> act_log(String actid,String target){
        // target is passed through unchanged.
        return baseSubscribe(apiService.act_log(actid,target),activity);
    }
    //我的面授课
    public ObservableSubscribeProxy<BaseBean<List<MyCourseStudyListBean>>> getMyCourseStudyListData(int type, int page){
        // Forwards to ApiService.myCourseStudyList; this method and the two below use names that
        // differ from the service methods they call, and take type and page as ints.
        return baseSubscribe(apiService.myCourseStudyList(type,page),activity);
    }
    //我的视频课
    public ObservableSubscribeProxy<BaseBean<List<VideoCourseBean>>> getMyVideoStudyListData(int type, int page){
        return baseSubscribe(apiService.myVideoStudyList(type,page),activity);
    }
    //我的课程
    public ObservableSubscribeProxy<BaseBean<List<MyCourseBean>>> getMyCourseData(int type, int page){
        return baseSubscribe(apiService.myCourse(type,page),activity);
    }
    //班级视频列表
    public ObservableSubscribeProxy<BaseBean<List<VideoItemBean>>> getMyCourseListData(String classId){
        // Calls ApiService.myCourseList with the class id as a String.
        return baseSubscribe(apiService.myCourseList(classId),activity);
    }
    //我的活动
    public ObservableSubscribeProxy<BaseBean<List<ActDetBean>>> myActLists(int page){
        return baseSubscribe(apiService.myActLists(page),activity);
    }
    //活动报名
    public ObservableSubscribeProxy<BaseBean> actSignup(String activity_id){
        // activity_id is a String here, while delMsg takes its id as an int.
        return baseSubscribe(apiService.actSignup(activity_id),activity);
    }
    //消息列表
    public ObservableSubscribeProxy<BaseBean<List<MsgBean>>> msgLists(){
        // CommonFragmentPresenter.getMsgData hands this list to its view through onShow, and that
        // presenter's delMsg and readAllMsg request it again after they succeed.
        return baseSubscribe(apiService.msgLists(),activity);
    }
    //一键已读
    public ObservableSubscribeProxy<BaseBean> readAllMsg(){
        return baseSubscribe(apiService.readAllMsg(),activity);
    }
    //删除消息
    public ObservableSubscribeProxy<BaseBean> delMsg(int id){
        return baseSubscribe(apiService.delMsg(id),activity);
    }
    //问题集锦
    public ObservableSubscribeProxy<BaseBean<List<CommonProblemBean>>> problems(){
        return baseSubscribe(apiService.problems(),activity);
    }
}
