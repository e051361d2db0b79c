/*
 * Wraps one shared Gson instance, which is thread-safe; fromJson takes a Type, so generic results
 * such as lists can be read.
 */
package com.telbevan.college.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * JSON of the app's values, e.g. the answers that a test sends.
 */
public class GsonUtils {
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /** The value of that type read from the JSON; null for an empty text. */
    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
