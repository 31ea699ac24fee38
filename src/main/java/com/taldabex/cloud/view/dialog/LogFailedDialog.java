/*
 * Assembles a reminder dialog from dialog_log_failed_reminder with a title, a message and up to
 * four optional buttons: confirm, cancel, workday and holiday. The setters only store texts and
 * listeners. createChangePrice reads them once while building, so setter calls made afterwards do
 * not change an already built dialog. A button whose text is null is hidden. A button that has
 * text but no listener is shown without a click handler. The builder returns a CustomDialog rather
 * than a LogFailedDialog, so the constructor here is not used by it.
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

public class LogFailedDialog extends Dialog {

	public LogFailedDialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * 带contentview的class
	 */
	public static class Builder {
		private Context context;
		// 工作日和节假日按钮的文字
		private String workdayNumberText;
		private String holidayNumberText;


		private String positiveButtonText;
		private String negativeButtonText;
		private String message;
		private String title;
		private View contentView;
		private OnClickListener positiveButtonClickListener;
		private OnClickListener negativeButtonClickListener;
		/**
		 * These two listeners are bound to the work_day and holiday_day views.
		 */
		private OnClickListener workdayButtonClickListener;
		private OnClickListener holidayButtonClickListener;

		/**
		 * 只有一个值的对话框
		 *
		 * @param context
		 */
		public Builder(Context context) {
			this.context = context;
		}



		/**
		 * Set the Dialog message from String
		 *
		 * @param message
		 * @return
		 */
		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		/**
		 * Set the Dialog title from String
		 *
		 * @param title
		 * @return
		 */

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}



		/**
		 * Set a custom content view for the Dialog.
		 *
		 * @param v
		 * @return
		 */
		public Builder setContentView(View v) {
			this.contentView = v;
			return this;
		}

		/**
		 * Set the positive button text and its listener
		 *
		 * @param positiveButtonText
		 * @return
		 */

		public Builder setPositiveButton(String positiveButtonText, OnClickListener listener) {
			this.positiveButtonText = positiveButtonText;
			this.positiveButtonClickListener = listener;
			return this;
		}

		public Builder setNegativeButton(String negativeButtonText,
										 OnClickListener listener) {
			this.negativeButtonText = negativeButtonText;
			this.negativeButtonClickListener = listener;
			return this;
		}


		public Builder setWorkdayButton(String negativeButtonText,
										OnClickListener listener) {
			// The parameter named negativeButtonText holds the workday button's text here.
			this.workdayNumberText = negativeButtonText;
			this.workdayButtonClickListener = listener;
			return this;
		}

		public Builder setHolidayButton(String negativeButtonText,
									  OnClickListener listener) {
			// Here negativeButtonText holds the holiday button's text.
			this.holidayNumberText = negativeButtonText;
			this.holidayButtonClickListener = listener;
			return this;
		}


		/**
		 * 创建提醒对话框
		 *
		 * @return
		 */
		public CustomDialog createChangePrice() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Uses the R.style.Dialog theme and lets the layout fill the width.
			final CustomDialog dialog = new CustomDialog(context, R.style.Dialog);
			View layout = inflater.inflate(R.layout.dialog_log_failed_reminder, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			// 设置确定按钮
			if (positiveButtonText != null) {
				((TextView) layout.findViewById(R.id.dialog_reminder_finish))
						.setText(positiveButtonText);
				// When text is set but no listener is, the confirm button is shown without a click
				// handler.
				if (positiveButtonClickListener != null) {
					((TextView) layout.findViewById(R.id.dialog_reminder_finish))
							.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									positiveButtonClickListener.onClick(dialog,
											DialogInterface.BUTTON_POSITIVE);
								}
							});
				}
			} else {
				// 如果没有确定按钮就隐藏
				layout.findViewById(R.id.dialog_reminder_finish)
						.setVisibility(View.GONE);
			}
			// set the cancel button
			if (negativeButtonText != null) {
				((TextView) layout.findViewById(R.id.dialog_reminder_cancel))
						.setText(negativeButtonText);
				// When text is set but no listener is, the cancel button is shown without a click
				// handler.
				if (negativeButtonClickListener != null) {
					((TextView) layout.findViewById(R.id.dialog_reminder_cancel))
							.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									negativeButtonClickListener.onClick(dialog,
											DialogInterface.BUTTON_NEGATIVE);
								}
							});
				}
			} else {
				// if no cancel button just set the visibility to GONE
				layout.findViewById(R.id.dialog_reminder_cancel).setVisibility(
						View.GONE);
			}

			// set the workday button
			if (workdayNumberText != null) {
				((TextView) layout.findViewById(R.id.work_day))
						.setText(workdayNumberText);
				if (workdayButtonClickListener != null) {
					((TextView) layout.findViewById(R.id.work_day))
							.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									// The workday button reports BUTTON_POSITIVE, the same code as
									// the confirm button, so callers need a separate listener per
									// button to tell them apart.
									workdayButtonClickListener.onClick(dialog,
											DialogInterface.BUTTON_POSITIVE);
								}
							});
				}
			} else {
				layout.findViewById(R.id.work_day).setVisibility(
						View.GONE);
			}

			// set the holiday button
			if (holidayNumberText != null) {
				((TextView) layout.findViewById(R.id.holiday_day))
						.setText(holidayNumberText);
				if (holidayButtonClickListener != null) {
					((TextView) layout.findViewById(R.id.holiday_day))
							.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									// The holiday button also reports BUTTON_POSITIVE, so only the
									// listener object tells it apart from the workday and confirm
									// buttons.
									holidayButtonClickListener.onClick(dialog,
											DialogInterface.BUTTON_POSITIVE);
								}
							});
				}
			} else {
				layout.findViewById(R.id.holiday_day).setVisibility(
						View.GONE);
			}




			// set the title message
			if (title != null) {
				((TextView) layout.findViewById(R.id.dialog_title))
						.setText(title);
			}

			// 消息
			if (message != null) {
				((TextView) layout.findViewById(R.id.message))
						.setText(message);
			}


			// The title and message go to separate views here, dialog_title and message, so both
			// can show at the same time.
			dialog.setContentView(layout);
			return dialog;
		}

	}

}
