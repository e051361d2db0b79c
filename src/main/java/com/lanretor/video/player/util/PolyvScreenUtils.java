/*
 * Static helpers that size the player from the display metrics and hide the system bars of an
 * activity's window.
 */
package com.lanretor.video.player.util;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

/**
 * Sizes of the player on the screen.
 */
public class PolyvScreenUtils {

    /** The height of a 16:9 player as wide as the screen in portrait, in px. */
    public static int generateHeight16_9(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // Uses the shorter side, so the result is the same in either orientation, e.g. 2340x1080
        // gives 1080*9/16 = 607.
        return Math.min(metrics.widthPixels, metrics.heightPixels) * 9 / 16;
    }

    /** Hides the navigation bar; a swipe from the edge shows it for a while. */
    public static void hideBottomUIMenu(Activity activity) {
        // setSystemUiVisibility replaces the whole flag set, so flags set earlier on the decor
        // view are cleared.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /** Hides the status bar: the window takes the full screen. */
    public static void hideStatusBar(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /** The real size of the screen, width and height, in px. */
    public static int[] getRealWH(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        // getRealMetrics includes the areas of the system bars, unlike getDisplayMetrics.
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }
}
