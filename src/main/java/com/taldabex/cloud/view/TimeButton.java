/*
 * A button that counts down after a click. The click disables it and posts a one-second tick on a
 * Handler. Each tick lowers the remaining time and redraws the label, and the tick that reaches
 * zero or below restores the idle text and re-enables the button. onDestroy removes any pending
 * tick so none runs after the host is gone.
 */
package com.taldabex.cloud.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

/**
 * 获取短信验证码的倒计时按钮：点击后开始倒计时，期间不可用，结束后恢复"发送验证码"
 */
public class TimeButton extends Button implements View.OnClickListener {
    // LoginActivity按这段文字判断按钮是否空闲
    private static final String IDLE_TEXT = "发送验证码";
    private long lenght = 60 * 1000;// 倒计时长度(ms)
    private long time;// 剩余时间(ms)
    private String textBefore = "";// 倒计时中秒数前的文字
    private String textAfter = "秒后重新获取";// 倒计时中秒数后的文字
    private Handler handler = new Handler();

    /**
     * With lenght 60000 the label shows 60, then 59 down to 1, and the sixtieth tick reaches 0 and
     * resets, so the button is idle again after 60 s. Seconds are truncated: lenght 2500 shows 2,
     * 1, 0 and then resets.
     */
    private Runnable tick = new Runnable() {
        @Override
        public void run() {
            time -= 1000;
            if (time <= 0) {
                resetTimeButton();
                return;
            }
            showTime();
            handler.postDelayed(this, 1000);
        }
    };

    public TimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(IDLE_TEXT);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Drops any pending tick first, so a repeated click restarts the count instead of running
        // two ticks at once.
        handler.removeCallbacks(tick);
        time = lenght;
        setEnabled(false);
        showTime();
        handler.postDelayed(tick, 1000);
    }

    private void showTime() {
        setText(textBefore + time / 1000 + textAfter);
    }

    public TimeButton setTextBefore(String textBefore) {
        this.textBefore = textBefore;
        return this;
    }

    public TimeButton setTextAfter(String textAfter) {
        this.textAfter = textAfter;
        return this;
    }

    public TimeButton setLenght(long lenght) {
        this.lenght = lenght;
        return this;
    }

    /**
     * 停止倒计时，恢复可点击和原文字
     */
    public void resetTimeButton() {
        handler.removeCallbacks(tick);
        setText(IDLE_TEXT);
        setEnabled(true);
    }

    public void onDestroy() {
        handler.removeCallbacks(tick);
    }
}
