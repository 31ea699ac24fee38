/*
 * Backs a grid of DayViewItemInfo cells, each showing a date label and a count, with the
 * view-holder pattern so findViewById runs only when a cell is first inflated. Two per-cell flags
 * are recomputed on every bind: a red point for the cell whose date text is "今天" and a bottom line
 * that depends only on the cell's position.
 */
package com.taldabex.cloud.adapter.car_statistics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldabex.cloud.R;
import com.taldabex.cloud.resultbean.DayViewItemInfo;

import java.util.ArrayList;

public class DayStatisticsGridAdapter extends BaseAdapter {
    Context context;
    ArrayList<DayViewItemInfo> list;

    public DayStatisticsGridAdapter(Context context, ArrayList<DayViewItemInfo> list) {
        this.context = context;
        this.list = list;
    }


    @Override
    public int getCount() {
        return list.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The holder is stored in the tag when a cell is created and read back when that cell is
        // reused, so views are looked up once per inflated cell.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_share_dayview_grid, parent, false);
            holder = new ViewHolder();
            holder.date_view = (TextView) convertView.findViewById(R.id.date_view);
            holder.red_point = (ImageView) convertView.findViewById(R.id.red_point);
            holder.count_view = (TextView) convertView.findViewById(R.id.count_view);
            holder.date_bottom_line = convertView.findViewById(R.id.date_bottom_line);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.date_view.setText(list.get(position).getData_date());
        holder.count_view.setText(list.get(position).getData_count());

        // Both branches are needed because a reused cell keeps the red point state of the cell it
        // last showed; only a date text exactly equal to "今天" shows it.
        if (list.get(position).getData_date().equals("今天")) {
            holder.red_point.setVisibility(View.VISIBLE);
        }else{
            holder.red_point.setVisibility(View.GONE);
        }

        // Depends only on position, not on the list size: position 27 shows the bottom line, while
        // position 28 and every later position hide it.
        if (position<28){
            holder.date_bottom_line.setVisibility(View.VISIBLE);
        }else{
            holder.date_bottom_line.setVisibility(View.GONE);
        }
        return convertView;
    }

    public class ViewHolder {
        TextView date_view, count_view;
        ImageView red_point;
        View date_bottom_line;
    }
}
