/*
 * An ImageView whose touch handling, zoom and pan belong to a PhotoViewAttacher created in the
 * constructor. The view keeps the attacher's fit current: a new drawable or a size change calls
 * update, which refits the image and drops any zoom. Tap and long-press listeners are handed to
 * the attacher.
 */
package com.taldabex.cloud.zoom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * 可双指缩放、拖动的ImageView，手势由PhotoViewAttacher处理
 */
public class PhotoView extends ImageView {
    private PhotoViewAttacher mAttacher;

    public PhotoView(Context context) {
        super(context);
        // The attacher positions the image through setImageMatrix, which takes effect only with
        // the MATRIX scale type.
        setScaleType(ScaleType.MATRIX);
        mAttacher = new PhotoViewAttacher(this);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // 父类构造时mAttacher还未创建
        if (mAttacher != null) {
            mAttacher.update();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mAttacher.update();
    }

    public void setOnViewTapListener(PhotoViewAttacher.OnViewTapListener listener) {
        mAttacher.setOnViewTapListener(listener);
    }

    /**
     * 触摸事件都交给了attacher，长按也由它识别
     */
    @Override
    public void setOnLongClickListener(OnLongClickListener l) {
        mAttacher.setOnLongClickListener(l);
    }
}
