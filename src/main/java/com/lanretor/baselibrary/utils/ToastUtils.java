/*
 * Toast helpers, plus two app helpers: the version name from PackageManager and the system
 * settings page for this package.
 */
package com.lanretor.baselibrary.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtils {

    public static void ToastMessage(Context context, String message) {
        // A toast needs a thread with a Looper, normally the main thread; it appears at the
        // system's default position.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void ToastMessageCenter(Context context, String message) {
        ToastMessageCenter(context, message, Toast.LENGTH_SHORT);
    }

    public static void ToastMessageCenter(Context context, String message, int duration) {
        Toast toast = Toast.makeText(context, message, duration);
        // Gravity.CENTER with zero offsets puts the toast in the middle of the screen.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * The app's version name from its manifest.
     */
    public static String getVerson(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The lookup is for the app's own package, so this branch is not expected; if it
            // happens, callers get an empty name.
            return "";
        }
    }

    /**
     * Opens the system page of this app's settings, where permissions are granted.
     */
    public static void openSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        // NEW_TASK lets a context that is not an activity, such as the application, open the page.
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
