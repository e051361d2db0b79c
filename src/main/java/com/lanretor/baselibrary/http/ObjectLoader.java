/*
 * Base of the loaders. A subclass passes its Retrofit observable and the calling activity to
 * baseSubscribe, then subscribes an observer such as SxlSubscriber to the proxy that comes back.
 */
package com.lanretor.baselibrary.http;

import androidx.fragment.app.FragmentActivity;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Base of the loaders: a call runs on the io scheduler, its reply is delivered on the main
 * thread, and the subscription ends with the activity's lifecycle.
 */
public class ObjectLoader {

    /**
     * as(...) returns a proxy, not an Observable, so operators must be applied before this call.
     * AutoDispose disposes at the lifecycle event that matches the one at subscription, for
     * example onDestroy for a subscription made in onCreate.
     */
    protected <T> ObservableSubscribeProxy<T> baseSubscribe(Observable<T> observable, FragmentActivity activity) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)));
    }
}
