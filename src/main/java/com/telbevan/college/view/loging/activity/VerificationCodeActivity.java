/*
 * Second login step, where the user enters the SMS code. initData takes the phone and the server
 * code token from the starting intent and starts a 60-second resend countdown. When the code input
 * is full, login checks its inputs and checkcode verifies the token and code; on code 1,
 * loginMobile stores the user and opens MainActivity. Tapping the resend label calls getCode,
 * which replaces the token and restarts the countdown.
 */
package com.telbevan.college.view.loging.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.telbevan.college.R;
import com.telbevan.college.model.bean.BaseBean;
import com.telbevan.college.model.bean.UserBean;
import com.telbevan.college.net.MyLoader;
import com.telbevan.college.net.MySubscriber;
import com.telbevan.college.utils.CountDownMSTimerUtils;
import com.telbevan.college.utils.LoginUtils;
import com.telbevan.college.view.home.activity.MainActivity;
import com.telbevan.college.widget.PswInputView;
import com.lanretor.baselibrary.base.BaseActivity;
import com.lanretor.baselibrary.selectcountry.Constants;
import com.lanretor.baselibrary.utils.IntentUtils;
import com.lanretor.baselibrary.utils.ToastUtils;

public class VerificationCodeActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.psw_input)
    PswInputView psw_input;

    String phone;
    /**
     * Token from the code request; sent with the typed code to checkcode and replaced on each
     * successful resend.
     */
    String securityCode;//验证码
    @BindView(R.id.tv_login_security_code)
    TextView tv_login_security_code;
    /**
     * Drives the resend label; 60 * 1000 ms in total with 1000 ms ticks gives 60 one-second steps.
     */
    CountDownMSTimerUtils countDownMSTimerUtils;


    @Override
    protected void initView() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_login_security_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resends to the same phone that initData read; unlike LogingActivity.getCode, no
                // length check is done here.
                getCode(mContext, phone);
            }
        });
    }

    @Override
    protected void initData() {
        phone = getIntent().getStringExtra("phone");
        tv_phone.setText("已发送至" + Constants.COUNTRYNUMBER + phone);
        securityCode = getIntent().getStringExtra("securityCode");

        // Started once here; each successful getCode assigns and starts a new timer.
        countDownMSTimerUtils = new CountDownMSTimerUtils(tv_login_security_code, 60 * 1000, 1000);
        countDownMSTimerUtils.start();

        psw_input.setInputCallBack(new PswInputView.InputCallBack() {
            @Override
            public void onInputFinish(String code) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(psw_input, InputMethodManager.SHOW_FORCED);
                // The keyboard is hidden before the network check begins.
                imm.hideSoftInputFromWindow(psw_input.getWindowToken(), 0);
                login(code);
            }
        });
    }

    private void login(String smsCode) {
        if (TextUtils.isEmpty(smsCode)) {
            ToastUtils.ToastMessage(this, "请输入您的验证码");
            return;
        }
        // An empty token, for example when the intent carried no securityCode, stops the login
        // with a prompt instead of a request.
        if (TextUtils.isEmpty(securityCode)) {
            ToastUtils.ToastMessage(this, "请点击获取验证码");
            return;
        }

        logincheckcode(securityCode, smsCode);

    }

    public void logincheckcode(String securityCode, final String smsCode) {
        MyLoader myLoader = new MyLoader(this);
        myLoader.checkcode(securityCode, smsCode).subscribe(new MySubscriber<BaseBean>() {
            @Override
            protected void onFinish() {
            }

            @Override
            public void onSuccess(BaseBean baseBean) {
                if (baseBean.getCode() == 1) {
                    // Verification only checks the code; the account login is a second request,
                    // made only after code 1.
                    loginMobile(phone);
                } else {
                    ToastUtils.ToastMessage(mContext, baseBean.getMsg());
                }
            }
        });
    }

    public void loginMobile(final String phone) {
        MyLoader myLoader = new MyLoader(this);
        myLoader.loginMobile(phone).subscribe(new MySubscriber<BaseBean<UserBean>>() {
            @Override
            public void onSuccess(BaseBean<UserBean> baseBean) {
                if (baseBean.getCode() == 1) {
                    // Stores the returned user with the value 1 and the phone; this screen then
                    // closes before MainActivity opens.
                    LoginUtils.setUserData(mContext, baseBean.getData(), 1, phone);
                    finish();
                    IntentUtils.startActivity(mContext, MainActivity.class);
                } else {
                    ToastUtils.ToastMessage(mContext, baseBean.getMsg());
                }
            }

            @Override
            protected void onFinish() {

            }
        });
    }

    public void getCode(Context mContext, final String editPhone) {
        long timestamp = LoginUtils.getTimestamp();
        String md5hash = LoginUtils.getMd5Value(editPhone + "YOUR_SMS_SIGN_SALT" + timestamp);
        // mContext must be a FragmentActivity, or the cast throws.
        MyLoader myLoader = new MyLoader((FragmentActivity) mContext);
        myLoader.getCodes(editPhone, Constants.COUNTRYNUMBER, timestamp + "", md5hash)
                .subscribe(new MySubscriber<BaseBean<String>>() {
                    @Override
                    protected void onFinish() {
                    }

                    @Override
                    public void onSuccess(BaseBean<String> baseBean) {
                        if (baseBean.getCode() == 1) {
                            // The new token replaces the old one, so the next checkcode call sends
                            // the latest token.
                            securityCode = baseBean.getData();
                            ToastUtils.ToastMessageCenter(mContext, "验证码已发送...");
                            countDownMSTimerUtils = new CountDownMSTimerUtils(tv_login_security_code, 60 * 1000, 1000);
                            countDownMSTimerUtils.start();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // countDownMSTimerUtils is assigned in initData, so it is non-null here once initData has
        // run.
        countDownMSTimerUtils.cancel();
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verification_code;
    }
}
