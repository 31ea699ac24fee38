/*
 * Reports whether the active network is connected. A null active network counts as offline.
 */
package com.taldabex.cloud.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态工具
 */
public class NetUtil {

    /**
     * 当前是否连上网络
     */
    public static boolean isAccessNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // Both checks are needed: a network can be present but not yet connected.
        return info != null && info.isConnected();
    }
}
