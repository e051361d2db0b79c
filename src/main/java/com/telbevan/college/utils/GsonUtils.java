package com.telbevan.college.utils;

import com.google.gson.Gson;

/**
 * JSON of the app's values, e.g. the answers that a test sends.
 */
public class GsonUtils {
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
