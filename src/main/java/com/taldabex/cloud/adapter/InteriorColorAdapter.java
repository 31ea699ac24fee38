/*
 * Shows a list of strings in an adapter-backed list view, one item_car_model row per entry with
 * the string placed in its cs_model_name text. getView inflates a row only when none is offered
 * for reuse, and keeps the row's TextView in a Holder stored as the view's tag, so a reused row
 * skips the view lookup and only has its text replaced.
 */
package com.taldabex.cloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldabex.cloud.R;

import java.util.ArrayList;

public class InteriorColorAdapter extends BaseAdapter {
    Context context;
    ArrayList<String> exteriorNameCnList;
    /**
     * Keeps the passed list itself rather than a copy, so later changes to that list show up once
     * the adapter is notified.
     */
    public InteriorColorAdapter(Context context, ArrayList<String> exteriorNameCnList) {
        this.exteriorNameCnList=exteriorNameCnList;
        this.context=context;
    }

    @Override
    public int getCount() {
        return exteriorNameCnList.size();
    }

    @Override
    public Object getItem(int position) {
        return exteriorNameCnList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot, not the string, when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {

            holder = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_car_model, parent, false);
            holder.carAppearanceName = (TextView) convertView.findViewById(R.id.cs_model_name);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        holder.carAppearanceName.setText(exteriorNameCnList.get(position));

        return convertView;
    }

    class Holder {
        TextView carAppearanceName;
    }
}
