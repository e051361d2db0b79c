/*
 * Launches WeChat, or a WeChat mini program, for an Activity, copying a WeChat id to the clipboard
 * first when asked. Every public method posts its work to the main thread and gets a new IWXAPI
 * from api(). When WeChat is missing, api() shows a toast and returns null, so each action then
 * does nothing more.
 */
package com.telbevan.college.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.lanretor.baselibrary.utils.ToastUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Opens WeChat, or one of its mini programs, from the app. Web pages call these from their own
 * thread, so each runs on the main thread.
 */
public class WxinUtils {
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";

    /** The WeChat API, or null, with a message, when WeChat is not installed. */
    private static IWXAPI api(Activity activity) {
        // A new IWXAPI is created on every call, and registerApp runs only once WeChat is known to
        // be installed.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, APP_ID, true);
        if (!api.isWXAppInstalled()) {
            ToastUtils.ToastMessage(activity, "您还没有安装微信，请先安装微信");
            return null;
        }
        api.registerApp(APP_ID);
        return api;
    }

    public static void openWeChat(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                IWXAPI api = api(activity);
                if (api != null) {
                    api.openWXApp();
                }
            }
        });
    }

    /** Copies the WeChat id, for the user to paste in WeChat's search, then opens WeChat. */
    public static void copyWxIdAndOpen(final Activity activity, final String id) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("wxid", id));
                ToastUtils.ToastMessage(activity, "微信号已复制");
                // This already runs on the main thread, so openWeChat's runOnUiThread runs its
                // body at once, after the copy and the toast; if WeChat is missing, the id stays
                // copied anyway.
                openWeChat(activity);
            }
        });
    }

    /** Opens the mini program of originId at path. */
    public static void WXLaunch(final Activity activity, final String originId, final String path) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                IWXAPI api = api(activity);
                if (api != null) {
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    // userName carries the mini program's originId and path the page inside it;
                    // the release build is always requested.
                    req.userName = originId;
                    req.path = path;
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                    api.sendReq(req);
                }
            }
        });
    }
}
