/*
 * Sets the status bar background color and picks light or dark icons for it.
 */
package com.taldabex.cloud.utils.bar;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏颜色
 */
public class StatusBarUtil {

    /**
     * @param color     状态栏背景色
     * @param lightIcon true：浅色（白色）图标文字，用于深色背景；false：深色图标文字
     */
    public static void setStatusBar(Activity activity, int color, boolean lightIcon) {
        Window window = activity.getWindow();
        // Without this flag the window does not draw the bar background, so the color set next
        // would not show.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        View decorView = window.getDecorView();
        // Starts from the current flags so other UI visibility bits are kept.
        int flags = decorView.getSystemUiVisibility();
        if (lightIcon) {
            // Clearing the light-bar bit gives white icons; setting it gives dark ones.
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }
}
