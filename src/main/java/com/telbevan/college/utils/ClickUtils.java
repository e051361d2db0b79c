/*
 * One static timestamp is shared by every caller, so a tap on one button can hold back a tap on
 * another within the same second.
 */
package com.telbevan.college.utils;

/**
 * Keeps a double tap from acting twice.
 */
public class ClickUtils {
    private static final int MIN_DELAY_TIME = 1000;
    private static long lastClickTime;

    /** True when the click comes a second or more after the last one that passed. */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        // Rejected taps leave lastClickTime alone, so after a pass at 0 ms a tap at 1000 ms passes
        // however many were refused between; the first call passes since lastClickTime starts at
        // 0.
        if (now - lastClickTime < MIN_DELAY_TIME) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
