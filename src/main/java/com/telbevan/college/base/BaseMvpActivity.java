/*
 * Holds a presenter of type P, made by initPresenter and attached to this screen in initBefore,
 * then detached in onDestroy.
 */
package com.telbevan.college.base;

import android.os.Bundle;

import com.lanretor.baselibrary.mvp.BasePresenter;

/**
 * A screen with a presenter: initPresenter() makes it before the layout is set, and the screen
 * is attached to it as its view.
 */
public abstract class BaseMvpActivity<P extends BasePresenter> extends BaseAct {
    protected P presenter;

    public abstract P initPresenter();

    @SuppressWarnings("unchecked")
    @Override
    protected void initBefore(Bundle savedInstanceState) {
        presenter = initPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void onDestroy() {
        // Detached before the activity's own teardown, so the presenter stops referring to this
        // screen.
        presenter.detachView();
        super.onDestroy();
    }
}
