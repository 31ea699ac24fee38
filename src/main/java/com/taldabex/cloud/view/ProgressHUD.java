/*
 * A borderless loading dialog with a spinner and optional text. The static show builds it in a
 * fixed order: no title, content layout, transparent window, message, cancel rules, then show. The
 * overload adds a timer that dismisses the dialog after a delay. setMessage can change the text
 * while the dialog is showing.
 */
package com.taldabex.cloud.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.taldabex.cloud.R;

/**
 * 加载中提示框：转圈 + 文字
 */
public class ProgressHUD extends Dialog {

    public ProgressHUD(Context context) {
        super(context);
    }

    /**
     * 更新提示文字，空文字时只显示转圈
     */
    public void setMessage(CharSequence message) {
        // Works only after setContentView has been called; show does this before calling
        // setMessage.
        TextView txt = (TextView) findViewById(R.id.message);
        if (message != null && message.length() > 0) {
            txt.setVisibility(View.VISIBLE);
            txt.setText(message);
        } else {
            txt.setVisibility(View.GONE);
        }
    }

    public static ProgressHUD show(Context context, CharSequence message, boolean cancelable,
                                   OnCancelListener cancelListener) {
        ProgressHUD dialog = new ProgressHUD(context);
        // Must come before setContentView, or the window feature can no longer change.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.progress_hud);
        // Transparent, so only the layout's own box is visible around the spinner.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        // Touches outside never cancel the dialog. Back cancels it only when cancelable is true,
        // which then calls cancelListener.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(cancelListener);
        dialog.show();
        return dialog;
    }

    /**
     * 同上，timeout毫秒后仍在显示则自动关闭
     */
    public static ProgressHUD show(Context context, CharSequence message, boolean cancelable,
                                   OnCancelListener cancelListener, int timeout) {
        final ProgressHUD dialog = show(context, message, cancelable, cancelListener);
        // The Handler binds to the calling thread's looper, so this overload must be called on a
        // thread with a looper, normally the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A dialog already dismissed by the caller is left alone.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }, timeout);
        return dialog;
    }
}
