/*
 * Backs a list widget with one row per CarModelListItemInfo, drawn in the same
 * R.layout.item_car_model row used for plain model names. Each row shows the name, plus the color
 * when one exists. The caller's list is held by reference and read on each getCount and getView
 * call. Rows are recycled through the Holder tag set when a row is first inflated.
 */
package com.taldabex.cloud.adapter.quotation_pic_selector;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldabex.cloud.R;
import com.taldabex.cloud.resultbean.CarModelListItemInfo;

import java.util.ArrayList;

public class QuotationCarModelColorAdapter extends BaseAdapter {

    Context context;
    ArrayList<CarModelListItemInfo> modelNameCns;

    public QuotationCarModelColorAdapter(Context context,ArrayList<CarModelListItemInfo> modelNameCns) {
        this.modelNameCns = modelNameCns;
        this.context = context;
    }

    @Override
    public int getCount() {
        return modelNameCns.size();
    }

    @Override
    public Object getItem(int position) {
        return modelNameCns.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // With no recycled row, a new row is inflated and its TextView is stored in the tag. A
        // recycled row reuses the tag instead of searching the view tree again.
        if(convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_car_model, parent, false);
            holder.carModelName = (TextView) convertView.findViewById(R.id.cs_model_name);
            convertView.setTag(holder);
        }else {
            holder = (Holder)convertView.getTag();
        }

        // Both null and empty color strings fall back to the bare name, so no dangling separator
        // appears. For example, name "A" with color "Red" shows "A - Red", while name "A" with
        // color "" shows "A".
        if(modelNameCns.get(position).getData_color_name_cn() != null && !modelNameCns.get(position).getData_color_name_cn().isEmpty()){
            holder.carModelName.setText(modelNameCns.get(position).getData_name_cn() + " - " + modelNameCns.get(position).getData_color_name_cn());
        }else {
            holder.carModelName.setText(modelNameCns.get(position).getData_name_cn());
        }

        return convertView;
    }

    class Holder {
        TextView carModelName;
    }
}
