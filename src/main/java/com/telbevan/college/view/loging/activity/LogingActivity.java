/*
 * Phone-number login entry screen. The user picks a country code, ticks the consent box and enters
 * a number. getCode validates the number and sends a signed request for an SMS code; on success it
 * opens VerificationCodeActivity with the phone and the code token the server returned. The two
 * agreement links open the same web page in WebViewActivity under different titles.
 */
package com.telbevan.college.view.loging.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.telbevan.college.App;
import com.telbevan.college.R;
import com.telbevan.college.model.bean.BaseBean;
import com.telbevan.college.net.MyLoader;
import com.telbevan.college.net.MySubscriber;
import com.telbevan.college.utils.LoginUtils;
import com.telbevan.college.view.my.activity.WebViewActivity;
import com.lanretor.baselibrary.base.BaseActivity;
import com.lanretor.baselibrary.selectcountry.Constants;
import com.lanretor.baselibrary.selectcountry.CountryActivity;
import com.lanretor.baselibrary.utils.IntentUtils;
import com.lanretor.baselibrary.utils.ToastUtils;
import com.lanretor.edittext.SuperEditText;

public class LogingActivity extends BaseActivity implements View.OnClickListener {
    public static String CODE = "";
    @BindView(R.id.tv_get_code)
    TextView tv_get_code;
    @BindView(R.id.edit_phone)
    SuperEditText edit_phone;
    @BindView(R.id.tv_country_code)
    TextView tv_country_code;
    @BindView(R.id.tv_xy)
    TextView tv_xy;
    @BindView(R.id.tv_ys)
    TextView tv_ys;
    @BindView(R.id.iv_ck_bg)
    ImageView iv_ck_bg;

    /**
     * Consent state toggled by iv_ck_bg; a code request is sent only while it is true.
     */
    private Boolean isChecked = false;

    @Override
    protected void initView() {
        tv_country_code.setOnClickListener(this);
        tv_get_code.setOnClickListener(this);
        tv_xy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both agreement links load this same address; only the title differs.
                Intent intent = new Intent(App.getContext(), WebViewActivity.class);
                intent.putExtra("path", "https://www.language-school.example/special/gkry_app.html");
                intent.putExtra("title", "用户服务隐私协议");
                startActivity(intent);
            }
        });
        tv_ys.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(App.getContext(), WebViewActivity.class);
                intent.putExtra("path", "https://www.language-school.example/special/gkry_app.html");
                intent.putExtra("title", "隐私政策");
                startActivity(intent);
            }
        });
        iv_ck_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag and the drawable are flipped together, so the image always matches
                // isChecked.
                if (isChecked) {
                    isChecked = false;
                    iv_ck_bg.setBackground(getResources().getDrawable(R.drawable.ck_bg_w));
                } else {
                    isChecked = true;
                    iv_ck_bg.setBackground(getResources().getDrawable(R.mipmap.icon_selectedbydefault));
                }
            }
        });

    }

    @Override
    protected void initData() {
        LoginUtils.Login(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_country_code:
                // onResume re-reads Constants.COUNTRYNUMBER, so a value chosen on the country
                // screen appears on return.
                IntentUtils.startActivity(mContext, CountryActivity.class);
                break;
            case R.id.tv_get_code:
                String editPhone = edit_phone.getText().toString().trim();
                // Without consent no request is made; the user only sees a toast.
                if (isChecked) {
                    getCode(mContext, editPhone);

                } else {
                    ToastUtils.ToastMessage(mContext, "请阅读隐私协议并同意");
                }

                break;
        }
    }

    public void getCode(Context mContext, final String editPhone) {
        if (TextUtils.isEmpty(editPhone)) {
            ToastUtils.ToastMessageCenter(mContext, "请输入手机号！");
            return;
        }
        // The 11-digit length check applies only when the country code is +86. For example, with
        // +86 a 10-digit entry is rejected, while any other code only needs a non-empty number.
        if (Constants.COUNTRYNUMBER.equals("+86") && editPhone.length() != 11) {
            ToastUtils.ToastMessageCenter(mContext, "手机号有误！");
            return;
        }
        long timestamp = LoginUtils.getTimestamp();
        // The hash covers the phone, a fixed salt and the timestamp, and the same timestamp is
        // sent beside it, so both must come from this one call.
        String md5hash = LoginUtils.getMd5Value(editPhone + "YOUR_SMS_SIGN_SALT" + timestamp);
        // mContext must be a FragmentActivity, or this cast throws ClassCastException.
        MyLoader myLoader = new MyLoader((FragmentActivity) mContext);
        myLoader.getCodes(editPhone, Constants.COUNTRYNUMBER, timestamp + "", md5hash)
                .subscribe(new MySubscriber<BaseBean<String>>() {
                    @Override
                    protected void onFinish() {
                    }

                    @Override
                    public void onSuccess(BaseBean<String> baseBean) {
                        // Only response code 1 moves on; any other code ends silently with no
                        // message.
                        if (baseBean.getCode() == 1) {
                            ToastUtils.ToastMessageCenter(mContext, "验证码发送中...");
                            Log.e("url", "editPhone:" + editPhone);
                            Intent intent = new Intent();
                            intent.putExtra("phone", editPhone);
                            // The returned data is passed on as securityCode, which
                            // VerificationCodeActivity sends back together with the typed SMS
                            // code.
                            intent.putExtra("securityCode", baseBean.getData());

                            intent.setClass(mContext, VerificationCodeActivity.class);
                            startActivity(intent);
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume, so a country code changed while another screen was in front is
        // shown here.
        tv_country_code.setText(Constants.COUNTRYNUMBER);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_loging;
    }

}
