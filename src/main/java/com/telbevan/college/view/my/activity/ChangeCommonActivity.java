/*
 * initView picks the mode once from the "content" extra and shows only the matching group of
 * fields. The sure button then validates the input. In password mode it chains two requests; in
 * mobile mode it hands off to a listener on the InputCheckUtils it created. Both paths show the
 * server's message as a toast and close the screen only on status 1, and a successful mobile
 * change is also written to the locally stored user info.
 */
package com.telbevan.college.view.my.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telbevan.college.R;
import com.telbevan.college.base.BaseAct;
import com.telbevan.college.net.MyLoader;
import com.telbevan.college.net.MySubscriber;
import com.telbevan.college.utils.DbUserInfoUtils;
import com.telbevan.college.utils.GetCodeUtils;
import com.telbevan.college.utils.InputCheckUtils;
import com.lanretor.baselibrary.http.BaseResponseBean;
import com.lanretor.baselibrary.utils.ToastUtils;
import com.lanretor.video.UserInfo;

/**
 * Changes the signed-in user's password or mobile, as the title in extra "content" says (修改密码
 * or 修改手机号). The password: the old one is checked first, then the new one is set. The mobile:
 * a new mobile with the SMS code sent to it.
 */
public class ChangeCommonActivity extends BaseAct {
    @BindView(R.id.all_change_pwd)
    LinearLayout allChangePwd;
    @BindView(R.id.edit_old_pwd)
    EditText editOldPwd;
    @BindView(R.id.edit_new_pwd)
    EditText editNewPwd;
    @BindView(R.id.all_change_mobile)
    LinearLayout allChangeMobile;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_code)
    EditText editCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;

    /**
     * Created in initView and shared by every request this screen sends.
     */
    MyLoader myLoader;
    /**
     * True only when the title is exactly 修改密码; any other title, or a missing one, gives the
     * mobile mode.
     */
    boolean isPwd;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_common;
    }

    @Override
    protected void initView() {
        super.initView();
        myLoader = new MyLoader(this);
        String title = getIntent().getStringExtra("content");
        getTitleView().setText(title);
        isPwd = "修改密码".equals(title);
        allChangePwd.setVisibility(isPwd ? View.VISIBLE : View.GONE);
        allChangeMobile.setVisibility(isPwd ? View.GONE : View.VISIBLE);
        GetCodeUtils.setCodeAndPhone(editCode, editPhone, mContext, tvGetCode);
    }

    @OnClick(R.id.btn_sure)
    void sure() {
        // Only the fields on screen are checked.
        InputCheckUtils inputCheckUtils = new InputCheckUtils();
        // The checks are joined with ||, so the first one that returns true ends the chain, and
        // sure returns without sending anything.
        if (inputCheckUtils.checkInput(mContext, editOldPwd, "请输入原密码") || inputCheckUtils.checkInputPwd(mContext, editNewPwd)
                || inputCheckUtils.checkInputPhone(mContext, editPhone) || inputCheckUtils.checkInputCode(mContext, editCode))
            return;
        if (isPwd) {
            changePwd();
        } else {
            // In mobile mode nothing is sent here; changeMobile runs only if this listener is
            // later called with true.
            inputCheckUtils.setOnClickListener(new InputCheckUtils.OnClickListener() {
                @Override
                public void onItemClick(boolean flag) {
                    if (flag) {
                        changeMobile();
                    }
                }
            });
        }
    }

    private void changePwd() {
        // Both passwords are trimmed before sending, so leading and trailing spaces are dropped.
        myLoader.verificationOldPwd(editOldPwd.getText().toString().trim()).subscribe(new MySubscriber<BaseResponseBean>() {
            @Override
            public void onSuccess(BaseResponseBean response) {
                // Any status other than 1 from the old-password check shows its message and stops,
                // and the new password is not sent.
                if (response.getStatus() != 1) {
                    ToastUtils.ToastMessage(mContext, response.getMsg());
                    return;
                }
                // This request is sent from inside the first one's success, so the new password
                // goes out only after the old one has passed.
                myLoader.updatePwd(editNewPwd.getText().toString().trim()).subscribe(new MySubscriber<BaseResponseBean>() {
                    @Override
                    public void onSuccess(BaseResponseBean response) {
                        ToastUtils.ToastMessage(mContext, response.getMsg());
                        if (response.getStatus() == 1) {
                            finish();
                        }
                    }

                    @Override
                    protected void onFinish() {
                    }
                });
            }

            @Override
            protected void onFinish() {
            }
        });
    }

    private void changeMobile() {
        // Declared final so the callback can store the same number that was sent; it is taken as
        // typed, without trimming.
        final String mobile = editPhone.getText().toString();
        myLoader.bindmobile(mobile).subscribe(new MySubscriber<BaseResponseBean>() {
            @Override
            public void onSuccess(BaseResponseBean response) {
                ToastUtils.ToastMessage(mContext, response.getMsg());
                if (response.getStatus() == 1) {
                    // The stored user record is read, given the new mobile and saved back, so
                    // later reads of the local profile match what was sent.
                    UserInfo userInfo = DbUserInfoUtils.getInstance(mContext).getUserInfo();
                    userInfo.setMobile(mobile);
                    DbUserInfoUtils.getInstance(mContext).saveUserInfo(userInfo);
                    finish();
                }
            }

            @Override
            protected void onFinish() {
            }
        });
    }
}
