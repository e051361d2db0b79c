/*
 * Base observer for the loaders' calls, subscribed through ObjectLoader.baseSubscribe; subclasses
 * implement onSuccess and onFinish. Errors are mapped by ExceptionHandle and shown as a toast
 * using the context in HttpManager.
 */
package com.lanretor.baselibrary.http;

import com.lanretor.baselibrary.utils.ToastUtils;

import io.reactivex.observers.DisposableObserver;

/**
 * Observer of a loader's call: onSuccess gets the reply, onFinish runs once after success or
 * error, and an error's message is shown.
 */
public abstract class SxlSubscriber<T> extends DisposableObserver<T> {

    public abstract void onSuccess(T t);

    protected abstract void onFinish();

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        // RxJava calls only one of onError and onComplete, so onFinish runs once per call.
        onFinish();
        ToastUtils.ToastMessage(HttpManager.context, ExceptionHandle.handleException(e).message);
    }

    @Override
    public void onComplete() {
        onFinish();
    }
}
