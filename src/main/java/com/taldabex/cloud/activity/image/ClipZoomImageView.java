/*
 * Lets the user pan and pinch an image behind the crop frame, then cut out the framed part. All
 * movement goes through one Matrix. reset() sets the starting scale and position, and the scale
 * listener and onTouch add changes to it. Each change ends in checkBorder(), which moves the image
 * back so it still covers the frame. The frame comes from borderRect(), which must match
 * ClipImageBorderView's geometry.
 */
package com.taldabex.cloud.activity.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * 裁剪用的可缩放拖动的ImageView。图片始终盖满裁剪框(与ClipImageBorderView同一位置)，
 * 最多放大到铺满时的4倍；clip()返回框内的图
 */
public class ClipZoomImageView extends ImageView implements View.OnTouchListener {
    private int mHorizontalPadding;
    private Proportion mProportion = Proportion.WIDTH_HEIGHT_DEFAULT;
    private final Matrix mMatrix = new Matrix();
    private final RectF mRect = new RectF();
    private final float[] mValues = new float[9];
    /**
     * Recomputed by reset(); pinching keeps the scale between this value and four times it.
     */
    private float mMinScale = 1f;// 刚好盖满裁剪框的缩放
    private float mLastX, mLastY;
    private boolean mDragging;
    private ScaleGestureDetector mScaleDetector;

    public ClipZoomImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float scale = getScale();
                // Clamp example: with mMinScale 1, current scale 2.8 and factor 1.5, the result
                // would be 4.2, so factor becomes 4/2.8 (about 1.43) and the scale lands on 4.
                if (scale * factor > mMinScale * 4) factor = mMinScale * 4 / scale;
                if (scale * factor < mMinScale) factor = mMinScale / scale;
                mMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                // Scaling around the focus point can pull an edge inside the frame, so the image
                // is shifted back.
                checkBorder();
                return true;
            }
        });
        setOnTouchListener(this);
    }

    public void setHorizontalPadding(int horizontalPadding) {
        mHorizontalPadding = horizontalPadding;
    }

    public void setProportion(Proportion proportion) {
        mProportion = proportion;
        // A new ratio changes the frame, so the minimum scale and the position are recomputed.
        reset();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        reset();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // reset() returns early while the width is zero, so this is where a drawable set before
        // layout is first placed.
        reset();
    }

    private Rect borderRect() {
        int width = getWidth() - 2 * mHorizontalPadding;
        int height = width * mProportion.getHeight() / mProportion.getWidth();
        int top = (getHeight() - height) / 2;
        return new Rect(mHorizontalPadding, top, mHorizontalPadding + width, top + height);
    }

    /**
     * 图片缩放到刚好盖满裁剪框，并居中在框上
     */
    private void reset() {
        Drawable d = getDrawable();
        if (d == null || getWidth() == 0) {
            return;
        }
        Rect border = borderRect();
        int dw = d.getIntrinsicWidth();
        int dh = d.getIntrinsicHeight();
        // The larger ratio makes both sides cover the frame. Example: a 600x600 frame and a
        // 1200x800 image give max(0.5, 0.75) = 0.75, so the image is drawn at 900x600.
        mMinScale = Math.max(border.width() / (float) dw, border.height() / (float) dh);
        mMatrix.setScale(mMinScale, mMinScale);
        // Centers the scaled image on the frame; in the example the x offset is centerX - 450.
        mMatrix.postTranslate(border.centerX() - dw * mMinScale / 2, border.centerY() - dh * mMinScale / 2);
        setImageMatrix(mMatrix);
    }

    private float getScale() {
        mMatrix.getValues(mValues);
        // The matrix only ever receives uniform scales and translations, so its x scale is the
        // current zoom.
        return mValues[Matrix.MSCALE_X];
    }

    /**
     * 图片边缘不得进入裁剪框内
     */
    private void checkBorder() {
        Drawable d = getDrawable();
        Rect border = borderRect();
        mRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        mMatrix.mapRect(mRect);
        float dx = 0, dy = 0;
        // The scale never drops below mMinScale, so the image covers the frame and only one side
        // per axis can be out. Example: left edge at 70 with frame left at 60 gives dx = -10.
        if (mRect.left > border.left) dx = border.left - mRect.left;
        else if (mRect.right < border.right) dx = border.right - mRect.right;
        if (mRect.top > border.top) dy = border.top - mRect.top;
        else if (mRect.bottom < border.bottom) dy = border.bottom - mRect.bottom;
        mMatrix.postTranslate(dx, dy);
        setImageMatrix(mMatrix);
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        if (getDrawable() == null) {
            return true;
        }
        mScaleDetector.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = ev.getX();
                mLastY = ev.getY();
                mDragging = true;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // 手指数变化，以剩下的手指重新开始拖动
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getPointerCount() == 1 && !mScaleDetector.isInProgress()) {
                    // The first move after a pointer change only records the position, so the
                    // image doesn't jump by the distance between fingers.
                    if (mDragging) {
                        mMatrix.postTranslate(ev.getX() - mLastX, ev.getY() - mLastY);
                        checkBorder();
                    }
                    mLastX = ev.getX();
                    mLastY = ev.getY();
                    mDragging = true;
                }
                break;
        }
        return true;
    }

    /**
     * 把当前显示画到位图上，截出裁剪框内的部分
     */
    public Bitmap clip() {
        // Needs a laid-out view: the bitmap takes the view's size, and the frame rectangle must
        // lie inside it.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        Rect border = borderRect();
        return Bitmap.createBitmap(bitmap, border.left, border.top, border.width(), border.height());
    }
}
