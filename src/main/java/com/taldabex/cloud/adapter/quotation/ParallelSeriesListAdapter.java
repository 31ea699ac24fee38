/*
 * Shows parallel-import series as a list split into sections by first letter. The constructor
 * scans the data once and records, per letter, the index of its first row; getView compares each
 * row's position with that index to decide whether the letter header shows. The map is built only
 * at construction, so a changed data list needs a new adapter for the headers and the index bar to
 * stay correct.
 */
package com.taldabex.cloud.adapter.quotation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldabex.cloud.R;
import com.taldabex.cloud.resultbean.ParallelSeriesListItemInfo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 平行进口车系列表，按首字母分段：每个字母的第一行在行首显示字母。
 * getBrandMap 给出每个字母第一行的位置，供字母索引栏定位。
 */
public class ParallelSeriesListAdapter extends BaseAdapter {

    Context context;
    ArrayList<ParallelSeriesListItemInfo> data;
    HashMap<String, Integer> brandMap = new HashMap<>();

    public ParallelSeriesListAdapter(Context context, ArrayList<ParallelSeriesListItemInfo> data) {
        this.context = context;
        this.data = data;
        // Only the first index per letter is kept, so rows sharing a letter should be adjacent:
        // letters A, A, B, C give {A=0, B=2, C=3}.
        for (int i = 0; i < data.size(); i++) {
            String letter = data.get(i).getData_first_letter();
            if (!brandMap.containsKey(letter)) {
                brandMap.put(letter, i);
            }
        }
    }

    /**
     * Returns the field itself, keyed by first letter, with each value a row position.
     */
    public HashMap<String, Integer> getBrandMap() {
        return brandMap;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_parallel_series, parent, false);
            holder.alpha = (TextView) convertView.findViewById(R.id.brand_alpha);
            holder.seriesName = (TextView) convertView.findViewById(R.id.series_name);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        ParallelSeriesListItemInfo item = data.get(position);
        // The stored Integer is unboxed for the comparison; with the map above, row 1 hides its
        // letter while rows 0, 2 and 3 show it. Both branches set visibility because a recycled
        // row may carry the other state.
        if (brandMap.get(item.getData_first_letter()) == position) {
            holder.alpha.setVisibility(View.VISIBLE);
            holder.alpha.setText(item.getData_first_letter());
        } else {
            holder.alpha.setVisibility(View.GONE);
        }
        // 例如 "宝马 X5"
        holder.seriesName.setText(item.getData_brand_name_cn() + " " + item.getData_series_name_cn());
        return convertView;
    }

    class Holder {
        TextView alpha;
        TextView seriesName;
    }
}
