/*
 * Converts dp to pixels and checks that a string is non-empty.
 */
package com.taldabex.cloud.utils;

import android.content.Context;

/**
 * 尺寸换算
 */
public class DensityUtils {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds: 10dp at density 2.75 is 27.5, which becomes 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 非null且非空串
     */
    public static boolean isNotNull(String str) {
        return str != null && !str.isEmpty();
    }
}
