/*
 * Stores values as plain strings by key, and callers share state only through the file.
 */
package com.telbevan.college.view.home.webview;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * What the chat page hands to the app through its "Android" bridge, kept in SharedPreferences so
 * that the page can read it back later.
 */
public class ConfigerManagner {
    private final SharedPreferences preferences;

    private ConfigerManagner(Context context) {
        // The application context is used, so an instance does not keep the Activity it was given.
        preferences = context.getApplicationContext().getSharedPreferences("configer", Context.MODE_PRIVATE);
    }

    /** Every instance reads and writes the same file. */
    public static ConfigerManagner getInstance(Context context) {
        return new ConfigerManagner(context);
    }

    public void setString(String key, String value) {
        // apply writes to disk in the background, but the new value can be read at once.
        preferences.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        // A key that was never set reads as an empty string, never as null.
        return preferences.getString(key, "");
    }
}
