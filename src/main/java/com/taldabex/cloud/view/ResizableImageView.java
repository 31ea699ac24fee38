/*
 * Measures an ImageView so its width fills the width the parent offers and its height follows the
 * drawable's aspect ratio; with no drawable, or one of unknown size, it measures as a plain
 * ImageView.
 */
package com.taldabex.cloud.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 宽度撑满，高度按图片宽高比算出：高 = 宽 * 图高 / 图宽
 */
public class ResizableImageView extends ImageView {

    public ResizableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();
        // 没有图片或尺寸未知时按普通ImageView测量
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The division is on integers, so a width of 1080 with an 800×600 drawable gives
        // 1080*600/800 = 810.
        int height = width * d.getIntrinsicHeight() / d.getIntrinsicWidth();
        setMeasuredDimension(width, height);
    }
}
