/*
 * Fetches version data and the MshowUpad data through a HomePageLoader and passes each non-null
 * reply whole, wrapper included, to the MainView. Neither callback reads the reply's code, so the
 * view decides what the reply means; errors fall back to MySubscriber's toast.
 */
package com.telbevan.college.presenter;

import androidx.fragment.app.FragmentActivity;

import com.telbevan.college.impl.MainView;
import com.telbevan.college.model.bean.BaseBean;
import com.telbevan.college.model.bean.MshowUpadBean;
import com.telbevan.college.model.bean.VersionBean;
import com.telbevan.college.net.HomePageLoader;
import com.telbevan.college.net.MySubscriber;
import com.lanretor.baselibrary.mvp.BasePresenter;

public class MainPresenter extends BasePresenter<MainView> {

    private HomePageLoader loader;


    public MainPresenter(FragmentActivity activity) {
        loader = new HomePageLoader(activity);
    }
    /**
     * isCache is passed as HomePageLoader's second constructor argument.
     */
    public MainPresenter(FragmentActivity activity,boolean isCache) {
        loader = new HomePageLoader(activity,isCache);
    }

    public void getVersion() {
        loader.getVerson().subscribe(new MySubscriber<BaseBean<VersionBean>>() {
            @Override
            public void onSuccess(BaseBean<VersionBean> model) {
                // Only a null reply is dropped; the code and data inside are not checked here.
                if (model != null){
                    view.onSuccessVersion(model);
                }
            }

            @Override
            protected void onFinish() {

            }
        });
    }

    public void showUpad() {
        loader.showUpad().subscribe(new MySubscriber<BaseBean<MshowUpadBean>>() {
            @Override
            public void onSuccess(BaseBean<MshowUpadBean> model) {
                // Same handling as getVersion: the whole BaseBean goes to onSuccessShowupad.
                if (model != null){
                    view.onSuccessShowupad(model);
                }
            }

            @Override
            protected void onFinish() {

            }
        });
    }
}
