/*
 * Overloads that build an explicit Intent for cls, optionally with flags and one extra, and start
 * it from the given context.
 */
package com.lanretor.baselibrary.utils;

import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

/**
 * Starts a screen with one value: an int goes in the intent's flags, a String in extra
 * "content" and a Serializable in extra "data", where the screens read them.
 */
public class IntentUtils {

    public static void startActivity(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }

    public static void startActivity(Context context, Class<?> cls, int flags) {
        // setFlags replaces any existing flags rather than adding to them. Starting from a context
        // that is not an activity needs FLAG_ACTIVITY_NEW_TASK, which can be passed here.
        context.startActivity(new Intent(context, cls).setFlags(flags));
    }

    public static void startActivity(Context context, Class<?> cls, String content) {
        context.startActivity(new Intent(context, cls).putExtra("content", content));
    }

    public static void startActivity(Context context, Class<?> cls, int flags, String content) {
        context.startActivity(new Intent(context, cls).setFlags(flags).putExtra("content", content));
    }

    /**
     * The started screen gets a deserialized copy of data, not the caller's object.
     */
    public static void startActivity(Context context, Class<?> cls, Serializable data) {
        context.startActivity(new Intent(context, cls).putExtra("data", data));
    }
}
