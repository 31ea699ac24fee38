/*
 * Resolves an image Uri to a file path and reads the photo's rotation from its EXIF data. The two
 * work as a pair: getPath gives the path that getExifOrientation needs.
 */
package com.taldabex.cloud.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.IOException;

/**
 * 图片路径与旋转角度
 */
public class NmsCommonUtils {

    /**
     * content://的Uri查媒体库得到文件路径，其他Uri直接取path
     */
    public static String getPath(Context context, Uri uri) {
        // A content Uri needs a media store lookup; a file Uri already carries its path.
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            // Asks only for the DATA column, which holds the file path.
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        return cursor.getString(0);
                    }
                } finally {
                    cursor.close();
                }
            }
            // Null means the provider returned no cursor or no row.
            return null;
        }
        return uri.getPath();
    }

    /**
     * 读取图片EXIF中的旋转角度：0、90、180、270
     */
    public static int getExifOrientation(String filepath) {
        // Any orientation other than the three rotations, or a read error, leaves the degree at 0.
        int degree = 0;
        try {
            ExifInterface exif = new ExifInterface(filepath);
            // A missing tag defaults to normal. Mirrored or transposed values fall through, so
            // they also give 0.
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            // An unreadable file is only logged, and the method returns 0.
            e.printStackTrace();
        }
        return degree;
    }
}
