/*
 * A vertical A-Z index bar. It splits its height evenly over the 26 letters and draws each one
 * centered in its slot. A touch is mapped to a slot. When the touched letter changes, it
 * highlights the letter, notifies the listener and shows the letter in the linked text view.
 * Lifting or cancelling clears the highlight and hides that view.
 */
package com.taldabex.cloud.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 右侧A-Z字母快速定位栏，触摸到的字母回调给监听并显示在中部提示框
 */
public class QuicLocationBar extends View {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    private OnTouchLetterChangedListener mListener;
    private TextView mTextDialog;
    private int choose = -1;// 当前触摸的字母，-1为未触摸
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Cached once so measuring and text size scale with screen density.
     */
    private float density;

    public QuicLocationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        // 12dp text, scaled to pixels here because Paint works in pixels.
        paint.setTextSize(12 * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public interface OnTouchLetterChangedListener {
        void touchLetterChanged(String s);
    }

    public void setOnTouchLitterChangedListener(OnTouchLetterChangedListener listener) {
        mListener = listener;
    }

    public void setTextDialog(TextView textDialog) {
        mTextDialog = textDialog;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // wrap_content时每个字母占18dp高，宽24dp
        setMeasuredDimension(resolveSize((int) (24 * density), widthMeasureSpec),
                resolveSize((int) (18 * density * LETTERS.length), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each letter gets an equal slice of the real height, whatever size was measured.
        float itemHeight = getHeight() / (float) LETTERS.length;
        // ascent is negative, so subtracting this moves the baseline down until the text's center
        // sits on the slot center.
        float offset = (paint.ascent() + paint.descent()) / 2;
        for (int i = 0; i < LETTERS.length; i++) {
            // The touched letter is blue; the others are grey.
            paint.setColor(i == choose ? Color.parseColor("#008be8") : Color.parseColor("#666666"));
            canvas.drawText(LETTERS[i], getWidth() / 2f, itemHeight * i + itemHeight / 2 - offset, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With height 936px, y=100 gives 100/936×26 ≈ 2.78, which becomes 2, "C". A small negative
        // y truncates to 0 ("A"). A y below the bar gives 26 or more, which is ignored.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clearing the choice lets the same letter fire again on the next touch.
                choose = -1;
                if (mTextDialog != null) {
                    mTextDialog.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                // 按下或滑到另一个字母时才回调
                if (index != choose && index >= 0 && index < LETTERS.length) {
                    choose = index;
                    if (mListener != null) {
                        mListener.touchLetterChanged(LETTERS[index]);
                    }
                    if (mTextDialog != null) {
                        mTextDialog.setText(LETTERS[index]);
                        mTextDialog.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
        // Redraws on every event so the highlight follows the finger.
        invalidate();
        // Consumes every event so move and up events keep arriving after the down.
        return true;
    }
}
