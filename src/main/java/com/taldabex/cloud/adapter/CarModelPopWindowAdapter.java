/*
 * Feeds a ListView with one text row per entry in the series list, recycling inflated rows through
 * a holder kept in the view's tag. The list may be null or swapped later with setList, and the row
 * count always follows the current reference.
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
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 品牌车系弹出框里的车系列表，每行一个车系名。
 */
public class CarModelPopWindowAdapter extends BaseAdapter {

    Context context;
    List<seriesNameCn> list;
    private ImageLoader mImageLoader;

    public CarModelPopWindowAdapter(Context context, List<seriesNameCn> list, ImageLoader mImageLoader) {
        this.context = context;
        this.list = list;
        this.mImageLoader = mImageLoader;
    }

    /**
     * 只换引用，调用方需要 notifyDataSetChanged
     */
    public void setList(List<seriesNameCn> list) {
        // A null list passed here also empties the view once notifyDataSetChanged runs.
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getView and getItem are not called before a list is
        // set.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // A new row is inflated and its TextView looked up once, then stored as the tag so
        // recycled rows skip findViewById.
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_car_series, parent, false);
            holder.seriesName = (TextView) convertView.findViewById(R.id.cs_series_name);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        holder.seriesName.setText(list.get(position).getSeriesNameCn());
        return convertView;
    }

    class Holder {
        TextView seriesName;
    }
}
