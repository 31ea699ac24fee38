/*
 * Builds a dialog for entering a quoted price. The Builder collects listeners and a guide price,
 * and createQuotationPrice inflates the layout, binds its views into Builder fields and wires the
 * click handlers. The Builder's getters and setLocation then work on those bound views, so they
 * rely on createQuotationPrice having run first. A text watcher on the entry field undoes any edit
 * that breaks the allowed number format by restoring the previous text, and it keeps the last
 * accepted value in incrementPrice.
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
import android.widget.TextView;

import com.taldabex.cloud.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Has no behaviour of its own; its content and click handling come entirely from
 * Builder.createQuotationPrice.
 */
public class AddQuotationPrice extends Dialog {

    public AddQuotationPrice(@NonNull Context context) {
        super(context);
    }

    public AddQuotationPrice(Context context, int themeResId) {
        super(context, themeResId);
    }


    /**
     * Holds settings until createQuotationPrice runs, then keeps references to the inflated views
     * so the same Builder serves as the dialog's accessor. Calling createQuotationPrice again
     * rebinds these fields to the new layout.
     */
    public static class Builder {
        private Context context;
        /**
         * Joined as is into the guide-price label, so if it is never set the label shows the text
         * null.
         */
        String guidePrice;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;
        private DialogInterface.OnClickListener locationButtonClickListener;
        private String positiveButtonText;
        private String negativeButtonText;

        private TextView guide_price;
        private TextView cancel_btn;
        private TextView confirm_btn;

        private EditText editView;
        private TextView province;
        /**
         * Last accepted entry from the watcher, set to "0" when the field is empty; a trailing dot
         * is removed in afterTextChanged, e.g. "12." is kept as "12".
         */
        private CharSequence incrementPrice="0";

        public Builder(Context context) {
            this.context = context;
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
         * 设置地点按钮监听使能
         *
         * @param listener
         * @return
         */
        public Builder setLocationButton(OnClickListener listener) {
            locationButtonClickListener = listener;
            return this;
        }

        public Builder setGuidePrice(String guidePrice) {
            this.guidePrice = guidePrice;
            return this;
        }

        /**
         * Returns the raw field text, which may be empty or end in a dot such as "12.".
         */
        public String getPriceOrPoint() {
            return editView.getText().toString();
        }

        /**
         * Normalises the entry to two decimals: a trailing dot is stripped, the number is rounded
         * half-up to two places and formatted with "#.00", e.g. "12." gives "12.00" and "12.5"
         * gives "12.50". The pattern has no required integer digit, so 0.5 comes out as ".50". An
         * empty field makes the BigDecimal constructor throw NumberFormatException.
         */
        public String getChangeValue() {
            String result =editView.getText().toString();
            // The watcher's pattern allows at most one dot, so removing every dot here only drops
            // the trailing one.
            if (result.endsWith(".")){
                result=result.replace(".","");
            }
            double value=new BigDecimal(result).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            DecimalFormat df = new DecimalFormat("#.00");
            System.out.println(df.format(value));
            return df.format(value);
        }

        public EditText getEditView() {
            return editView;
        }

        public TextView getLocationView(){
            return province;
        }

        /**
         * Writes into the bound province view, so it works only after createQuotationPrice; before
         * that province is null and this throws NullPointerException.
         */
        public Builder setLocation(String location){
            province.setText(location);
            return this;
        }

        public String getLocation(){
            return  province.getText().toString();
        }

        /**
         * Both watchers are rebuilt on each create; priceTW is the one attached to editView.
         */
        TextWatcher priceTW;
        TextWatcher pointTW;

        /**
         * Inflates with a null parent, adds the layout at full width and wrapped height, disables
         * cancel-on-outside-touch, binds the views, fills the guide-price label and attaches the
         * watcher. A button whose listener was not set gets no click handler.
         */
        public AddQuotationPrice createQuotationPrice() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final AddQuotationPrice dialog = new AddQuotationPrice(context, R.style.Dialog);
            View layout = inflater.inflate(R.layout.dialog_quotation_price_add, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.setCanceledOnTouchOutside(false);
            guide_price= (TextView) layout.findViewById(R.id.guide_price);
            cancel_btn= (TextView) layout.findViewById(R.id.cancel_btn);
            confirm_btn= (TextView) layout.findViewById(R.id.confirm_btn);
            province= (TextView) layout.findViewById(R.id.province);
            editView = (EditText) layout.findViewById(R.id.dialog_edittext);

            guide_price.setText("指导价 : "+guidePrice+"元");

             priceTW = new TextWatcher()    {
                private String beforeChangeText;
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // Saved before every edit so that an invalid result can be undone.
                    beforeChangeText=s.toString();
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Accepts 0 or an integer of one to five digits with no leading zero, then an
                    // optional dot with up to two decimals: "99999.99" and "0." pass, while "012"
                    // and "1.234" fail.
                    Pattern pattern =Pattern.compile("^(([1-9]{1}\\d{0,4})|([0]{1}))(\\.(\\d){0,2})?$");//匹配两位小数
                    Matcher match=pattern.matcher(s);
                    // Clearing the field is allowed and counts as zero.
                    if(s.toString().isEmpty()){
                        incrementPrice ="0";
                    }else if (!match.matches()){
                        // Restoring the saved text re-enters this watcher with text that passed
                        // before, so it is accepted rather than reverted again. The cursor is then
                        // put at the end of the restored text.
                        editView.setText(beforeChangeText);
                        editView.setSelection(editView.getText().length());
                    }else {
                        incrementPrice=s;
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.toString().isEmpty()){
                        incrementPrice="0";
                    }
                    // A trailing dot is stored without it, e.g. "8." is kept as "8".
                    if (s.toString().endsWith(".")){
                        incrementPrice=s.toString().replace(".","");
                    }
                }
            };
             pointTW = new TextWatcher()    {
                private String beforeChangeText;
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    beforeChangeText=s.toString();
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Same scheme as the price pattern but narrower: 0 or one to two digits with
                    // no leading zero, and at most one decimal. So "99.9" passes, while "100" and
                    // "9.99" fail.
                    Pattern pattern =Pattern.compile("^(([1-9]{1}\\d{0,1})|([0]{1}))(\\.(\\d){0,1})?$");//匹配一位小数
                    Matcher match=pattern.matcher(s);
                    if(s.toString().isEmpty()){
                        incrementPrice ="0";
                    }else if (!match.matches()){
                        editView.setText(beforeChangeText);
                        editView.setSelection(editView.getText().length());
                    }else {
                        incrementPrice=s;
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.toString().isEmpty()){
                        incrementPrice="0";
                    }
                    if (s.toString().endsWith(".")){
                        incrementPrice=s.toString().replace(".","");
                    }
                }
            };
           DecimalFormat decimalFormat=new DecimalFormat("#####.##");
            // With this watcher the field accepts up to five integer digits and two decimals.
            editView.addTextChangedListener(priceTW);

            // The which argument is BUTTON_NEGATIVE for cancel and BUTTON_POSITIVE for confirm and
            // the province, so a listener cannot tell the last two apart by it.
            if (negativeButtonClickListener != null) {
                cancel_btn.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        negativeButtonClickListener.onClick(dialog,
                                DialogInterface.BUTTON_NEGATIVE);
                    }
                });

            }

            if (positiveButtonClickListener != null) {
                confirm_btn.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        positiveButtonClickListener.onClick(dialog,
                                DialogInterface.BUTTON_POSITIVE);
                    }
                });
            }
            if (locationButtonClickListener != null) {
                province.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        locationButtonClickListener.onClick(dialog,
                                DialogInterface.BUTTON_POSITIVE);
                    }
                });
            }

            return dialog;
        }

    }
}
