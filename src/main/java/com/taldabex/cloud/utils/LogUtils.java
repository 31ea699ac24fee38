/*
 * Sends all app logs to the error level under one tag.
 */
package com.taldabex.cloud.utils;

import android.util.Log;

/**
 * 日志工具，统一TAG
 */
public class LogUtils {

    private static final String TAG = "TaldabexCloud";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
