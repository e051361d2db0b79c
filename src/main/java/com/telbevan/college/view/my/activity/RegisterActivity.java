/*
 * Drives one phone form in several modes, chosen by the launching Intent's flags value: 1
 * registers, 2 resets a forgotten password, and every other value takes the linking branch, where
 * 3 links a phone number and 4 links an account. initView binds the listeners, sets the default
 * country code and passes the phone and code fields to GetCodeUtils, then setThisTitle shows or
 * hides views for the mode. The submit button runs input checks and then sendRequest, which picks
 * the MyLoader call by the same flags value. On the register screen the social icons start a
 * ShareSDK authorization. Its callbacks are re-posted through UIHandler to handleMessage, which
 * sends the platform profile to loginThree together with the platform tag kept in pingTai.
 */
package com.telbevan.college.view.my.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.telbevan.college.model.bean.BaseBean;
import com.telbevan.college.model.bean.UserBean;
import com.telbevan.college.net.MyLoader;
import com.telbevan.college.net.MySubscriber;
import com.telbevan.college.utils.CountDownMSTimerUtils;
import com.telbevan.college.utils.GetCodeUtils;
import com.telbevan.college.utils.InputCheckUtils;
import com.telbevan.college.utils.LoginUtils;
import com.telbevan.college.view.loging.activity.LogingActivity;
import com.mob.tools.utils.UIHandler;
import com.lanretor.baselibrary.http.BaseResponseBean;
import com.lanretor.baselibrary.selectcountry.Constants;
import com.lanretor.baselibrary.selectcountry.CountryActivity;
import com.lanretor.baselibrary.utils.AppManager;
import com.lanretor.baselibrary.utils.IntentUtils;
import com.lanretor.baselibrary.utils.ToastUtils;
import com.lanretor.edittext.SuperEditText;

import java.util.HashMap;

/**
 * The activity is its own click listener, ShareSDK listener and Handler.Callback, so taps,
 * authorization results and the messages they post all come back to this one instance.
 */
public class RegisterActivity extends BaseAct implements View.OnClickListener, PlatformActionListener, Handler.Callback {
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.edit_account)
    SuperEditText editAccount;
    @BindView(R.id.all_login_mobile)
    RelativeLayout allLoginMobile;
    @BindView(R.id.edit_phone)
    SuperEditText editPhone;
    @BindView(R.id.edit_code)
    EditText editCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.all_code)
    LinearLayout allCode;
    @BindView(R.id.edit_pwd)
    SuperEditText editPwd;
    @BindView(R.id.tv_country_code)
    TextView tvCountryCode;
    @BindView(R.id.tv_remind_relevance)
    TextView tvRemindRelevance;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.iv_weixin)
    ImageView ivWeixin;
    @BindView(R.id.iv_qq)
    ImageView ivQq;
    @BindView(R.id.iv_weibo)
    ImageView ivWeibo;
    @BindView(R.id.all_three_login)
    LinearLayout allThreeLogin;

    /**
     * Created in initView, and both sendRequest and handleMessage call through it, so neither may
     * run before initView.
     */
    MyLoader myLoader;
    /** 标记 注册/忘记密码/关联 */
    int flags;
    /**
     * Holds the timer that GetCodeUtils returns when the code button is wired to the phone and
     * code fields.
     */
    CountDownMSTimerUtils countDownMSTimerUtils;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        super.initView();
        myLoader = new MyLoader(this);
        // The Intent's flags field is reused as the mode code, and setThisTitle reads it, so this
        // assignment must come before that call.
        flags = getIntent().getFlags();
        btnLogin.setOnClickListener(this);
        tvCountryCode.setOnClickListener(this);

        // Base state for every mode: the account field is hidden and the phone, code and password
        // fields are shown; the linking modes 3 and 4 then change these again in setThisTitle.
        editAccount.setVisibility(View.GONE);
        editPhone.setVisibility(View.VISIBLE);
        allCode.setVisibility(View.VISIBLE);
        editPwd.setVisibility(View.VISIBLE);
        setThisTitle();
        //初始化国家代码 默认中国
        Constants.COUNTRYNUMBER = "+86";
        //获取验证码
        countDownMSTimerUtils = GetCodeUtils.setCodeAndPhone(editCode, editPhone, mContext,tvGetCode);
    }

    /**
     * Hides the right icon and the user label first, so each mode only re-shows what it needs;
     * register and the linking modes turn the label into a text button that just closes this
     * screen.
     */
    private void setThisTitle() {
        getIvRight().setVisibility(View.GONE);
        getTvUserLogo().setVisibility(View.GONE);
        if (flags == 1) {//注册
            getTitleView().setText("注册");
            btnLogin.setText("注册");
            tvRemindRelevance.setVisibility(View.GONE);
            getTvUserLogo().setVisibility(View.VISIBLE);
            getTvUserLogo().setText("登录");
            getTvUserLogo().setTextSize(15);
            getTvUserLogo().setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
            getTvUserLogo().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            ClickableSpan agreementSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {//用户协议
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("path", "http://m.service.example/member/displayagreement?ishide=1");
                    intent.putExtra("title", "《示例公司用户协议》");
                    startActivity(intent);
                }
            };
            ClickableSpan privacySpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {//隐私政策
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("path", "https://www.portal.example/special/gkry_app.html");
                    intent.putExtra("title", "《示例公司隐私政策》");
                    startActivity(intent);
                }
            };
            // The spans assume the layout's agreement text has at least 21 characters: indices 0
            // to 9 grey, 11 to 19 the blue clickable agreement link, 20 grey, and 21 to the end
            // the blue clickable privacy link; a shorter text makes setSpan throw
            // IndexOutOfBoundsException.
            CharSequence text = tvAgreement.getText();
            SpannableString spannableString = new SpannableString(text);
            spannableString.setSpan(agreementSpan, 11, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(privacySpan, 21, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")),  0, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#0b8be6")), 11, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 20, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#0b8be6")), 21, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Without LinkMovementMethod the ClickableSpans receive no taps; the transparent
            // highlight hides the color a pressed span would otherwise show.
            tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
            tvAgreement.setHighlightColor(Color.TRANSPARENT);
            tvAgreement.setText(spannableString);

            // The social-login icons get a listener only in register mode; in every other mode
            // their row is hidden.
            ivWeixin.setOnClickListener(this);
            ivQq.setOnClickListener(this);
            ivWeibo.setOnClickListener(this);
        } else if (flags == 2) {//忘记密码
            allThreeLogin.setVisibility(View.GONE);
            tvRemindRelevance.setVisibility(View.GONE);
            getTitleView().setText("忘记密码");
            btnLogin.setText("确定");
            // INVISIBLE rather than GONE keeps the agreement text's space in the layout.
            tvAgreement.setVisibility(View.INVISIBLE);
        } else {//关联
            // Reached for every flags value other than 1 and 2; only 3 and 4 then set a title and
            // change which fields are shown.
            allThreeLogin.setVisibility(View.GONE);
            tvAgreement.setVisibility(View.INVISIBLE);
            getTvUserLogo().setVisibility(View.VISIBLE);
            getTvUserLogo().setText("跳过");
            getTvUserLogo().setTextSize(15);
            getTvUserLogo().setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
            getTvUserLogo().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            getTvUserLogo().setTextColor(getResources().getColor(R.color.color_blue));
            btnLogin.setText("完成");
            if (flags == 3) {//关联手机号
                getTitleView().setText("关联手机号");
                allCode.setVisibility(View.VISIBLE);
                allLoginMobile.setVisibility(View.VISIBLE);
                editAccount.setVisibility(View.GONE);
                editPwd.setVisibility(View.GONE);
                // Worked split for the spans below: the first 7 characters, up to and including
                // the colon, stay grey; from index 7 up to length minus 9 (the digits and the line
                // break) is blue; the last 9 characters, the whole second line, are grey again.
                tvRemindRelevance.setText("已验证QQ号:1234567\n关联手机号数据同步");
                CharSequence text = tvRemindRelevance.getText();
                SpannableString spannableString = new SpannableString(text);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 0, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#0b8be6")), 7, text.length() - 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), text.length() - 9, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvRemindRelevance.setText(spannableString);
            } else if (flags == 4) {//关联账号
                getTitleView().setText("关联账号");
                tvRemindRelevance.setVisibility(View.VISIBLE);
                allCode.setVisibility(View.GONE);
                allLoginMobile.setVisibility(View.GONE);
                // Account mode swaps the phone and code rows for the account and password fields.
                editAccount.setVisibility(View.VISIBLE);
                editPwd.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads the shared static on every resume rather than once, so the label shows whatever
        // value it holds when the screen comes back to the front.
        tvCountryCode.setText(Constants.COUNTRYNUMBER);
    }

    @Override
    public void onClick(View v) {
        // One handler serves all registered views; the social icons can only reach it in mode 1,
        // because only then do they get this listener.
        switch (v.getId()) {
            case R.id.tv_country_code://选择国家代码
                IntentUtils.startActivity(mContext, CountryActivity.class);
                break;
            case R.id.btn_login://注册
                sumbit();
                break;
            case R.id.iv_weixin://微信登录
                authorize(ShareSDK.getPlatform(Wechat.NAME), "weixin");
                break;
            case R.id.iv_qq://qq登录
                authorize(ShareSDK.getPlatform(QQ.NAME), "qq");
                break;
            case R.id.iv_weibo://微博登录
                Platform sineWeiBo = ShareSDK.getPlatform(SinaWeibo.NAME);
                sineWeiBo.SSOSetting(true);
                authorize(sineWeiBo, "sina");
                break;
        }
    }

    //提交
    private void sumbit() {
        // Checks run in the order phone, account, password, code; a check that returns true stops
        // the submission at once, so the later checks are skipped.
        InputCheckUtils inputCheckUtils = new InputCheckUtils();
        if (inputCheckUtils.checkInputPhone(mContext, editPhone))
            return;
        if (inputCheckUtils.checkInput(mContext, editAccount, "用户名不能为空"))
            return;
        if (inputCheckUtils.checkInputPwd(mContext, editPwd))
            return;
        if (inputCheckUtils.checkInputCode(mContext, editCode))
            return;

        // 关联要不要验证
        if (editCode.getVisibility()==View.VISIBLE){
            // When the code field is visible, sendRequest is reached only through this listener
            // and only when it reports true; the listener is given to the same InputCheckUtils
            // instance that ran the checks.
            inputCheckUtils.setOnClickListener(new InputCheckUtils.OnClickListener() {
                @Override
                public void onItemClick(boolean flag) {
                    if (flag) {
                        sendRequest();
                    }
                }
            });
        }else {
            // Without a visible code field the request is sent at once.
            sendRequest();
        }
    }

    private void sendRequest() {
        // The phone is sent as typed while the password is trimmed; the loading indicator shown
        // next is stopped in the onFinish of the register and reset subscribers.
        String phone = editPhone.getText().toString();
        String pwd = editPwd.getText().toString().trim();
        showLoading();
        if (flags == 1) {//注册
            myLoader.register(phone, pwd).subscribe(new MySubscriber<BaseBean<UserBean>>() {
                @Override
                public void onSuccess(BaseBean<UserBean> data) {
                    // Registration succeeds only on code 1, which stores the user through
                    // LoginUtils with mode 1 and the phone; any other code shows the server
                    // message and keeps this screen open.
                    if (data.getCode() == 1) {
                        LoginUtils.setUserData(mContext, data.getData(), 1, phone);
                        finish();
                        // Closes LogingActivity as well as this screen after the user data is
                        // stored.
                        AppManager.getAppManager().finishActivity(LogingActivity.class);
                    } else {
                        ToastUtils.ToastMessage(mContext, data.getMsg());
                    }
                }

                @Override
                protected void onFinish() {
                    stopLoading();
                }
            });
        } else if (flags == 2) {//忘记密码
            myLoader.forgetPwd(phone, pwd).subscribe(new MySubscriber<BaseResponseBean>() {
                @Override
                public void onSuccess(BaseResponseBean data) {
                    // The reset reply is checked with getStatus, not getCode, and its message is
                    // shown whatever the status; only status 1 closes the screen.
                    ToastUtils.ToastMessage(mContext, data.getMsg());
                    if (data.getStatus() == 1) {
                        finish();
                    }
                }

                @Override
                protected void onFinish() {
                    stopLoading();
                }
            });
        } else {//关联
            if (flags == 3) {//关联手机号
            } else if (flags==4){//关联账号
                myLoader.relationAccount(editAccount.getText().toString(),pwd);
            }

        }

    }


    /** 第三方平台标识 */
    String pingTai;


    /**
     * Stores the platform tag for the login call in handleMessage and drops any authorization that
     * is still valid, so the user signs in again. It then registers this activity as the listener
     * before showUser(null) asks the platform for the current user's profile.
     */
    private void authorize(Platform plat, String pingTai) {
        this.pingTai = pingTai;
        if (plat.isAuthValid()) {
            plat.removeAccount(true);
        }

        // 设置分享事件回调（注：回调放在不能保证在主线程调用，不可以在里面直接处理UI操作）
        plat.setPlatformActionListener(RegisterActivity.this);
        // true不使用SSO授权，false使用SSO授权
        plat.SSOSetting(false);
        plat.showUser(null);
    }

    // 授权回调
    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
        // Only the user-info action is handled; the completion toast message is posted before the
        // login message.
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_COMPLETE, this);
            loginThree(platform);//执行登录操作
        }
    }

    // 授权回调
    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_ERROR, this);
        }
        // The stack trace is printed for every action, not only for the user-info one.
        throwable.printStackTrace();
    }

    // 授权回调
    @Override
    public void onCancel(Platform platform, int action) {
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_CANCEL, this);
        }
    }

    /**
     * Message codes shared by the authorization callbacks and handleMessage; each value must stay
     * distinct, because handleMessage switches on them.
     */
    private static final int MSG_USERID_FOUND = 1;
    private static final int MSG_LOGIN = 2;
    private static final int MSG_AUTH_CANCEL = 3;
    private static final int MSG_AUTH_ERROR = 4;
    private static final int MSG_AUTH_COMPLETE = 5;

    // 第三方登录
    private void loginThree(Platform platform) {
        // The Platform travels in msg.obj so that handleMessage can read its stored profile when
        // it handles the message.
        Message msg = new Message();
        msg.what = MSG_LOGIN;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Runs the work that the SDK callbacks post, one case per code; an unknown code matches no
        // case, and false is returned in every case.
        switch (msg.what) {
            case MSG_USERID_FOUND: {
                Toast.makeText(this, R.string.userid_found, Toast.LENGTH_SHORT).show();
            }
            break;
            case MSG_LOGIN: {
                Platform platform = (Platform) msg.obj;
                String token = platform.getDb().getToken();
                String header = platform.getDb().getUserIcon();
                String nickname = platform.getDb().getUserName();
                String gender = platform.getDb().getUserGender();
                // Example: gender "m" gives "0", while "f", an empty string or null all give "1",
                // since only an exact "m" selects "0".
                String genderCode = (gender != null && gender.equals("m")) ? "0" : "1";//给0是男 1是女
                // The platform token is passed in the third position and the platform user id as
                // uuid.
                String uuid = platform.getDb().getUserId();
                 // pingTai comes from the most recent authorize call, so it matches this platform
                 // only if no other authorization started in between.
                 myLoader.loginThree(pingTai, uuid, token, header, genderCode, nickname)
                            .subscribe(new MySubscriber<BaseBean<UserBean>>() {
                                @Override
                                public void onSuccess(BaseBean<UserBean> data) {

                                }

                                @Override
                                protected void onFinish() {

                                }

                            });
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
