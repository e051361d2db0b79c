/*
 * Shows a one-button confirmation; the null listener means the positive button just closes the
 * dialog.
 */
package com.telbevan.college.utils;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The app's dialogs.
 */
public class DialogUtils {

    /** Tells the user that the sign-up for a course has been received. */
    public static void showGetCourseDialog(Context context) {
        new AlertDialog.Builder(context)
                .setTitle("报名成功")
                .setMessage("您已成功报名，课程顾问会尽快与您联系。")
                .setPositiveButton("确定", null)
                .show();
    }
}
