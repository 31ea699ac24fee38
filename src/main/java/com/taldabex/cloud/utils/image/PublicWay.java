/*
 * Shares static values across the app: a list of activities and the image selection limits, at
 * most 9 and at least 3 by default.
 */
package com.taldabex.cloud.utils.image;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 存储一些常用的值
 */
public class PublicWay {
    public static List<Activity> activityList = new ArrayList<Activity>();
    /**
     * 一次最多只能选择几张图片
     */
    public static int num = 9;

    /**
     * 最少选择几张
     */
    public static int minNum = 3;
}
