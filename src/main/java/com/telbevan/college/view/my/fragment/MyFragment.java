/*
 * Runs the profile screen. initView makes this fragment the one click listener for the bound rows
 * and labels, and onClick forwards the view id to setClick, which picks an action by id. onResume
 * redraws the header from the current login state each time the screen comes back. A logged-in
 * user sees a nickname or mobile number and an avatar; otherwise the screen shows a login prompt
 * and a default icon. Logging out goes through exitLogin, which asks the server first and clears
 * the local login only on a status of 1.
 */
package com.telbevan.college.view.my.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.telbevan.college.R;
import com.telbevan.college.base.BaseFrag;
import com.telbevan.college.net.MyLoader;
import com.telbevan.college.net.MySubscriber;
import com.telbevan.college.utils.DbUserInfoUtils;
import com.telbevan.college.utils.LoginUtils;
import com.telbevan.college.view.loging.activity.LogingActivity;
import com.telbevan.college.view.my.activity.AboutusActivity;
import com.telbevan.college.view.my.activity.CancellationActivity;
import com.telbevan.college.view.my.activity.WebViewActivity;
import com.lanretor.baselibrary.http.BaseResponseBean;
import com.lanretor.baselibrary.utils.IntentUtils;
import com.lanretor.baselibrary.utils.ToastUtils;

public class MyFragment extends BaseFrag implements View.OnClickListener {

    @BindView(R.id.tv_beian)
    TextView tv_beian;
    @BindView(R.id.me_zx)
    RelativeLayout me_zx;
    @BindView(R.id.out_loging)
    TextView out_loging;
    @BindView(R.id.me_xy)
    RelativeLayout me_xy;
    @BindView(R.id.me_aboutus)
    RelativeLayout me_aboutus;
    @BindView(R.id.me_updata)
    RelativeLayout me_updata;
    @BindView(R.id.tv_my_login)
    TextView tvMyLogin;
    @BindView(R.id.iv_my_logo)
    ImageView ivMyLogo;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View view) {
        tvMyLogin.setOnClickListener(this);
        ivMyLogo.setOnClickListener(this);
        me_aboutus.setOnClickListener(this);
        me_updata.setOnClickListener(this);
        out_loging.setOnClickListener(this);
        me_xy.setOnClickListener(this);
        me_zx.setOnClickListener(this);
        tv_beian.setOnClickListener(this);
        // This screen hides the shared title bar's back button and sets its own title.
        iv_back.setVisibility(View.GONE);
        tv_title.setText("我的");

    }

    /**
     * The header is refreshed here rather than in initView, so it reflects any login or logout
     * that happened on another screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getIsLogin()) {
            // The name is shown at size 15, and the login prompt below uses 17.
            tvMyLogin.setTextSize(15);
            String nickName = DbUserInfoUtils.getInstance(context).getUserInfo().getNickname();
            // TextUtils.isEmpty treats null and "" alike, so the mobile number is shown whenever
            // no nickname is set.
            if (TextUtils.isEmpty(nickName)) {
                tvMyLogin.setText(DbUserInfoUtils.getInstance(context).getUserInfo().getMobile());
            } else {
                tvMyLogin.setText(nickName);
            }
            LoginUtils.setUserIcon(context, ivMyLogo);
        } else {
            tvMyLogin.setTextSize(17);
            tvMyLogin.setText("登录/注册");
            ivMyLogo.setImageResource(R.mipmap.ico_headportrait);
        }
    }

    @Override
    public void onClick(View v) {
        Log.e(TAG, "onClick " + v);
        setClick(v.getId());
    }

    private void setClick(int vid) {

        // One intent is built for every click, but only the me_xy and tv_beian branches add the
        // "path" and "title" extras and start it.
        Intent intent = new Intent(getContext(), WebViewActivity.class);
        Log.e(TAG, "setClick " + vid);
        switch (vid) {
            case R.id.me_updata:
                // This only shows a fixed toast; no version check is made.
                ToastUtils.ToastMessage(context, "当前版本已经是最新版本");
                break;
            case R.id.me_aboutus:
                IntentUtils.startActivity(context, AboutusActivity.class);
                break;
            case R.id.out_loging:
                exitLogin();
                break;
            case R.id.me_xy:
                Log.e(TAG, "setClick me_xy");
                intent.putExtra("path", "https://www.college-app.example/special/gkry_app.html");
                intent.putExtra("title", "隐私协议");
                getContext().startActivity(intent);
                break;
            case R.id.me_zx:
                IntentUtils.startActivity(context, CancellationActivity.class);
                break;

            case R.id.tv_beian:
                Log.e(TAG, "setClick tv_beian");
                intent.putExtra("path", "https://www.college-app.example/app/beian");
                intent.putExtra("title", "ICP/IP备案管理系统");
                getContext().startActivity(intent);
                break;
        }
    }


    private void exitLogin() {
        // The loading indicator shown here is hidden in onFinish of the subscriber.
        showLoading();
        new MyLoader(getActivity()).exitLogin().subscribe(new MySubscriber<BaseResponseBean>() {
            @Override
            public void onSuccess(BaseResponseBean bean) {
                // The server message is shown whatever the status is.
                ToastUtils.ToastMessage(context, bean.getMsg());
                // Only status 1 clears the local login, opens LogingActivity and finishes the host
                // activity; any other status leaves the user logged in.
                if (bean.getStatus() == 1) {
                    LoginUtils.exitLogin(context);
                    IntentUtils.startActivity(context, LogingActivity.class);
                    getActivity().finish();
                }
            }

            @Override
            protected void onFinish() {
                stopLoading();
            }
        });
    }
}
