/*
 * Converts between dp, px and sp, and reads the device model and OS version. It also holds
 * location fields as public static strings that any code can overwrite and read.
 */
package com.taldabex.cloud.utils;

import android.content.Context;
import android.os.Build;

/**
 * 设备信息和尺寸换算；IP和位置由定位后写入，未定位时为空串
 */
public class DeviceUtil {

    /**
     * These are shared across the whole app; they start as "" and not null, so reading them before
     * location arrives gives empty text.
     */
    public static String IP = "";
    public static String provinceName = "";
    public static String cityName = "";
    public static String addressName = "";

    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // 16dp at density 3.0 gives 48.5, which truncates to 48px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2sp(Context context, float pxValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Uses the font scale and not density, so a user font size setting changes the result:
        // 42px at scale 3.0 gives 14sp.
        return (int) (pxValue / fontScale + 0.5f);
    }

    /**
     * 手机型号
     */
    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * 系统版本
     */
    public static String getDeviceVersion() {
        return Build.VERSION.RELEASE;
    }
}
