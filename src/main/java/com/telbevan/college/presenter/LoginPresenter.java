/*
 * Runs three login routes, third-party, account and password, and mobile number, through a
 * MyLoader and reports the result to the LoginView. A reply counts as success only when its code
 * is 1; otherwise its message is shown as a toast. Account and mobile logins save the user through
 * LoginUtils.setUserData with login type 2 or 1 before calling view.loginSuccess, while
 * third-party login hands the user to the view without saving it here.
 */
package com.telbevan.college.presenter;

import androidx.fragment.app.FragmentActivity;

import com.telbevan.college.impl.LoginView;
import com.telbevan.college.model.bean.BaseBean;
import com.telbevan.college.model.bean.UserBean;
import com.telbevan.college.net.MyLoader;
import com.telbevan.college.net.MySubscriber;
import com.telbevan.college.utils.LoginUtils;
import com.lanretor.baselibrary.mvp.BasePresenter;
import com.lanretor.baselibrary.utils.ToastUtils;

public class LoginPresenter extends BasePresenter<LoginView> {

    private MyLoader loader;
    /**
     * Kept for toasts and as the context given to LoginUtils.setUserData.
     */
    private FragmentActivity activity;

    public LoginPresenter(FragmentActivity activity) {
        this.activity = activity;
        loader = new MyLoader(activity);
    }

    public void threeLogin(String type, String openid, String accessToken, String head, String sex, String name) {
        loader.loginThree(type,openid,accessToken,head,sex,name)
                .subscribe(new MySubscriber<BaseBean<UserBean>>() {
                    @Override
                    public void onSuccess(BaseBean<UserBean> model) {
                        if(model.getCode() == 1){
                            view.threeLoginSuccess(model.getData());
                        }else{
                            ToastUtils.ToastMessage(activity, model.getMsg());
                        }
                    }


                    @Override
                    protected void onFinish() {

                    }
                });


    }

    public void login(String account, String pwd){

        // view.onShow is called before the request and view.onFinish from onFinish, which
        // MySubscriber runs after completion or error, so account login pairs the two.
        view.onShow();
        loader.accountLogin(account,pwd).subscribe(new MySubscriber<BaseBean<UserBean>>() {
            @Override
            public void onSuccess(BaseBean<UserBean> model) {
                if(model.getCode() == 1){
                    // The stored login type is 2 here and 1 in loginMobile, and the account string
                    // is stored with it.
                    LoginUtils.setUserData(LoginPresenter.this.activity,model.getData(),2,account);
                    view.loginSuccess();
                }else{
                    ToastUtils.ToastMessage(activity, model.getMsg());
                }

            }


            @Override
            protected void onFinish() {
                view.onFinish();

            }
        });

    }

    public void loginMobile(String mobile) {
        loader.loginMobile(mobile).subscribe(new MySubscriber<BaseBean<UserBean>>() {

            @Override
            public void onSuccess(BaseBean<UserBean> model) {
                if(model.getCode() == 1){
                    LoginUtils.setUserData(LoginPresenter.this.activity,model.getData(),1,mobile);
                    view.loginSuccess();
                }else{
                    ToastUtils.ToastMessage(activity, model.getMsg());
                }

            }

            @Override
            protected void onFinish() {

            }
        });
    }


}
