/*
 * Finds this device's IPv4 address. It returns null when no network is connected or no suitable
 * address is found.
 */
package com.taldabex.cloud.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * 获取本机IP（下单时上报给支付）
 */
public class IpUtils {

    /**
     * 第一个非回环的IPv4地址；没有网络时返回null
     */
    public static String getIPAddress(Context context) {
        // Checks the connection first, so an offline device returns null without scanning
        // interfaces.
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return null;
        }
        try {
            // Interfaces are scanned in the order the system lists them. The first non-loopback
            // IPv4 address wins, whichever network it belongs to.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            // A socket error is only printed, and the method returns null.
            e.printStackTrace();
        }
        return null;
    }
}
