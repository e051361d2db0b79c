/*
 * Multiplies dp by the display density, unrounded: 16 dp at density 2.0 gives 32.0 px.
 */
package com.lanretor.baselibrary.utils;

import android.content.Context;

public class DensityHelper {

    public static float dp2px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
