/*
 * ListView-style adapter that shows a list of strings, one per row, in the cs_model_name text of
 * the item_car_model layout. Rows are reused through convertView, with a Holder stored as the
 * view's tag so the text view is looked up only when the row is first inflated. The item is the
 * string itself and the item id is the position.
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

public class ExteriorColorAdapter extends BaseAdapter {
    ArrayList<String> exteriorNameCnList;
    Context context;

    public ExteriorColorAdapter(Context context, ArrayList<String> exteriorNameCnList) {
        this.exteriorNameCnList = exteriorNameCnList;
        this.context = context;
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        // A new row is inflated and tagged with its Holder; a reused row gets its Holder back from
        // the tag.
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
