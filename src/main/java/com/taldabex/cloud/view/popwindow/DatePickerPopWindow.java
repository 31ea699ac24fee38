/*
 * Wraps a DatePicker in a full-width popup. The caller's single click listener receives both the
 * confirm tap and the cancel tap and must tell them apart by view id, then read getDate and
 * dismiss the popup itself. setTitle and getDate work on views that the constructor looks up once.
 */
package com.taldabex.cloud.view.popwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.taldabex.cloud.R;

import java.util.Locale;

/**
 * 日期选择弹出框，确定(picker_yes)和取消(picker_no)的点击交给调用者处理
 */
public class DatePickerPopWindow extends PopupWindow {
    private View pickerView;
    DatePicker date_picker;
    TextView picker_title;

    public DatePickerPopWindow(Context context, View.OnClickListener clickListener) {
        super(context);
        pickerView = LayoutInflater.from(context).inflate(R.layout.popwindow_date_picker, null);
        date_picker = (DatePicker) pickerView.findViewById(R.id.date_picker);
        picker_title = (TextView) pickerView.findViewById(R.id.picker_title);
        pickerView.findViewById(R.id.picker_yes).setOnClickListener(clickListener);
        pickerView.findViewById(R.id.picker_no).setOnClickListener(clickListener);
        setContentView(pickerView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.popwin_anim_style);
        // Focusable, so the popup takes input focus from the window beneath it while it is shown.
        setFocusable(true);
    }

    public void setTitle(String title) {
        picker_title.setText(title);
    }

    /**
     * 选中的日期，格式 yyyy-MM-dd
     */
    public String getDate() {
        // DatePicker counts months from 0, so one is added: month index 0 with day 7 prints as 01
        // and 07. The fixed locale keeps the digits ASCII whatever the device language.
        return String.format(Locale.CHINA, "%04d-%02d-%02d", date_picker.getYear(),
                date_picker.getMonth() + 1, date_picker.getDayOfMonth());
    }
}
