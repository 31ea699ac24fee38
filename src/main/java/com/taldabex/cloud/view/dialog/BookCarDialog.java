/*
 * Builds a dialog that shows a seller's name and phone when they are given, takes a free-text
 * note, and reports confirmation through an optional listener. createBookCarDialog inflates the
 * layout and binds the views into the Builder, and getAuditReason reads the note from the bound
 * field, so it needs creation first. Tapping the phone number starts a view intent on a tel: URI,
 * and cancel always dismisses the dialog.
 */
package com.taldabex.cloud.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldabex.cloud.R;

public class BookCarDialog extends Dialog {

    public BookCarDialog(@NonNull Context context) {
        super(context);
    }

    public BookCarDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }


    public static class Builder {
        private Context context;
        private DialogInterface.OnClickListener positiveButtonClickListener;

        LinearLayout seller_name_layout;
        LinearLayout seller_phone_layout;
        TextView seller_name;
        TextView seller_phone;
        EditText dialog_edittext;
        TextView cancel_btn;
        TextView confirm_btn;
        String name;
        String phone;

        /**
         * Name and phone are fixed here and used only by createBookCarDialog.
         */
        public Builder(Context context,String name,String phone) {
            this.context = context;
            this.name = name;
            this.phone = phone;
        }

        /**
         * 设置确定按钮监听使能
         *
         * @param listener
         * @return
         */
        public Builder setPositiveButton(OnClickListener listener) {
            positiveButtonClickListener = listener;
            return this;
        }

        /**
         * Returns the note as typed, possibly empty; before createBookCarDialog the field is null
         * and this throws NullPointerException.
         */
        public String getAuditReason(){
            return dialog_edittext.getText().toString();
        }

        public BookCarDialog createBookCarDialog() {
            BookCarDialog dialog = new BookCarDialog(context, R.style.Dialog);
            View layout = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_bookcar, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.setCanceledOnTouchOutside(false);
            seller_name_layout= (LinearLayout) layout.findViewById(R.id.seller_name_layout);
            seller_phone_layout= (LinearLayout) layout.findViewById(R.id.seller_phone_layout);
            seller_name= (TextView) layout.findViewById(R.id.seller_name);
            seller_phone= (TextView) layout.findViewById(R.id.seller_phone);
            dialog_edittext= (EditText) layout.findViewById(R.id.dialog_edittext);
            cancel_btn= (TextView) layout.findViewById(R.id.cancel_btn);
            confirm_btn= (TextView) layout.findViewById(R.id.confirm_btn);
            // Rows are only ever made visible here. A null or empty value leaves its row at
            // whatever visibility the layout gives it.
            if (name!=null&&!name.isEmpty()){
                seller_name_layout.setVisibility(View.VISIBLE);
                seller_name.setText(name);
            }
            if (phone!=null && !phone.isEmpty()){
                seller_phone_layout.setVisibility(View.VISIBLE);
                seller_phone.setText(phone);
            }
            // Attached whether or not the phone row was shown. ACTION_VIEW on a tel: URI lets the
            // system open a dialer with the number filled in, without placing the call.
            seller_phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri data = Uri.parse("tel:" + phone);
                    intent.setData(data);
                    context.startActivity(intent);
                }
            });

            // Without a listener the confirm button gets no handler and tapping it does nothing.
            if (positiveButtonClickListener != null) {
                confirm_btn.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        positiveButtonClickListener.onClick(dialog,
                                DialogInterface.BUTTON_POSITIVE);
                    }
                });
            }

            // Cancel needs no listener because it always closes the dialog.
            cancel_btn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            return dialog;
        }

    }
}
