/*
 * Builds a dialog where the user enters a price adjustment either as an amount or as a point rate,
 * chosen through a radio group. createModifyPrice inflates the layout, blocks cancelling by an
 * outside touch, applies any button texts and listeners, and attaches one of two input watchers.
 * Only one watcher is attached at a time: checking amount or rate removes the other watcher,
 * attaches its own and clears the box. Callers read results after building: getPrice_type gives
 * "AMOUNT" or "RATE", and getPriceOrPoint and getChangeValue read the edit box directly.
 */
package com.taldabex.cloud.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.taldabex.cloud.R;

import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ModifyAllPrice extends Dialog {
	public ModifyAllPrice(@NonNull Context context) {
		super(context);
	}

	public ModifyAllPrice(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder {
		private Context context;

		private TextView cancel_btn;
		private TextView confirm_btn;

		/*******************************************************************************
		 * 成员变量对于英文命名
		 * price_type:调价方式-调金额AMOUNT和调点数RATE
		 * /调点数类型，比率或者金额变量
		 */
		String price_type = "AMOUNT";
		/**
		 * 综合调价Price
		 */
		String guidePrice;
		/**
		 * 调价和加点的Price
		 */
		private CharSequence incrementPrice = "0";


		private String positiveButtonText;
		private String negativeButtonText;

		private OnClickListener positiveButtonClickListener;
		private OnClickListener negativeButtonClickListener;

		//UI控件
		private EditText editView;

		private RadioGroup rg_price_type;



		/**
		 *              调价的Dialog Builder
		 *
		 * @param context 上下文
		 */
		public Builder(Context context) {
			this.context = context;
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
		 * 加点或者调价的数值，Price
		 * priceType是调点和调价的类型标识
		 * 默认调价：AMOUNT; 调点：RATE
		 * @return price_type
		 */
		public String getPrice_type() {
			// Stays "AMOUNT" until the rate button is checked. The watcher attached first,
			// priceTW, matches this default.
			return price_type;
		}

		/**
		 * 返回加点的动态值，该值可能为比率，且有可能需要更改数值范围，本方法直接返回
		 *
		 * @return String 动态值%P
		 */
		public String getPriceOrPoint() {
			// Returns the box text as typed, so "12." keeps its point. It works only after
			// createModifyPrice has set editView, because before that editView is null.
			return editView.getText().toString();
		}

		/**
		 * 获取调价或者加点返回的Value值，如果有小数点，那么就去掉小数点
		 *
		 * @return String 动态值RATE
		 */
		public String getChangeValue() {
			String value = editView.getText().toString();
			// Under either input pattern a point can only be the last character, so "12." becomes
			// "12" and "12.5" is returned unchanged.
			if (value.endsWith(".")) {
				value = value.replace(".", "");
			}
			return value;
		}

		/**
		 * 返回改价的EditTextView，提供用户选择的时候会用到
		 *
		 * @return EditTextView
		 */
		public EditText getEditView() {
			return editView;
		}

		/**
		 * 创建改价的对话框
		 *
		 * @return ModifyAllPrice对象
		 */
		public ModifyAllPrice createModifyPrice() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final ModifyAllPrice dialog = new ModifyAllPrice(context, R.style.Dialog);
			View layout = inflater.inflate(R.layout.dialog_all_price_add, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			// Touches outside the window do not close the dialog. It is closed through the
			// buttons' listeners or the back key.
			dialog.setCanceledOnTouchOutside(false);



			cancel_btn = (TextView) layout.findViewById(R.id.cancel_btn);
			confirm_btn = (TextView) layout.findViewById(R.id.confirm_btn);
			rg_price_type = (RadioGroup) layout.findViewById(R.id.rg_price_type);
			// A null text leaves the button with the text it has in the layout.
			if (negativeButtonText != null) {
				cancel_btn.setText(negativeButtonText);
			}
			if (positiveButtonText != null) {
				confirm_btn.setText(positiveButtonText);
			}

			editView = ((EditText) layout.findViewById(R.id.dialog_edittext));

			priceTW = new TextWatcher() {
				private String beforeChangeText = null;
				@Override
				public void beforeTextChanged(CharSequence s, int start,
											  int count, int after) {
					beforeChangeText = s.toString();
				}

				@Override
				public void onTextChanged(CharSequence s, int start,
										  int before, int count) {
					// 调价的范围，是小数点前五位，小数点后2位。

					Pattern p = Pattern.compile("^(([1-9]{1}\\d{0,4})|([0]{1}))(\\.(\\d){0,2})?$");
					// Amount input accepts 0, or a whole part of 1 to 5 digits with no leading
					// zero, each with up to two decimals. "99999.99" passes. "100000" and "0.123"
					// are rolled back.
					Matcher m = p.matcher(s);
					if (s.toString().isEmpty()) {
						incrementPrice = "0";
					} else if (!m.matches()) {
						// 不符合加点的规则，回滚到上一次的值。
						editView.setText(beforeChangeText);
						// The restored text passes through this same watcher and is stored as
						// incrementPrice. This line then moves the cursor to its end.
						editView.setSelection(editView.getText()
								.length());
					} else {
						incrementPrice = s;
					}

				}

				@Override
				public void afterTextChanged(Editable s) {
					if (s.toString().isEmpty()) {
						incrementPrice = "0";
					}
					if (s.toString().endsWith(".")) {

						// A trailing point is dropped from the stored value, so "5." is kept as
						// "5".
						incrementPrice = s.toString().replace(".", "");
					}
				}
			};

			pointTW = new TextWatcher() {
				private String beforeChangeText = null;

				@Override
				public void beforeTextChanged(CharSequence s, int start,
											  int count, int after) {
					beforeChangeText = s.toString();
				}

				@Override
				public void onTextChanged(CharSequence s, int start,
										  int before, int count) {

					// 整数位为0~99的加点，小数点后为1位。
					Pattern p = Pattern.compile("^(([1-9]{1}\\d{0,1})|([0]{1}))(\\.(\\d){0,1})?$");
					// Rate input accepts 0 to 99 with at most one decimal. "99.9" passes. "100"
					// and "1.25" are rolled back.
					Matcher m = p.matcher(s);
					if (s.toString().isEmpty()) {
						incrementPrice = "0";
					} else if (!m.matches()) {
						// 不符合加点的规则，回滚到上一次的值。
						editView.setText(beforeChangeText);
						editView.setSelection(editView.getText()
								.length());
					} else {
						incrementPrice = s;
					}

				}

				@Override
				public void afterTextChanged(Editable s) {
					if (s.toString().isEmpty()) {
						incrementPrice = "0";
					}
					if (s.toString().endsWith(".")) {
						incrementPrice = s.toString().replace(".", "");
					}
				}
			};
			new DecimalFormat("#####.##");

			// Amount input is watched from the start to match the default price_type. Both watcher
			// fields are already assigned, as the radio listener below requires.
			editView.addTextChangedListener(priceTW);
			rg_price_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) {
					switch (checkedId){
						case R.id.rb_amount:
							price_type="AMOUNT";
							// Removing before adding keeps a single watcher on the box. The
							// cleared text then passes through the newly attached watcher, which
							// sets incrementPrice to "0".
							editView.removeTextChangedListener(pointTW);
							editView.addTextChangedListener(priceTW);
							editView.setText("");
							break;
						case R.id.rb_rate:
							price_type="RATE";
							editView.removeTextChangedListener(priceTW);
							editView.addTextChangedListener(pointTW);
							editView.setText("");
							break;
					}
				}
			});
			// 设置取消按钮
			if (negativeButtonClickListener!=null) {
				cancel_btn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						negativeButtonClickListener.onClick(dialog,
								DialogInterface.BUTTON_NEGATIVE);
					}
				});
			}
			// 设置确定按钮
			if (positiveButtonClickListener!=null) {
				// Listeners receive the dialog itself. Nothing here dismisses it, so a listener
				// that wants the dialog closed must close it.
				confirm_btn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						positiveButtonClickListener.onClick(dialog,
								DialogInterface.BUTTON_POSITIVE);
					}
				});
			}
 			return dialog;
		}

		// 价格和点数的监听
		TextWatcher priceTW;
		TextWatcher pointTW;
	}
}
