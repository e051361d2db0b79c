/*
 * Hands links that are not web pages to other apps through an ACTION_VIEW intent. The boolean
 * result tells the caller whether it still has to deal with the link itself.
 */
package com.telbevan.college.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Routes a link of a web page that is not a web page (weixin://, alipays://, tel:, ...) to the
 * app on the device that opens it.
 */
public class SchemeRouter {

    /** True when the link went to an app; false for web pages and links that no app takes. */
    public static boolean handle(Activity activity, String url) {
        if (url == null || url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file://")) {
            return false;
        }
        // Uri.parse accepts any scheme, so a link that no installed app claims only fails at
        // startActivity, where ActivityNotFoundException turns it into false.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
