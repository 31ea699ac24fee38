/*
 * Backs a list widget with one row per CarModelListItemInfo, and each row shows only the
 * getData_name_cn text in R.layout.item_car_model. The constructor keeps a reference to the
 * caller's list and reads it on every getCount and getView call, so later edits to that list
 * appear once the widget redraws, for example after notifyDataSetChanged.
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

public class QuotationCarModelAdapter extends BaseAdapter {

    Context context;
    ArrayList<CarModelListItemInfo> modelNameCns;

    public QuotationCarModelAdapter(Context context,ArrayList<CarModelListItemInfo> modelNameCns) {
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
        // The id is the position itself, so an id follows the slot and not the item when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // A null convertView means no recycled row is available, so a new row is inflated and its
        // TextView is cached in a Holder tag. Otherwise the tag stored at inflation is reused and
        // findViewById is skipped.
        if(convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_car_model, parent, false);
            holder.carModelName = (TextView) convertView.findViewById(R.id.cs_model_name);
            convertView.setTag(holder);
        }else {
            holder = (Holder)convertView.getTag();
        }

        holder.carModelName.setText(modelNameCns.get(position).getData_name_cn());
        return convertView;
    }

    class Holder {
        TextView carModelName;
    }
}
