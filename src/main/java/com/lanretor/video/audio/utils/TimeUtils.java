/*
 * Formats whole seconds as zero-padded minutes:seconds; minutes are not capped, so 3725 gives
 * "62:05".
 */
package com.lanretor.video.audio.utils;

import java.util.Locale;

public class TimeUtils {

    /**
     * A time in seconds as minutes and seconds, e.g. 75 gives "01:15".
     */
    public static String getTime(int seconds) {
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
