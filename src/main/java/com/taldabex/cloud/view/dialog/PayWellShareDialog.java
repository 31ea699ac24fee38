/*
 * Builds a share prompt dialog from a fixed layout. The only part that can be set is the listener
 * for its finish button, which createPayShare wires to report BUTTON_POSITIVE together with the
 * dialog. Without a listener the button is left unwired, and the dialog is never dismissed here,
 * so the listener must dismiss it.
 */
package com.taldabex.cloud.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taldabex.cloud.R;

/**
 * 拼团支付成功后邀请分享的对话框
 */
public class PayWellShareDialog extends Dialog {

	public PayWellShareDialog(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder {
		private Context context;
		private OnClickListener positiveButtonClickListener;

		public Builder(Context context) {
			this.context = context;
		}

		/**
		 * 设置分享按钮的监听
		 */
		public Builder setPositiveButton(OnClickListener listener) {
			this.positiveButtonClickListener = listener;
			return this;
		}

		public PayWellShareDialog createPayShare() {
			final PayWellShareDialog dialog = new PayWellShareDialog(context, R.style.Dialog);
			View layout = LayoutInflater.from(context).inflate(R.layout.dialog_pay_well_share, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			if (positiveButtonClickListener != null) {
				layout.findViewById(R.id.dialog_reminder_finish).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The listener field is read when the button is tapped, so a later
						// setPositiveButton call on the same Builder changes what this button
						// calls.
						positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
					}
				});
			}
			return dialog;
		}
	}
}
