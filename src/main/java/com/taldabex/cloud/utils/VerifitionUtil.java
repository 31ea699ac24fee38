/*
 * Checks whether the active network is connected; the result is null-safe.
 */
package com.taldabex.cloud.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 校验工具
 */
public class VerifitionUtil {

    /**
     * 是否有可用网络
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // A missing active network returns false rather than throwing.
        return info != null && info.isConnected();
    }
}
