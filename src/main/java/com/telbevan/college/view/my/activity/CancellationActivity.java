/*
 * A tap on tv_cancellation opens a confirm dialog, and only its positive button calls deluser,
 * which sends the delete request through MyLoader. The server's message is shown as a toast on
 * every response. Only code 1 leads to signing out, closing the screens that AppManager tracks and
 * opening LogingActivity.
 */
package com.telbevan.college.view.my.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.lanretor.baselibrary.utils.AppManager;
import com.lanretor.baselibrary.utils.IntentUtils;
import com.lanretor.baselibrary.utils.ToastUtils;
import com.telbevan.college.R;
import com.telbevan.college.base.BaseAct;
import com.telbevan.college.model.bean.BaseBean;
import com.telbevan.college.net.MyLoader;
import com.telbevan.college.net.MySubscriber;
import com.telbevan.college.utils.LoginUtils;
import com.telbevan.college.view.loging.activity.LogingActivity;

/**
 * 注销账号: once confirmed, the account is deleted on the server, the user is signed out and the
 * login screen replaces every open screen.
 */
public class CancellationActivity extends BaseAct {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cancellation;
    }

    @Override
    protected void initView() {
        getTitleView().setText("注销账号");
        findViewById(R.id.tv_cancellation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The negative button has a null listener, so it only dismisses the dialog.
                new AlertDialog.Builder(mContext)
                        .setMessage("注销后账号数据将无法恢复，确定要注销吗？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                deluser();
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
            }
        });
    }

    private void deluser() {
        new MyLoader(this).deluser().subscribe(new MySubscriber<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                ToastUtils.ToastMessage(mContext, bean.getMsg());
                // Any other code leaves the user signed in and on this screen, with only the
                // toast.
                if (bean.getCode() == 1) {
                    // The local sign-out runs first, and the login screen is started last, after
                    // finishAllActivity has returned.
                    LoginUtils.exitLogin(mContext);
                    AppManager.getAppManager().finishAllActivity();
                    IntentUtils.startActivity(mContext, LogingActivity.class);
                }
            }

            @Override
            protected void onFinish() {
            }
        });
    }
}
