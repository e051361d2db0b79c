/*
 * Formats seconds for display: 3725 gives "01:02:05" and 125 gives "02:05"; below an hour the
 * minutes run to 59, so 3599 gives "59:59".
 */
package com.telbevan.college.utils;

import java.util.Locale;

/**
 * Dates and times shown to the user.
 */
public class CompareDate {

    /** A length in seconds as "mm:ss", or "hh:mm:ss" from an hour on. */
    public static String getTimeFormat2(int seconds) {
        return seconds >= 3600 ? String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
                : String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
