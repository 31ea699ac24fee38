/*
 * Lists car model names, one text row per entry, and reuses rows through a holder kept in each
 * view's tag.
 */
package com.taldabex.cloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldabex.cloud.R;
import com.taldabex.cloud.resultbean.modelNameCn;

import java.util.ArrayList;

public class CarModelAdapter extends BaseAdapter {

    /**
     * Held by reference, so callers that change this list must call notifyDataSetChanged
     * afterwards. It must be non-null because getCount calls size on it directly.
     */
    ArrayList<modelNameCn> modelNameCns;
    Context context;

    public CarModelAdapter(Context context, ArrayList<modelNameCn> modelNameCns) {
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
        // A fresh row is inflated and given a holder only when no recycled view is passed in.
        // Otherwise the holder from the tag supplies the text view without another lookup.
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_car_model, parent, false);
            holder.carModelName = (TextView) convertView.findViewById(R.id.cs_model_name);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        holder.carModelName.setText(modelNameCns.get(position).getModelNameCn());
        return convertView;
    }

    class Holder {

        TextView carModelName;

    }
}
