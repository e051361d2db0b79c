/*
 * Glide bitmap transformation that centre-crops to the requested size and then rounds the corners.
 * equals, hashCode and updateDiskCacheKey all rest on the ID string, so Glide's memory and disk
 * caches treat every instance as the same transform.
 */
package com.telbevan.college.widget;

import android.content.res.Resources;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transform: crops the picture to its view and rounds its corners by 4 dp.
 */
public class GlideRoundTransform extends BitmapTransformation {
    private static final String ID = "com.telbevan.college.widget.GlideRoundTransform";
    /**
     * Uses the system display's density, so no Context is needed; at density 2 the radius is 8 px.
     */
    private final int radius = (int) (4 * Resources.getSystem().getDisplayMetrics().density);

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping first means the rounding applies to the final outWidth by outHeight bitmap.
        return TransformationUtils.roundedCorners(pool, TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight), radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Changing ID changes the cache key, so results cached under the old key are no longer
        // found.
        messageDigest.update(ID.getBytes(StandardCharsets.UTF_8));
    }
}
