/*
 * Stores one UserInfo serialized by Gson under a single key. getInstance builds a fresh object on
 * each call, but all instances share the application-context preferences file, so a save is seen
 * everywhere.
 */
package com.telbevan.college.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.lanretor.video.UserInfo;

/**
 * Keeps the signed-in user on the device, as JSON in its own preferences file.
 */
public class DbUserInfoUtils {
    private static final String FILE_NAME = "user_info";
    private static final String KEY_USER = "user";
    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    private DbUserInfoUtils(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static DbUserInfoUtils getInstance(Context context) {
        return new DbUserInfoUtils(context);
    }

    /**
     * The stored user, or an empty one (uid null) when nobody is signed in.
     */
    public UserInfo getUserInfo() {
        String json = preferences.getString(KEY_USER, null);
        // Returning an empty UserInfo rather than null lets callers read its fields without a null
        // check.
        return json == null ? new UserInfo() : gson.fromJson(json, UserInfo.class);
    }

    public void saveUserInfo(UserInfo userInfo) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // sees the new user.
        preferences.edit().putString(KEY_USER, gson.toJson(userInfo)).apply();
    }

    public void clear() {
        preferences.edit().remove(KEY_USER).apply();
    }
}
