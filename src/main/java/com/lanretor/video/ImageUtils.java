/*
 * Loads a URL into an ImageView through Glide; the int overload builds RequestOptions that use one
 * drawable for both placeholder and error, then passes them to the options overload.
 */
package com.lanretor.video;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads a picture from its URL into an image view, with Glide.
 */
public class ImageUtils {

    /** placeholder shows while the picture loads, and stays when it cannot be had. */
    public static void setImage(Context context, ImageView imageView, String url, int placeholder) {
        setImage(context, imageView, url, new RequestOptions().placeholder(placeholder).error(placeholder));
    }

    public static void setImage(Context context, ImageView imageView, String url, RequestOptions options) {
        // Glide.with(context) ties the request to that context's lifecycle.
        Glide.with(context).load(url).apply(options).into(imageView);
    }
}
