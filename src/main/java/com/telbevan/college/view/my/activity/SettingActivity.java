/*
 * Builds the account settings screen. initData fills each row from the locally stored user record
 * and the saved version info, and gives each clickable row a number that onRootClick switches on.
 * Logout goes through a server call. Third-party rows go through author, which either reuses an
 * existing authorization or asks the platform for user info. Both paths end by posting codes
 * through UIHandler to handleMessage, which shows toasts and reads the platform's stored token and
 * profile.
 */
package com.telbevan.college.view.my.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.telbevan.college.R;
import com.telbevan.college.base.BaseAct;
import com.telbevan.college.net.MyLoader;
import com.telbevan.college.net.MySubscriber;
import com.telbevan.college.utils.DataCleanManager;
import com.telbevan.college.utils.DbUserInfoUtils;
import com.telbevan.college.utils.LoginUtils;
import com.telbevan.college.utils.PopWindowUtils;
import com.telbevan.college.view.courseonline.activity.CommonActivity;
import com.mob.tools.utils.UIHandler;
import com.lanretor.baselibrary.http.BaseResponseBean;
import com.lanretor.baselibrary.utils.IntentUtils;
import com.lanretor.baselibrary.utils.SPUtils;
import com.lanretor.baselibrary.utils.ToastUtils;
import com.lanretor.edittext.MyOneLineView;
import com.lanretor.edittext.MyOneLineViewUtils;
import com.lanretor.sunupdate.CheckVersion;
import com.lanretor.video.UserInfo;

import java.util.HashMap;

/**
 * The activity is its own row listener, platform callback and UIHandler callback, so all three
 * flows meet in this one object and share its fields userInfo, versionCode and pingTai.
 */
public class SettingActivity extends BaseAct implements MyOneLineView.OnRootClickListener, PlatformActionListener, Handler.Callback {
    @BindView(R.id.pwd_item)
    MyOneLineView pwdItem;
    @BindView(R.id.change_phone_item)
    MyOneLineView changePhoneItem;
    @BindView(R.id.weixin_item)
    MyOneLineView weixinItem;
    @BindView(R.id.weibo_item)
    MyOneLineView weiboItem;
    @BindView(R.id.qq_item)
    MyOneLineView qqItem;
    @BindView(R.id.verson_item)
    MyOneLineView versonItem;
    @BindView(R.id.question_item)
    MyOneLineView questionItem;
    @BindView(R.id.about_us_item)
    MyOneLineView aboutUsItem;
    @BindView(R.id.btn_login_setting)
    Button btnLoginSetting;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        super.initView();
        getTitleView().setText("设置");
    }

    /**
     * Set in initData and read again in onRootClick, so the mobile check there sees the same
     * record that was loaded when the screen started.
     */
    private UserInfo userInfo;
    /**
     * Empty when no newer version was saved; it decides both how the version row looks in initData
     * and whether tapping that row in onRootClick does anything.
     */
    private String versionCode;

    @Override
    protected void initData() {
        super.initData();
        userInfo = DbUserInfoUtils.getInstance(mContext).getUserInfo();
        String mobile = userInfo.getMobile();
        // With no mobile, both rows are hidden and get no click listener, yet the phone row is
        // still filled with a not-set label and a leading warning icon.
        if (TextUtils.isEmpty(mobile)) {
            changePhoneItem.setVisibility(View.GONE);
            pwdItem.setVisibility(View.GONE);
            changePhoneItem.initMine(R.mipmap.icon_setting_phone, MyOneLineViewUtils.getResourcesText(mContext, R.string.text_setting_change_mobile), "未设置", true);
            changePhoneItem.getRightTextView().setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_setting_tan), null, null, null);
        } else {
            pwdItem.initMine(R.mipmap.icon_setting_pwd, MyOneLineViewUtils.getResourcesText(mContext, R.string.text_setting_password), "已设置", true);
            changePhoneItem.initMine(R.mipmap.icon_setting_phone, MyOneLineViewUtils.getResourcesText(mContext, R.string.text_setting_change_mobile), mobile, true);
            // Tags 1 and 2 are set only on this branch; onRootClick still checks the mobile again
            // before opening either screen.
            pwdItem.setOnRootClickListener(this, 1);
            changePhoneItem.setOnRootClickListener(this, 2);
        }
        weixinItem.initMine(R.mipmap.icon_setting_wechat, "微信", "", true);
        weiboItem.initMine(R.mipmap.icon_setting_sina, "微博", "", true);
        qqItem.initMine(R.mipmap.icon_setting_qq, "QQ", "", true);
        // Reads the versionCode key of the versionInfos preferences, and falls back to an empty
        // string when nothing is stored.
        versionCode = (String) SPUtils.getData(mContext, "versionInfos", "versionCode", "");
        versonItem.initMine(R.mipmap.icon_setting_verson, "版本检测更新", "", true);
        // Example: with nothing saved, the right text reads the current app version. With a saved
        // code, it becomes a white, size-11 update badge on the bg_verson background.
        if (TextUtils.isEmpty(versionCode)) {
            versonItem.getRightTextView().setText("当前版本号 : v" + ToastUtils.getVerson(mContext));
        } else {
            versonItem.getRightTextView().setText("  更新  ");
            versonItem.getRightTextView().setBackground(getResources().getDrawable(R.drawable.bg_verson));
            versonItem.getRightTextView().setTextSize(11);
            versonItem.getRightTextView().setTextColor(Color.parseColor("#ffffff"));

        }
        versonItem.getIvRightIconView().setVisibility(View.GONE);
        questionItem.initMine(R.mipmap.icon_setting_my_question, "问题集锦", "", true);
        aboutUsItem.initMine(R.mipmap.icon_setting_aboutus, "关于我们", "", true);
        // Numbers 4 to 9 are the ids onRootClick switches on; no row uses 3.
        weixinItem.setOnRootClickListener(this, 4);
        weiboItem.setOnRootClickListener(this, 5);
        qqItem.setOnRootClickListener(this, 6);
        versonItem.setOnRootClickListener(this, 7);
        questionItem.setOnRootClickListener(this, 8);
        aboutUsItem.setOnRootClickListener(this, 9);
        btnLoginSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitLogin();
            }
        });
        getCache();
    }

    /**
     * Shows the loading view before the request, and onFinish hides it. The server message is
     * toasted on every successful reply, but local login data is cleared and the screen closed
     * only when the status is 1.
     */
    private void exitLogin() {
        showLoading();
        new MyLoader(this).exitLogin().subscribe(new MySubscriber<BaseResponseBean>() {
            @Override
            public void onSuccess(BaseResponseBean response) {
                ToastUtils.ToastMessage(mContext, response.getMsg());
                if (response.getStatus() == 1) {
                    LoginUtils.exitLogin(mContext);
                    finish();
                }
            }

            @Override
            protected void onFinish() {
                stopLoading();
            }
        });
    }

    /**
     * The cache row is not a bound field, so it is looked up by id here. A size string exactly
     * equal to 0.0Byte is replaced by the no-cache text. Any exception while measuring is printed
     * and leaves the row as laid out.
     */
    private void getCache() {
        try {
            String size = DataCleanManager.getTotalCacheSize(SettingActivity.this);
            ((MyOneLineView) findViewById(R.id.cache_item)).initMine(0, "缓存", size.equals("0.0Byte") ? "暂无缓存" : size, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRootClick(View v) {
        // The tag is unboxed to int, so every view passed here needs an Integer tag that matches
        // the numbers given in initData.
        switch ((int) v.getTag()) {
            case 1://修改密码
                if (!TextUtils.isEmpty(userInfo.getMobile())) {
                    // Both entries open the same screen with the same 7 and differ only in the
                    // title string.
                    IntentUtils.startActivity(mContext, ChangeCommonActivity.class, 7, "修改密码");
                }
                break;
            case 2://修改手机号
                if (!TextUtils.isEmpty(userInfo.getMobile())) {
                    IntentUtils.startActivity(mContext, ChangeCommonActivity.class, 7, "修改手机号");
                }
                break;
            case 4://微信
                // The unbind prompt is shown; the authorization starts only from its confirm button.
                View popWindow = PopWindowUtils.showTestAgain(this, 1);
                TextView tvPopTitle = popWindow.findViewById(R.id.tv_pop_title);
                tvPopTitle.setText("解绑提示");
                TextView tv_pop_content = popWindow.findViewById(R.id.tv_pop_content);
                tv_pop_content.setText("你确定要解除微信账号吗?\n解除后将无法使用微信登录");
                popWindow.findViewById(R.id.btn_sumbit).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PopWindowUtils.dismissPopupWindow();
                        author(ShareSDK.getPlatform(Wechat.NAME), "weixin");
                    }
                });
                break;
            case 5://微博
                // Weibo turns SSO on before calling author. If no valid authorization exists yet,
                // author then sets SSO to false for the request.
                Platform sinaWeibo = ShareSDK.getPlatform(SinaWeibo.NAME);
                sinaWeibo.SSOSetting(true);
                author(sinaWeibo, "sina");
                break;
            case 6://QQ
                author(ShareSDK.getPlatform(QQ.NAME), "qq");
                break;
            case 7://版本检测更新
                // With no saved versionCode, the tap does nothing. Otherwise the saved URL and
                // change log feed the update dialog, and its close icon dismisses that dialog.
                if (!TextUtils.isEmpty(versionCode)) {
                    String urlPath = (String) SPUtils.getData(mContext, "versionInfos", "versionUrl", "");
                    String verLog = (String) SPUtils.getData(mContext, "versionInfos", "versionInfo", "");
                    final CheckVersion checkVersion = new CheckVersion(mContext, verLog, urlPath);
                    checkVersion.showUpdate();
                    checkVersion.getivcols().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            checkVersion.getDiallog().dismiss();
                        }
                    });
                }
                break;
            case 8://问题集锦
                IntentUtils.startActivity(mContext, CommonActivity.class, "问题集锦");
                break;
            case 9://关于我们
                Intent it = new Intent(mContext, WebViewActivity.class);
                // The query flag is added to the page address before the address goes into the
                // path extra for WebViewActivity, together with the title.
                String aboutPath = "http://m.app.example/about/about_user" + "?ishide=1";
                it.putExtra("path", aboutPath);
                it.putExtra("title", "关于我们");
                startActivity(it);
                break;
        }
    }

    /**
     * 授权 (先判断是否已授权)
     */
    String pingTai;

    /**
     * Stores the platform key in pingTai, then takes one of two paths. If the platform already
     * holds a valid authorization with a non-empty user id, it posts the found code and the login
     * message at once and returns. Otherwise it registers this activity as listener, turns SSO off
     * and calls showUser(null), so the result arrives later in onComplete, onError or onCancel.
     */
    private void author(Platform platform, String pingTai) {
        this.pingTai = pingTai;
        if (platform.isAuthValid() && !TextUtils.isEmpty(platform.getDb().getUserId())) {
            UIHandler.sendEmptyMessage(MSG_USERID_FOUND, this);
            //使用授权的数据登陆
            loginThree(platform);
            return;
        }
        // 如果未授权，则授权
        platform.setPlatformActionListener(this);
        // Runs after any earlier SSOSetting call, so on this path every platform, Weibo included,
        // ends with SSO set to false.
        platform.SSOSetting(false);
        // 获取用户资料
        platform.showUser(null);
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
        // Only user-info results count here; other actions are ignored. Example: a successful
        // showUser posts the complete toast code, then the login message carrying the platform.
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_COMPLETE, this);
            //使用授权的数据进行登录
            loginThree(platform);
        }
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        // The stack trace is printed for every action, but the error toast is posted only for
        // user-info requests.
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_ERROR, this);
        }
        throwable.printStackTrace();
    }

    @Override
    public void onCancel(Platform platform, int action) {
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_CANCEL, this);
        }
    }

    /**
     * Carries the Platform itself in message.obj so handleMessage can read its stored token and
     * profile on the handler side.
     */
    private void loginThree(Platform platform) {
        Message message = new Message();
        message.what = MSG_LOGIN;
        message.obj = platform;
        UIHandler.sendMessage(message, this);
    }

    /**
     * Codes shared by author, the listener callbacks and loginThree; handleMessage switches on
     * them.
     */
    private static final int MSG_USERID_FOUND = 1;
    private static final int MSG_LOGIN = 2;
    private static final int MSG_AUTH_CANCEL = 3;
    private static final int MSG_AUTH_ERROR = 4;
    private static final int MSG_AUTH_COMPLETE = 5;

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_USERID_FOUND: {
                Toast.makeText(this, R.string.userid_found, Toast.LENGTH_SHORT).show();
            }
            break;
            case MSG_LOGIN: {
                Platform platform = (Platform) msg.obj;
                String token = platform.getDb().getToken();
                String head = platform.getDb().getUserIcon();
                String nickname = platform.getDb().getUserName();
                String gender = platform.getDb().getUserGender();
                if (gender != null) {
                    if (gender.equals("m")) {

                    } else {

                    }
                }
                platform.getDb().getUserId();
            }
            break;
            case MSG_AUTH_CANCEL: {
                Toast.makeText(this, R.string.auth_cancel, Toast.LENGTH_SHORT).show();
            }
            break;
            case MSG_AUTH_ERROR: {
                Toast.makeText(this, R.string.auth_error, Toast.LENGTH_SHORT).show();
            }
            break;
            case MSG_AUTH_COMPLETE: {
                Toast.makeText(this, R.string.auth_complete, Toast.LENGTH_SHORT).show();
            }
            break;
        }
        return false;
    }
}
