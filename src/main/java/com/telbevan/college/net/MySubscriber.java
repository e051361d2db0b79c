/*
 * Base observer for the app's requests: onNext passes each item to onSuccess, and completion and
 * errors both end in onFinish. An error is first converted by ExceptionHandle and passed to
 * onFail, which does nothing unless overridden. After onFinish, an error with code 2 prompts a new
 * login, logs the user out through LoginUtils and clears the cache; any other error shows its
 * message as a toast.
 */
package com.telbevan.college.net;

import android.content.Context;

import com.telbevan.college.App;
import com.telbevan.college.utils.DataCleanManager;
import com.telbevan.college.utils.LoginUtils;
import com.lanretor.baselibrary.http.ExceptionHandle;
import com.lanretor.baselibrary.utils.ToastUtils;

import io.reactivex.observers.DisposableObserver;

/**
 * RxJava回调 统一处理了错误事件等
 * on*方法可以根据需求自由选择重写
 */
public abstract class MySubscriber<T> extends DisposableObserver<T> {
    /**
     * Taken from App, not from the subscribing screen.
     */
    private Context context = App.getContext();

    public abstract void onSuccess(T t);

    protected abstract void onFinish();

    public void onFail(ExceptionHandle.ResponeThrowable e) {

    }

    @Override
    public void onComplete() {
        onFinish();
    }
    @Override
    public void onError(Throwable e) {
        onFail(ExceptionHandle.handleException(e));
        onFinish();
        if (ExceptionHandle.handleException(e).code == 2) {
            ToastUtils.ToastMessage(context, "请重新登录!");
            LoginUtils.exitLogin(context);
            DataCleanManager.clearAllCache(context);

        } else {
            ToastUtils.ToastMessage(context, ExceptionHandle.handleException(e).message);
        }
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }
}
