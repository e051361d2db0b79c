/*
 * Base screen whose onCreate fixes the setup order: register with AppManager, initBefore,
 * setLayout, ButterKnife binding, initView, then initData. Subclasses fill in only the hooks they
 * need. One loading dialog is made on first use and reused, and onDestroy dismisses it and
 * unregisters the screen.
 */
package com.lanretor.baselibrary.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.lanretor.baselibrary.utils.AppManager;

import butterknife.ButterKnife;

/**
 * Base of the screens: sets the layout of getLayoutId(), binds its views, then calls initView()
 * and initData(). initBefore() runs before the layout is set.
 */
public abstract class BaseActivity extends FragmentActivity {
    /**
     * getClass() returns the runtime class, so TAG is the subclass's name, not BaseActivity.
     */
    protected final String TAG = getClass().getSimpleName();
    protected Context mContext;
    private ProgressDialog loading;

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        AppManager.getAppManager().addActivity(this);
        initBefore(savedInstanceState);
        setLayout();
        // Binding must come after setLayout, because the views it looks up exist only once the
        // content view is set. initView runs after it, so it can use the bound fields.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    /**
     * Sets the screen's layout; BaseAct puts it below its title bar.
     */
    protected void setLayout() {
        setContentView(getLayoutId());
    }

    protected void initBefore(Bundle savedInstanceState) {
    }

    protected void initView() {
    }

    protected void initData() {
    }

    public void showLoading() {
        // No dialog is shown for a screen that is finishing, because its window is going away.
        if (isFinishing()) {
            return;
        }
        if (loading == null) {
            loading = new ProgressDialog(this);
            loading.setMessage("加载中...");
        }
        loading.show();
    }

    public void stopLoading() {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy, so it never outlives the screen's
        // window.
        stopLoading();
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }
}
