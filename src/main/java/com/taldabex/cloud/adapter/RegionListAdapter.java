/*
 * Feeds a plain list of region names to an AdapterView. It shows one text row per string and
 * highlights the row whose text equals the default string passed in.
 */
package com.taldabex.cloud.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldabex.cloud.R;

import java.util.ArrayList;

public class RegionListAdapter extends BaseAdapter{

    ArrayList<String> sourceRegionList ;
    Context context;
    String defaultString;

    public RegionListAdapter(Context context,ArrayList<String> sourceRegionList,String defaultString) {
        this.context = context;
        this.sourceRegionList = sourceRegionList;
        this.defaultString = defaultString;
    }

    @Override
    public int getCount() {
        return sourceRegionList.size();
    }

    @Override
    public Object getItem(int position) {
        return sourceRegionList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, so no state carries over
        // from an earlier row.
        View view = View.inflate(context, R.layout.item_region_list, null);
        TextView textView = (TextView) view.findViewById(R.id.region_text);
        // defaultString must be non-null, because equals is called on it. Only exact matches turn
        // blue; other rows keep the layout's own colour.
        if(defaultString.equals(sourceRegionList.get(position))){
            textView.setTextColor(Color.parseColor("#008BE8"));
        }
        textView.setText(sourceRegionList.get(position));
        return view;
    }
}
