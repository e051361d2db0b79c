/*
 * Registers the app with WeChat's open SDK. It creates an IWXAPI on the application context and
 * registers it under the same app id it was created with.
 */
package com.telbevan.college.utils;

import android.app.Application;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Starts the SDKs that may run only once the user has agreed to the privacy policy.
 */
public class SDKinitUtils {

    public static void initSdk(Application application) {
        IWXAPI api = WXAPIFactory.createWXAPI(application, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }
}
