/*
 * Keeps the application context in a static field and sets up HttpManager with the base_url string
 * in onCreate; getContext returns null before onCreate runs.
 */
package com.telbevan.college;

import android.app.Application;
import android.content.Context;

import com.lanretor.baselibrary.http.HttpManager;

/**
 * The application: sets up the HTTP layer with the server of the base_url setting.
 */
public class App extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        HttpManager.initHttpManager(this, null, getString(R.string.base_url));
    }

    public static Context getContext() {
        return context;
    }
}
