/*
 * Holds a context, the release notes and an APK url. showUpdate builds and shows an AlertDialog:
 * its positive button enqueues the download with DownloadManager and shows a toast, and its
 * negative button has no listener and only closes. getDiallog and getivcols return the dialog and
 * its negative button, so showUpdate must be called first.
 */
package com.lanretor.sunupdate;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.View;

import com.lanretor.baselibrary.utils.ToastUtils;

import java.io.File;

/**
 * The update dialog: shows what is new and, on 立即更新, has the system download the new APK
 * to Config.saveFilePath.
 */
public class CheckVersion {
    private final Context context;
    private final String description;
    private final String url;
    private Dialog dialog;

    public CheckVersion(Context context, String description, String url) {
        this.context = context;
        this.description = description;
        this.url = url;
    }

    public void showUpdate() {
        // Each call builds a new dialog, and the field keeps only the latest one.
        dialog = new AlertDialog.Builder(context)
                .setTitle("发现新版本")
                .setMessage(description)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download();
                    }
                })
                .setNegativeButton("以后再说", null)
                .create();
        dialog.show();
    }

    public Dialog getDiallog() {
        return dialog;
    }

    /** The dialog's close button (以后再说), once shown; callers may give it their own click. */
    public View getivcols() {
        // getButton returns the button only after the dialog is shown; before showUpdate, dialog
        // is null.
        return ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE);
    }

    private void download() {
        // The destination is a file path, so the APK is written where Config.saveFilePath points,
        // and the notification stays visible after the download completes.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setDestinationUri(Uri.fromFile(new File(Config.saveFilePath)))
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        // enqueue returns at once; progress and completion appear in the system notification, not
        // here.
        ToastUtils.ToastMessage(context, "正在下载新版本");
    }
}
