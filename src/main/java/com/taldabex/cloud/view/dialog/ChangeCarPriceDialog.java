/*
 * Builds a dialog for editing a car price. The Builder holds the title, button texts and
 * listeners, and createChangePrice inflates the layout and wires them. A watcher on the entry
 * field keeps the last valid price in carPrice, which getCarPrice formats to two decimals. The
 * entry field and its watcher are set up only when both a positive button text and a positive
 * listener were given; otherwise editView stays null and typing does not update carPrice.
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

import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChangeCarPriceDialog extends Dialog {

    public ChangeCarPriceDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    public static class Builder {
        private Context context;
        private String title;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;
        private String positiveButtonText;
        private String negativeButtonText;
        /**
         * Null until it is seeded or edited. The watcher stores "0" for an empty field and drops a
         * trailing dot, e.g. "45." becomes "45".
         */
        private CharSequence carPrice;
        private EditText editView;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * 设置确定按钮监听使能
         *
         * @param positiveButtonText
         * @param listener
         * @return
         */
        public Builder setPositiveButton(String positiveButtonText, OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            positiveButtonClickListener = listener;
            return this;
        }

        /**
         * 设置取消按钮监听使能
         *
         * @param negativeButtonText
         * @param listener
         * @return
         */
        public Builder setNegativeButton(String negativeButtonText, OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            negativeButtonClickListener = listener;
            return this;
        }

        /**
         * Null gives "0", an empty value is returned unchanged, and anything else is parsed and
         * formatted with "#####.00", e.g. "12.5" gives "12.50". The pattern has no required
         * integer digit, so a value of 0 comes out as ".00". A seeded value that is not numeric
         * makes Double.parseDouble throw NumberFormatException.
         */
        public String getCarPrice() {
            String s="0";
            if (carPrice==null) {
                s = "0";
            }
            else if( carPrice.toString().isEmpty()){
                s=carPrice.toString();
            }else {
                DecimalFormat df = new DecimalFormat("#####.00");
                s=df.format(Double.parseDouble(carPrice.toString()));
            }
            return s;
        }
        /**
         * Empty input is stored as "0". A null argument throws NullPointerException from toString.
         */
        public void setCarPrice(CharSequence carPrice){
            this.carPrice=carPrice.toString().isEmpty()?"0":carPrice;
        }

        /**
         * Null unless createChangePrice ran with both a positive button text and a positive
         * listener.
         */
        public EditText getEditView() {
            return editView;
        }

        /**
         * A button with null text is hidden, and a button with text but no listener is shown
         * without a click handler. The title is replaced only when one was given; otherwise the
         * layout's own text stays.
         */
        public ChangeCarPriceDialog createChangePrice() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final ChangeCarPriceDialog dialog = new ChangeCarPriceDialog(context, R.style.Dialog);
            View layout = inflater.inflate(R.layout.dialog_modify_car_price, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            if (positiveButtonText != null) {
                ((TextView) layout.findViewById(R.id.dialog_reminder_finish))
                        .setText(positiveButtonText);
                if (positiveButtonClickListener != null) {
                    ((TextView) layout.findViewById(R.id.dialog_reminder_finish))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    positiveButtonClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_POSITIVE);
                                }
                            });
                    // Bound inside the positive-listener branch, which is why editView and the
                    // price tracking depend on that listener.
                    editView = (EditText) layout.findViewById(R.id.dialog_edittext);
                    editView.addTextChangedListener(new TextWatcher() {
                        private String beforeChangeText;
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            beforeChangeText=s.toString();
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // Accepts 0 or an integer of one to five digits with no leading zero,
                            // plus up to two decimals: "12345.67" passes, while "123456" or "00"
                            // is reverted to the previous text.
                            Pattern pattern =Pattern.compile("^(([1-9]{1}\\d{0,4})|([0]{1}))(\\.(\\d){0,2})?$");//匹配两位小数
                            Matcher match=pattern.matcher(s);
                            if(s.toString().isEmpty()){
                                carPrice="0";
                            }else if (!match.matches()){
                                // The restored text passed this check before, so re-entering the
                                // watcher accepts it rather than reverting again. The cursor is
                                // then put back at the end.
                                editView.setText(beforeChangeText);
                                editView.setSelection(editView.getText().length());
                            }else {
                                carPrice=s;
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            if (s.toString().isEmpty()){
                                carPrice="0";
                            }
                            if (s.toString().endsWith(".")){
                                // Only one dot can be present, so removing all of them just drops
                                // the trailing one before the value is stored.
                                carPrice=s.toString().replace(".","");
                            }
                        }
                    });
                }
            } else {
                layout.findViewById(R.id.dialog_reminder_finish).setVisibility(View.GONE);
            }

            if (negativeButtonText != null) {
                ((TextView) layout.findViewById(R.id.dialog_reminder_cancel))
                        .setText(negativeButtonText);
                if (negativeButtonClickListener != null) {
                    ((TextView) layout.findViewById(R.id.dialog_reminder_cancel))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    negativeButtonClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_NEGATIVE);
                                }
                            });
                }
            } else {
                layout.findViewById(R.id.dialog_reminder_cancel).setVisibility(View.GONE);
            }
            if (title != null) {
                ((TextView) layout.findViewById(R.id.dialog_title)).setText(title);
            }

            dialog.setContentView(layout);
            return dialog;
        }

    }
}
