/*
 * Builds a confirmation dialog. The Builder stores a message plus a text and listener for each of
 * two buttons, and createChangePrice inflates the layout, fills in the message and wires both
 * buttons through bindButton. ReminderDialog also uses bindButton, so its hiding and button-code
 * rules apply to both dialogs. Nothing here dismisses the dialog, so a listener has to do that
 * itself.
 */
package com.taldabex.cloud.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldabex.cloud.R;

/**
 * 删除/放弃编辑等确认对话框：一条消息加两个按钮
 */
public class DeleteDialog extends Dialog {

	public DeleteDialog(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder {
		private Context context;
		private String message;
		private String positiveButtonText;
		private String negativeButtonText;
		private OnClickListener positiveButtonClickListener;
		private OnClickListener negativeButtonClickListener;

		public Builder(Context context) {
			this.context = context;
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
		 * 创建确认对话框
		 */
		public DeleteDialog createChangePrice() {
			final DeleteDialog dialog = new DeleteDialog(context, R.style.Dialog);
			// The layout is inflated without a parent, so the params given to addContentView set
			// its size: full width, with a height that fits its content.
			View layout = LayoutInflater.from(context).inflate(R.layout.dialog_delete, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			// A null message leaves the layout's own text in place.
			if (message != null) {
				((TextView) layout.findViewById(R.id.message)).setText(message);
			}
			bindButton(dialog, (TextView) layout.findViewById(R.id.dialog_reminder_finish),
					positiveButtonText, positiveButtonClickListener);
			bindButton(dialog, (TextView) layout.findViewById(R.id.dialog_reminder_cancel),
					negativeButtonText, negativeButtonClickListener);
			return dialog;
		}

		// 没有文字的按钮隐藏
		static void bindButton(final Dialog dialog, TextView button, String text,
				final OnClickListener listener) {
			// A null text hides the button. Text with a null listener shows a button that does
			// nothing when tapped.
			if (text == null) {
				button.setVisibility(View.GONE);
				return;
			}
			button.setText(text);
			if (listener != null) {
				button.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The code comes from the tapped view's id: the cancel view reports
						// BUTTON_NEGATIVE and any other view reports BUTTON_POSITIVE.
						listener.onClick(dialog, v.getId() == R.id.dialog_reminder_cancel
								? DialogInterface.BUTTON_NEGATIVE : DialogInterface.BUTTON_POSITIVE);
					}
				});
			}
		}
	}
}
