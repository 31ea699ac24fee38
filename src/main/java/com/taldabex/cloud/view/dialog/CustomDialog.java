/*
 * Builds a price-change dialog whose edit box shows a percentage, while callers set and read the
 * value as a fraction. The Builder setters only store texts and listeners. createChangePrice
 * inflates the layout and shows or hides the confirm and cancel buttons. Only when both a confirm
 * text and a confirm listener are set does it load ratio into the box multiplied by 100 and attach
 * a watcher that keeps ratio in step with valid input. getRatioString divides by 100 again, so
 * setRatio("0.035") shows 3.5 and, if left unedited, reads back as 0.035.
 */
package com.taldabex.cloud.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.taldabex.cloud.R;
import com.taldabex.cloud.utils.LogUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CustomDialog extends Dialog {

	public CustomDialog(Context context) {
		super(context);
	}

	public CustomDialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * 带contentview的class
	 */
	public static class Builder {
		/**
		 * 调价或加点的值
		 */
		private CharSequence ratio;
		private Context context;
		private String positiveButtonText;
		private String negativeButtonText;
		private String message;
		private String title;
		private View contentView;
		private OnClickListener positiveButtonClickListener;
		private OnClickListener negativeButtonClickListener;
		private OnClickListener cancelButtonClickListener;
		//是否隐藏关闭按钮
		private boolean hideCloseButton = false;

		/**
		 * 只有一个值的对话框
		 *
		 * @param context
		 */
		public Builder(Context context) {
			this.context = context;
		}

		public Builder setRatio(String value) {

			// An empty value is stored as "0" so the later parse and division have a number to
			// work on. A null value throws here on isEmpty().
			ratio = value.isEmpty() ? "0" : value;
			return this;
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
		 * Set the Dialog message from resource
		 *
		 * @param message
		 * @return
		 */
		public Builder setMessage(int message) {
			this.message = (String) context.getText(message);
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
		 * Set whether the close button is hidden
		 *
		 * @param hide
		 * @return
		 */

		public Builder setHideCloseButton(boolean hide) {
			this.hideCloseButton = hide;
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
		 * Set the positive button resource and it's listener
		 *
		 * @param positiveButtonText
		 * @return
		 */
		public Builder setPositiveButton(int positiveButtonText,
				OnClickListener listener) {
			this.positiveButtonText = (String) context.getText(positiveButtonText);
			this.positiveButtonClickListener = listener;
			return this;
		}

		public Builder setPositiveButton(String positiveButtonText,
				OnClickListener listener) {
			this.positiveButtonText = positiveButtonText;
			this.positiveButtonClickListener = listener;
			return this;
		}

		public Builder setNegativeButton(int negativeButtonText,
				OnClickListener listener) {
			this.negativeButtonText = (String) context.getText(negativeButtonText);
			this.negativeButtonClickListener = listener;
			return this;
		}

		public Builder setNegativeButton(String negativeButtonText,
				OnClickListener listener) {
			this.negativeButtonText = negativeButtonText;
			this.negativeButtonClickListener = listener;
			return this;
		}

		public Builder setCancelButton(OnClickListener listener) {
			this.cancelButtonClickListener = listener;
			return this;
		}

		/**
		 * 创建改价的对话框
		 *
		 * @return
		 */
		public CustomDialog createChangePrice() {
			LayoutInflater inflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final CustomDialog dialog = new CustomDialog(context, R.style.Dialog);
			// 改价的对话框布局
			View layout = inflater.inflate(R.layout.dialog_changeprice, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			// set the confirm button
			if (positiveButtonText != null) {
				((TextView) layout.findViewById(R.id.dialog_reminder_finish))
						.setText(positiveButtonText);
				// Without a listener the confirm button only shows its text. In that case the edit
				// box is neither filled nor watched, and getRatioString returns the setRatio value
				// divided by 100.
				if (positiveButtonClickListener != null) {
					((TextView) layout.findViewById(R.id.dialog_reminder_finish))
							.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									positiveButtonClickListener.onClick(dialog,
											DialogInterface.BUTTON_POSITIVE);
								}
							});
					editView = ((EditText) layout.findViewById(R.id.dialog_edittext));
					DecimalFormat decimalFormat = new DecimalFormat("#####.##");
					// setRatio must have been called before building, because ratio is read here
					// with toString().
					String ratio = CustomDialog.Builder.this.ratio.toString();
					// Converts the fraction to a percentage for display: 0.035 times 100 is
					// 3.5000000000000004, which the pattern #####.## formats as "3.5".
					ratio = decimalFormat.format(Double.parseDouble(ratio)*100);
					// The stored value becomes the percentage, so getRatioString gives back the
					// original fraction even if the user never edits.
					CustomDialog.Builder.this.ratio = ratio;
					editView.setText(ratio.toString());
					// Puts the cursor after the prefilled text.
					editView.setSelection(ratio.toString().length());
					editView.requestFocus(); 
					editView.addTextChangedListener(new TextWatcher() {
						private String beforeChangeText = null;

						@Override
						public void beforeTextChanged(CharSequence s, int start,
								int count, int after) {
							beforeChangeText = s.toString();
						}

						@Override
						public void onTextChanged(CharSequence s, int start,
								int before, int count) {
							// Accepts 0, or a whole number from 1 to 999 with no leading zero,
							// each followed by at most two decimals. "12.5" and "0.75" pass.
							// "1000", "05" and "1.234" fail.
							Pattern p = Pattern
									.compile("^(([1-9]{1}\\d{0,2})|([0]{1}))(\\.(\\d){0,2})?$");
							Matcher m = p.matcher(s);

							// Clearing the box stores "0", so getRatioString then returns 0.
							if (s.toString().isEmpty()) {
								CustomDialog.Builder.this.ratio = "0";
							} else if (!m.matches()) {
								// Invalid input is undone by restoring the text captured in
								// beforeTextChanged. That setText re-enters this watcher with the
								// restored text, which is then stored as ratio.
								editView.setText(beforeChangeText);
								editView.setSelection(editView.getText().toString()
										.length());
							} else {
								CustomDialog.Builder.this.ratio = s;
							}
						}

						@Override
						public void afterTextChanged(Editable s) {
							if (s.toString().isEmpty()) {
								CustomDialog.Builder.this.ratio = "0";
							}
							// A trailing point is stripped from the stored value, so "12." is kept
							// as "12".
							if (s.toString().endsWith(".")) {
								CustomDialog.Builder.this.ratio = s.toString()
										.replace(".", "");
							}
						}
					});
				}
			} else {
				// if no confirm button just set the visibility to GONE
				layout.findViewById(R.id.dialog_reminder_finish)
						.setVisibility(View.GONE);
			}
			// set the cancel button
			if (negativeButtonText != null) {
				((TextView) layout.findViewById(R.id.dialog_reminder_cancel))
						.setText(negativeButtonText);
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
			// set the content message

			if (message != null) {
				((TextView) layout.findViewById(R.id.dialog_title))
						.setText(message);
			}

			// set the title message
			if (title != null) {
				((TextView) layout.findViewById(R.id.dialog_title))
						.setText(title);
			}
			// Both message and title are written into dialog_title. When both are set the title
			// shows, because it is applied second.
			dialog.setContentView(layout);
			return dialog;
		}


		private EditText editView;

		/**
		 * 获取改价的动态值，返回值为输入值除以100
		 *
		 * @return 动态值Ratio
		 */
		public String getRatioString() {
			LogUtils.e("浮点的值："+ratio.toString());
			// Dividing by 100 always gives an exact result, so this BigDecimal division cannot run
			// out of digits. For example, "12.5" becomes 0.125.
			BigDecimal bigDecimal = new BigDecimal(ratio.toString()).divide(new BigDecimal("100"));
			String ratio = bigDecimal.toString();
			return ratio;
		}
	}

}
