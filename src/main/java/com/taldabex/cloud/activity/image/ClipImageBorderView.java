/*
 * Draws the crop frame: a dimmed overlay around a rectangle and a white outline on it. The
 * rectangle is computed exactly as in ClipZoomImageView.borderRect, so both views need the same
 * padding and Proportion for the frame to match the area that gets cut out.
 */
package com.taldabex.cloud.activity.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * 裁剪框：左右各留mHorizontalPadding，高按比例算出并垂直居中，框外画半透明遮罩
 */
public class ClipImageBorderView extends View {
    private int mHorizontalPadding;
    private Proportion mProportion = Proportion.WIDTH_HEIGHT_DEFAULT;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ClipImageBorderView(Context context) {
        super(context);
    }

    public void setHorizontalPadding(int horizontalPadding) {
        mHorizontalPadding = horizontalPadding;
        invalidate();
    }

    public void setmProportion(Proportion proportion) {
        mProportion = proportion;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Example: a view 720 wide with padding 60 and ratio 5:4 gives width 600 and height
        // 600*4/5 = 480. In a view 1000 tall, top is (1000-480)/2 = 260.
        int width = getWidth() - 2 * mHorizontalPadding;
        int height = width * mProportion.getHeight() / mProportion.getWidth();
        int top = (getHeight() - height) / 2;
        int right = mHorizontalPadding + width;
        // 框外遮罩：上、下、左、右
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.parseColor("#aa000000"));
        canvas.drawRect(0, 0, getWidth(), top, mPaint);
        canvas.drawRect(0, top + height, getWidth(), getHeight(), mPaint);
        canvas.drawRect(0, top, mHorizontalPadding, top + height, mPaint);
        canvas.drawRect(right, top, getWidth(), top + height, mPaint);
        // 白色边框
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.WHITE);
        // A stroke one density unit wide draws the outline 1dp thick on any screen.
        mPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        canvas.drawRect(mHorizontalPadding, top, right, top + height, mPaint);
    }
}
