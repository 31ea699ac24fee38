/*
 * Holds application-wide state. onCreate loads the saved access token and dealer name from the
 * private "userInfo" preferences into static fields, reads the installed version name, and sets up
 * the shared image loader with default settings. Activities register themselves through
 * addActivity, so exit can finish all of them at once. instance is only set in onCreate, so
 * getInstance returns null until the application has been created.
 */
package com.taldabex.cloud;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 应用入口：保存登录信息，记录打开的Activity以便整体退出，初始化图片加载
 */
public class MainApplication extends Application {

    private static MainApplication instance;
    /**
     * Holds the registered activities. It has no synchronisation, so addActivity and exit are
     * meant to be called from the main thread only.
     */
    private List<Activity> activityList = new LinkedList<Activity>();

    public static String access_token;
    public static String dealer_name;
    public static String Imei = "";
    //推送通道（百度推送）
    public static String ChannelId = "";
    public static String userId = "";
    public static String versonName = "";

    public static MainApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // "not-valid" is the fallback when no token was saved, so access_token is never null after
        // onCreate. dealer_name falls back to an empty string.
        access_token = getSharedPreferences("userInfo", MODE_PRIVATE).getString("access_token", "not-valid");
        dealer_name = getSharedPreferences("userInfo", MODE_PRIVATE).getString("dealer_name", "");
        try {
            versonName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, versonName keeps its initial value "".
            e.printStackTrace();
        }
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    //添加Activity到容器中，已关闭的从容器中移除
    public void addActivity(Activity activity) {
        // Removal goes through the iterator because removing from the list inside a for-each loop
        // would throw ConcurrentModificationException.
        for (Iterator<Activity> it = activityList.iterator(); it.hasNext(); ) {
            if (it.next().isFinishing()) it.remove();
        }
        activityList.add(activity);
    }

    //遍历所有Activity并finish
    public void exit() {
        for (Activity activity : activityList) {
            activity.finish();
        }
        // The list is cleared after every activity is finished, so it no longer holds references
        // to finished activities.
        activityList.clear();
    }
}
