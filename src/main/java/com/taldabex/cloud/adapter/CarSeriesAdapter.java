/*
 * Lists car series names, one text row per entry, and recycled rows reuse the holder stored in
 * their tag.
 */
package com.taldabex.cloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldabex.cloud.R;
import com.taldabex.cloud.resultbean.seriesNameCn;

import java.util.ArrayList;

public class CarSeriesAdapter extends BaseAdapter {
    /**
     * Kept by reference and required to be non-null, since getCount calls size on it without a
     * check. Outside changes appear only after notifyDataSetChanged.
     */
    ArrayList<seriesNameCn> seriesNameCns;
    Context                 context;

    public CarSeriesAdapter(Context context, ArrayList<seriesNameCn> seriesNameCns) {
        this.seriesNameCns = seriesNameCns;
        this.context = context;
    }

    @Override
    public int getCount() {
        return seriesNameCns.size();
    }

    @Override
    public Object getItem(int position) {
        return seriesNameCns.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            // Inflating with the parent but attachToRoot false gives the row the parent's layout
            // params without adding it to the parent, which the list view does itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_car_series, parent, false);
            holder.carSeriesName = (TextView) convertView.findViewById(R.id.cs_series_name);
            convertView.setTag(holder);
        }
        else {
            holder = (Holder) convertView.getTag();
        }
        holder.carSeriesName.setText(seriesNameCns.get(position).getSeriesNameCn());
        return convertView;
    }

    class Holder {

        TextView carSeriesName;

    }
}
