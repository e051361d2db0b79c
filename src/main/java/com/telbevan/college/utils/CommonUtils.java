package com.telbevan.college.utils;

import android.content.Context;
import android.content.Intent;

import com.telbevan.college.model.bean.BannerBean;
import com.telbevan.college.view.my.activity.WebViewActivity;

/**
 * Small helpers the screens share.
 */
public class CommonUtils {

    /** Opens the page of an ad. */
    public static void intentCommon(Context context, BannerBean bannerBean) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("path", bannerBean.getLink_url());
        intent.putExtra("title", "高考日语");
        context.startActivity(intent);
    }
}
