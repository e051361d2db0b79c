/*
 * Gathers static helpers that screens call directly: opening an ad's link in WebViewActivity,
 * opening the dialler, showing a course's share menu whose platform callbacks toast the result,
 * and changing the window's alpha behind popups. No state is kept between calls; each method works
 * only on the Context or Activity it is given.
 */
package com.telbevan.college.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.WindowManager;

import com.lanretor.baselibrary.utils.ToastUtils;
import com.telbevan.college.model.bean.BannerBean;
import com.telbevan.college.view.my.activity.WebViewActivity;
import com.telbevan.college.widget.share.ShareModel;
import com.telbevan.college.widget.share.SharePopupWindow;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

/**
 * Small helpers the screens share.
 */
public class CommonUtils {

    /** Opens the page of an ad. */
    public static void intentCommon(Context context, BannerBean bannerBean) {
        // The ad's link_url travels as the "path" extra beside a fixed title; bannerBean is
        // dereferenced, so it must not be null.
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("path", bannerBean.getLink_url());
        intent.putExtra("title", "高考日语");
        context.startActivity(intent);
    }

    /** Opens the dialler with the number. */
    public static void setTel(Context context, String tel) {
        // ACTION_DIAL only fills in the number and the user still places the call, so no call
        // permission is involved.
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel)));
    }

    /** Opens the share menu of a course: its title and picture, and the link of its page. */
    public static void showShare(final Activity activity, String title, String imageUrl, String setId) {
        ShareModel model = new ShareModel();
        model.setTitle(title);
        model.setText(title);
        model.setImageUrl(imageUrl);
        // The shared link is the course page for setId, while the share text repeats the title.
        model.setUrl("http://m.app.example/course/detail?set_id=" + setId);
        SharePopupWindow share = new SharePopupWindow(activity, title);
        share.initShareParams(model);
        // The platforms answer on their own threads.
        share.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                toast(activity, "分享成功");
            }

            @Override
            public void onError(Platform platform, int action, Throwable t) {
                toast(activity, "分享失败");
            }

            @Override
            public void onCancel(Platform platform, int action) {
                toast(activity, "分享已取消");
            }
        });
        share.showShareWindow(activity);
    }

    private static void toast(final Activity activity, final String message) {
        // Toasts must be shown from the UI thread, so the message is posted there before
        // ToastUtils runs.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.ToastMessage(activity, message);
            }
        });
    }

    /** Dims the screen behind a popup: 1 is full brightness. */
    public static void setWindowAlpha(float alpha, Activity activity) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // The new alpha takes effect only when the attributes are set back on the window.
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }
}
