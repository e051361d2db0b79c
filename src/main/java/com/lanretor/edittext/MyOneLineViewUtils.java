/*
 * A single static lookup of a string resource through the context's Resources.
 */
package com.lanretor.edittext;

import android.content.Context;

/**
 * Helpers for the texts of MyOneLineView rows.
 */
public class MyOneLineViewUtils {

    public static String getResourcesText(Context context, int id) {
        // An unknown id throws Resources.NotFoundException.
        return context.getResources().getString(id);
    }
}
