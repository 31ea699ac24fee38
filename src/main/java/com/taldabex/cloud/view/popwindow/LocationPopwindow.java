/*
 * A full-width popup that lists a fixed array of province names. A tap on a row passes that name
 * to callBackChange, which each subclass implements. The adapter is built from the same array, so
 * a row position indexes PROVINCES directly. Nothing here dismisses the popup after a choice.
 */
package com.taldabex.cloud.view.popwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.taldabex.cloud.R;

/**
 * 选择省份的弹出框，选中后通过callBackChange把省份传给调用者
 */
public abstract class LocationPopwindow extends PopupWindow {
    /**
     * Row order follows this array: position 0 yields 北京 and the last position yields 澳门.
     */
    static final String[] PROVINCES = {"北京", "天津", "上海", "重庆", "河北", "山西", "辽宁", "吉林",
            "黑龙江", "江苏", "浙江", "安徽", "福建", "江西", "山东", "河南", "湖北", "湖南", "广东",
            "海南", "四川", "贵州", "云南", "陕西", "甘肃", "青海", "台湾", "内蒙古", "广西", "西藏",
            "宁夏", "新疆", "香港", "澳门"};

    public LocationPopwindow(Context context) {
        super(context);
        View locationView = LayoutInflater.from(context).inflate(R.layout.popwindow_location, null);
        ListView location_list = (ListView) locationView.findViewById(R.id.location_list);
        location_list.setAdapter(new ArrayAdapter<String>(context,
                android.R.layout.simple_list_item_1, PROVINCES));
        location_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                callBackChange(PROVINCES[position]);
            }
        });
        setContentView(locationView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Called from the item click on the UI thread, once per tap, including repeated taps on the
     * same row.
     */
    protected abstract void callBackChange(String data);
}
