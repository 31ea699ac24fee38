// Stand-in for Android-PickerView's OptionsPickerView (com.contrarywind:Android-PickerView), not
// served here: a plain single-choice AlertDialog; submit calls onOptionsSelect(index, 0, 0, null).
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView<T> {

    private final Context context;
    private final OnOptionsSelectListener listener;
    private final String submitText;
    private final String cancelText;
    private int selected;
    private List<T> items;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String submitText,
                             String cancelText, int selected) {
        this.context = context;
        this.listener = listener;
        this.submitText = submitText;
        this.cancelText = cancelText;
        this.selected = selected;
    }

    public void setPicker(List<T> optionsItems) {
        items = optionsItems;
    }

    public void show() {
        CharSequence[] labels = new CharSequence[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        // Without setSubmitText or setCancelText the button text here is null, and AlertDialog
        // then hides that button, unlike Android-PickerView, which falls back to its own default
        // confirm and cancel labels.
        new AlertDialog.Builder(context)
                .setSingleChoiceItems(labels, selected, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        selected = which;
                    }
                })
                .setPositiveButton(submitText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onOptionsSelect(selected, 0, 0, null);
                    }
                })
                .setNegativeButton(cancelText, null)
                .show();
    }
}
