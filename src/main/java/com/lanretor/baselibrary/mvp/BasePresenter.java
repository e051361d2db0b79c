/*
 * Holds the screen while attached. After detachView, view is null, so a callback that arrives
 * later must check it.
 */
package com.lanretor.baselibrary.mvp;

/**
 * A presenter talks to its screen through view, which the screen attaches.
 */
public class BasePresenter<V> {
    protected V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }
}
