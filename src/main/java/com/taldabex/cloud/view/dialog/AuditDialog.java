/*
 * Builds a review dialog where the user picks pass, reject or a third option reported as
 * toQuotation, optionally with a reason. createAuditDialog inflates the layout, binds the radio
 * buttons and fields into the Builder and wires the listeners. getAuditStatus and getAuditReason
 * read the live radio state, so they work only after creation. Pass and reject sit in rg_type and
 * the third option in rg_other, and each group's listener clears the other, so at most one of the
 * three is checked.
 */
package com.taldabex.cloud.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.taldabex.cloud.R;
import com.taldabex.cloud.utils.LogUtils;

public class AuditDialog extends Dialog {

    public AuditDialog(@NonNull Context context) {
        super(context);
    }

    public AuditDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }


    public static class Builder {
        private Context context;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;
        private String positiveButtonText;
        private String negativeButtonText;

        private TextView cancel_btn;
        private TextView confirm_btn;
        private RadioGroup  rg_type;
        private RadioGroup  rg_other;

        private RadioButton   rb_fail;//不通过
        private RadioButton   rb_pass;//通过
        private RadioButton   rb_other;//待报价
        private LinearLayout  rb_comment_layout;//重新编辑理由View
        private EditText editView;
        /**
         * Written by the radio listeners, but getAuditStatus recomputes it from the buttons before
         * returning it.
         */
        private String data_status="ACTIVE";//提交时的状态 默认 发布
        private String failed_reason="";
        /**
         * Fixed at construction. When false, rg_other and the comment layout are hidden in
         * createAuditDialog.
         */
        boolean show3btn=false;

        public Builder(Context context,boolean show3btn) {
            this.context = context;
            this.show3btn=show3btn;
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
         * Pass maps to ACTIVE and reject maps to AUDIT_REJECTED. Anything else, including no
         * button checked, maps to toQuotation, so with show3btn false and nothing picked the
         * result is still toQuotation.
         */
        public String getAuditStatus(){
            if (rb_pass.isChecked()){
                data_status="ACTIVE";
            }else if (rb_fail.isChecked()){
                data_status="AUDIT_REJECTED";
            }else {
                data_status="toQuotation";
            }
            LogUtils.e("转换后的图片地址：data_status  "+data_status);
            return data_status;
        }
        /**
         * The typed reason counts only while reject is checked; otherwise this returns an empty
         * string even if text remains in the hidden field.
         */
        public String getAuditReason(){
            return rb_fail.isChecked()?editView.getText().toString():"";
        }

        public AuditDialog createAuditDialog() {
            // Must run before the getters, because it binds every view they read. The layout is
            // inflated with a null parent, added at full width and wrapped height, and outside
            // touches do not cancel the dialog.
            AuditDialog dialog = new AuditDialog(context, R.style.Dialog);
            View layout = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_audit, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.setCanceledOnTouchOutside(false);
            cancel_btn= (TextView) layout.findViewById(R.id.cancel_btn);
            confirm_btn= (TextView) layout.findViewById(R.id.confirm_btn);
            rg_type= (RadioGroup) layout.findViewById(R.id.rg_type);
            rg_other= (RadioGroup) layout.findViewById(R.id.rg_other);
            rb_pass= (RadioButton) layout.findViewById(R.id.rb_pass);
            rb_fail= (RadioButton) layout.findViewById(R.id.rb_fail);
            rb_other= (RadioButton) layout.findViewById(R.id.rb_other);
            rb_comment_layout= (LinearLayout) layout.findViewById(R.id.rb_comment_layout);
            editView = (EditText) layout.findViewById(R.id.dialog_edittext);
            if (show3btn){
                rg_other.setVisibility(View.VISIBLE);
                rb_comment_layout.setVisibility(View.VISIBLE);
            }else {
                rg_other.setVisibility(View.GONE);
                rb_comment_layout.setVisibility(View.GONE);
            }

            rg_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // clearCheck from the rg_other listener sends a checkedId of -1, which matches
                    // no case and changes nothing here.
                    switch (checkedId){
                        case R.id.rb_fail:
                            // The reason field is shown only for reject; the pass and third-option
                            // branches hide it.
                            editView.setVisibility(View.VISIBLE);
                            data_status="AUDIT_REJECTED";
                            // Clearing rg_other fires its listener with -1, but rb_other is then
                            // unchecked, so that listener does nothing and the two listeners do
                            // not call each other in a loop.
                            if (rb_fail.isChecked()){
                                rg_other.clearCheck();
                            }
                            LogUtils.e("转换后的图片地址：AUDIT_REJECTED");
                            break;
                        case R.id.rb_pass:
                            editView.setVisibility(View.GONE);
                            data_status="ACTIVE";
                            if (rb_pass.isChecked()){
                                rg_other.clearCheck();
                            }
                            LogUtils.e("转换后的图片地址：rb_pass");
                            break;
                    }
                }
            });
            rg_other.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Skips the -1 callback that arrives when rg_type's listener clears this
                    // group.
                    if (rb_other.isChecked()){
                        switch (checkedId){
                            case R.id.rb_other:
                                data_status="toQuotation";
                                if (rb_other.isChecked()){
                                    rg_type.clearCheck();
                                }
                                editView.setVisibility(View.GONE);
                                LogUtils.e("转换后的图片地址：toQuotation");
                                break;
                        }
                    }
                }
            });

            // The listeners are attached only if they were set before create, and each reports
            // its own button.
            if (negativeButtonClickListener != null) {
                // Without a listener the button has no click handler and tapping it does nothing.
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
            return dialog;
        }

    }
}
