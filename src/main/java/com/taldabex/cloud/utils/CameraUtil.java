/*
 * Saves a bitmap into the system photo gallery.
 */
package com.taldabex.cloud.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;

/**
 * 相册相关
 */
public class CameraUtil {

    /**
     * 把图片存入系统相册（可在子线程调用）
     */
    public static void saveImageToGallery(Context context, Bitmap bitmap) {
        // The current time in milliseconds is used as a unique-enough title for the new gallery
        // entry.
        String fileName = System.currentTimeMillis() + ".jpg";
        // The returned URI string is ignored, so the caller is not told whether the save worked.
        MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, fileName, null);
    }
}
