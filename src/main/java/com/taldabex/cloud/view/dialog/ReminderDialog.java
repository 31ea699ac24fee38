/*
 * Builds a reminder dialog with an optional title, message and two buttons. The Builder stores
 * each value, and createChangePrice inflates the layout, overwrites only the title and message
 * that were set, then wires both buttons through DeleteDialog.Builder.bindButton. The buttons
 * therefore follow DeleteDialog's rules: a null text hides a button, the cancel view reports
 * BUTTON_NEGATIVE and the other view BUTTON_POSITIVE, and nothing here dismisses the dialog.
 */
package com.taldabex.cloud.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldabex.cloud.R;

/**
 * 带标题的提醒对话框；未设标题和消息时显示布局里的默认文字
 */
public class ReminderDialog extends Dialog {

	public ReminderDialog(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder {
		private Context context;
		private String title;
		private String message;
		private String positiveButtonText;
		private String negativeButtonText;
		private OnClickListener positiveButtonClickListener;
		private OnClickListener negativeButtonClickListener;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setPositiveButton(String positiveButtonText, OnClickListener listener) {
			this.positiveButtonText = positiveButtonText;
			this.positiveButtonClickListener = listener;
			return this;
		}

		public Builder setNegativeButton(String negativeButtonText, OnClickListener listener) {
			this.negativeButtonText = negativeButtonText;
			this.negativeButtonClickListener = listener;
			return this;
		}

		/**
		 * 创建提醒对话框
		 */
		public ReminderDialog createChangePrice() {
			ReminderDialog dialog = new ReminderDialog(context, R.style.Dialog);
			// The layout is inflated without a parent; the params passed to addContentView give it
			// full width and a height that fits its content.
			View layout = LayoutInflater.from(context).inflate(R.layout.dialog_reminder, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			// Null keeps the layout's default text, while an empty string still replaces it.
			if (title != null) {
				((TextView) layout.findViewById(R.id.dialog_title)).setText(title);
			}
			if (message != null) {
				((TextView) layout.findViewById(R.id.message)).setText(message);
			}
			DeleteDialog.Builder.bindButton(dialog, (TextView) layout.findViewById(R.id.dialog_reminder_finish),
					positiveButtonText, positiveButtonClickListener);
			DeleteDialog.Builder.bindButton(dialog, (TextView) layout.findViewById(R.id.dialog_reminder_cancel),
					negativeButtonText, negativeButtonClickListener);
			return dialog;
		}
	}
}
