/*
 * Lets the image picker load images through Glide, center-cropped into its thumbnail views.
 */
package com.taldabex.cloud.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jaiky.imagespickers.ImageLoader;

/**
 * 图片选择器用Glide加载缩略图
 */
public class GlideLoader implements ImageLoader {

    @Override
    public void displayImage(Context context, String path, ImageView imageView) {
        // Glide loads the path in the background and ties the request to the context's lifecycle.
        Glide.with(context)
                .load(path)
                .centerCrop()
                .into(imageView);
    }
}
