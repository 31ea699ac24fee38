/*
 * Gives an ImageView pinch zoom, one-finger panning, and tap and long-press callbacks by
 * installing itself as the view's touch listener. Every touch event feeds a scale detector, a
 * gesture detector and a drag tracker; zoom and drag change only the supplementary matrix. update
 * recomputes the fit, and applyMatrix combines both matrices, pulls the image back to centred or
 * edge to edge, and hands the result to the view. Its return value tells the drag tracker when a
 * parent may take over a horizontal gesture.
 */
package com.taldabex.cloud.zoom;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

/**
 * 给ImageView加上双指缩放(1~3倍)、拖动和单击/长按回调。
 * 图片先按fitCenter放进控件(baseMatrix)，缩放和拖动记在suppMatrix里。
 */
public class PhotoViewAttacher implements View.OnTouchListener {
    private static final float MAX_SCALE = 3f;

    private final ImageView mImageView;
    private final Matrix mBaseMatrix = new Matrix();
    private final Matrix mSuppMatrix = new Matrix();
    /**
     * A scratch matrix rebuilt on each applyMatrix as the base matrix followed by the
     * supplementary one; it is the one handed to the ImageView.
     */
    private final Matrix mDrawMatrix = new Matrix();
    private final RectF mRect = new RectF();
    private final float[] mValues = new float[9];
    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;
    private OnViewTapListener mViewTapListener;
    private View.OnLongClickListener mLongClickListener;
    private float mLastX, mLastY;
    private boolean mDragging;// 已记下拖动起点

    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }

    public PhotoViewAttacher(ImageView imageView) {
        mImageView = imageView;
        imageView.setOnTouchListener(this);
        mScaleDetector = new ScaleGestureDetector(imageView.getContext(),
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        float factor = detector.getScaleFactor();
                        float scale = getScale();
                        // 限制在1~MAX_SCALE倍之间
                        if (scale * factor > MAX_SCALE) factor = MAX_SCALE / scale;
                        if (scale * factor < 1f) factor = 1f / scale;
                        mSuppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                        applyMatrix();
                        return true;
                    }
                });
        mGestureDetector = new GestureDetector(imageView.getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onSingleTapUp(MotionEvent e) {
                        if (mViewTapListener != null) {
                            mViewTapListener.onViewTap(mImageView, e.getX(), e.getY());
                        }
                        return true;
                    }

                    @Override
                    public void onLongPress(MotionEvent e) {
                        if (mLongClickListener != null) {
                            mLongClickListener.onLongClick(mImageView);
                        }
                    }
                });
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        mViewTapListener = listener;
    }

    public void setOnLongClickListener(View.OnLongClickListener listener) {
        mLongClickListener = listener;
    }

    /**
     * 图片或控件尺寸变化后重新fitCenter，并清除缩放
     */
    public void update() {
        Drawable d = mImageView.getDrawable();
        int viewWidth = mImageView.getWidth();
        int viewHeight = mImageView.getHeight();
        // Both matrices are reset even when no fit can be computed, so a missing drawable or an
        // unmeasured view leaves the identity and no leftover zoom.
        mBaseMatrix.reset();
        mSuppMatrix.reset();
        if (d != null && viewWidth > 0 && viewHeight > 0) {
            mBaseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, viewWidth, viewHeight), Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    private float getScale() {
        mSuppMatrix.getValues(mValues);
        // Reads only the x scale. The supplementary matrix stays uniform because onScale posts
        // equal x and y factors and nothing else scales it.
        return mValues[Matrix.MSCALE_X];
    }

    /**
     * 修正位置(图片比控件小时居中，否则不留空边)后设给ImageView。
     * 返回水平方向是否被挡住(已到左右边缘)
     */
    private boolean applyMatrix() {
        boolean edgeX = true;
        Drawable d = mImageView.getDrawable();
        if (d != null) {
            mDrawMatrix.set(mBaseMatrix);
            mDrawMatrix.postConcat(mSuppMatrix);
            mRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            mDrawMatrix.mapRect(mRect);
            float dx = fix(mRect.left, mRect.right, mImageView.getWidth());
            float dy = fix(mRect.top, mRect.bottom, mImageView.getHeight());
            // An edge is reported when the image had to be pushed back or is no wider than the
            // view, which means a further horizontal drag cannot scroll it.
            edgeX = dx != 0 || mRect.width() <= mImageView.getWidth();
            mSuppMatrix.postTranslate(dx, dy);
            mDrawMatrix.set(mBaseMatrix);
            mDrawMatrix.postConcat(mSuppMatrix);
        } else {
            mDrawMatrix.reset();
        }
        mImageView.setImageMatrix(mDrawMatrix);
        return edgeX;
    }

    private static float fix(float start, float end, int size) {
        // Content no larger than the view is centred: 300 wide in a 400 view, starting at 20,
        // moves by 30 so it starts at 50. Larger content only loses its gaps: a start at 10 moves
        // by -10, and an end at 350 in a 400 view moves by 50.
        if (end - start <= size) return (size - (end - start)) / 2 - start;
        if (start > 0) return -start;
        if (end < size) return size - end;
        return 0;
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        ViewParent parent = v.getParent();
        mScaleDetector.onTouchEvent(ev);
        mGestureDetector.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // 先不让ViewPager拦截，拖到边缘时再放开
                if (parent != null) parent.requestDisallowInterceptTouchEvent(true);
                mLastX = ev.getX();
                mLastY = ev.getY();
                mDragging = true;
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_POINTER_DOWN:
                // 手指数变化，以剩下的手指重新开始拖动
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // The first move after a down or a change in finger count only records the
                // position. Later moves pan by the difference, so a changed finger count never
                // makes the image jump.
                if (ev.getPointerCount() == 1 && !mScaleDetector.isInProgress()) {
                    if (mDragging) {
                        mSuppMatrix.postTranslate(ev.getX() - mLastX, ev.getY() - mLastY);
                        // Reaching a horizontal edge lets the parent intercept again, so a swipe
                        // at the border can become a page change.
                        if (applyMatrix() && parent != null) {
                            parent.requestDisallowInterceptTouchEvent(false);
                        }
                    }
                    mLastX = ev.getX();
                    mLastY = ev.getY();
                    mDragging = true;
                }
                break;
        }
        // Always consuming the event means the view's own click and long-click handling never
        // runs, which is why those callbacks are kept here.
        return true;
    }
}
