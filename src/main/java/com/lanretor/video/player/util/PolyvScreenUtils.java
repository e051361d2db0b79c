package com.lanretor.video.player.util;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Sizes of the player on the screen.
 */
public class PolyvScreenUtils {

    /** The height of a 16:9 player as wide as the screen in portrait, in px. */
    public static int generateHeight16_9(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return Math.min(metrics.widthPixels, metrics.heightPixels) * 9 / 16;
    }

    /** The real size of the screen, width and height, in px. */
    public static int[] getRealWH(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }
}
