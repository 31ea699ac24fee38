/*
 * Converts a dp margin to pixels and subtracts it from the given width, or from the display width
 * when none is given, to size image items.
 */
package com.taldabex.cloud.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.Display;
import android.view.WindowManager;

/**
 * 计算屏幕宽度，并根据屏幕宽度，设置ImageView宽度，和图片展示宽度
 *
 *
 */
public class ImageWidthHeight {
    public static int getItemWidth(Context context,int mScreentWidth,int marginDIP){
        Rect rect = getScreenRect(context);
        // A width of 0 means the display width from getScreenRect is used.
        mScreentWidth = mScreentWidth==0 ? rect.right:mScreentWidth;
        float margin = changeDIPtoPXdefaultly(context,marginDIP);
        return   (int) (mScreentWidth-margin);
    }
    public static Rect getScreenRect(Context context){
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        return new Rect(0, 0, width, height);
    }


    /** Method to convertDIP to PX according to system "displayMetrics.density" */
    public static float changeDIPtoPXdefaultly(Context context, float DIP){

        //方法:(转换值*分辨率+0.5f)
        float density = context.getResources().getDisplayMetrics().density;
        // The added 0.5 rounds the result. 16 dp at density 2 gives 32.5 px, so getItemWidth with
        // width 1080 returns (int) 1047.5 = 1047.
        return (float) (DIP*density+0.5f);
    }
}
