/*
 * Factories for RecyclerView layout managers: a linear manager with the chosen orientation, and a
 * vertical grid with spanCount columns.
 */
package com.lanretor.baselibrary.utils.recycler;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class RvManagerUtils {

    /**
     * A linear layout manager with the given orientation (RecyclerView.VERTICAL is 1).
     */
    public static LinearLayoutManager setLayoutManager(Context context, int orientation) {
        // false means the items are laid out from the start, not reversed.
        return new LinearLayoutManager(context, orientation, false);
    }

    public static androidx.recyclerview.widget.GridLayoutManager GridLayoutManager(Context context, int spanCount) {
        return new androidx.recyclerview.widget.GridLayoutManager(context, spanCount);
    }
}
