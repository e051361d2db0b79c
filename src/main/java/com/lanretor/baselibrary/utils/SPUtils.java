/*
 * Stores and reads single values in a SharedPreferences file, by default "share_data". The type of
 * the value on write, or of the default on read, picks the typed method. A key must therefore be
 * read with a default of the type it was written with.
 */
package com.lanretor.baselibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values in SharedPreferences, read back with the type of their default value.
 */
public class SPUtils {
    private static final String FILE_NAME = "share_data";

    public static void putData(Context context, String key, Object value) {
        putData(context, FILE_NAME, key, value);
    }

    public static void putData(Context context, String fileName, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type is stored as its toString text: for example, a Double 1.5 is stored
            // as the string "1.5".
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply returns at once and writes to disk in the background, and reads see the change
        // immediately.
        editor.apply();
    }

    public static Object getData(Context context, String key, Object defValue) {
        return getData(context, FILE_NAME, key, defValue);
    }

    public static Object getData(Context context, String fileName, String key, Object defValue) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        if (defValue instanceof Integer) {
            return sp.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Long) {
            return sp.getLong(key, (Long) defValue);
        } else if (defValue instanceof Float) {
            return sp.getFloat(key, (Float) defValue);
        }
        // Any other default, including null, reads a String, so a default of another type, such as
        // a Double, fails the cast. A key stored as an int and read with a String default throws
        // ClassCastException.
        return sp.getString(key, (String) defValue);
    }

    public static void clear(Context context, String fileName) {
        // Empties only the named file; FILE_NAME is cleared only if that name is passed.
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
