/*
 * Fills a grid with one cell per week entry, showing its count and a date label. The entry whose
 * date is 本周 gets the red point and is padded with blank lines. Any other date is split at 至 into
 * a start and an end stacked around the separator. Cells are reused through a ViewHolder stored as
 * the view's tag.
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

/**
 * 类功能描述： grid
 */
public class WeekStatisticsGridAdapter extends BaseAdapter {
    Context                    context;
    ArrayList<DayViewItemInfo> list;

    public WeekStatisticsGridAdapter(Context context, ArrayList<DayViewItemInfo> list) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only a new cell is inflated and has its children looked up. A recycled convertView hands
        // back its holder from the tag, so every field below is set on each call to clear the
        // previous entry's state.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_share_weekview_grid, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.date_view = (TextView) convertView.findViewById(R.id.date_view);
            viewHolder.red_point = (ImageView) convertView.findViewById(R.id.red_point);
            viewHolder.count_view = (TextView) convertView.findViewById(R.id.count_view);
            viewHolder.date_bottom_line = convertView.findViewById(R.id.date_bottom_line);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        viewHolder.count_view.setText(list.get(position).getData_count());
        if (list.get(position).getData_date().equals("本周")){
            viewHolder.red_point.setVisibility(View.VISIBLE);
            viewHolder.date_view.setText("\n"+list.get(position).getData_date()+"\n");
        }else {
            viewHolder.red_point.setVisibility(View.GONE);
            // For example "a至b" is shown as "a", "至" and "b" on three lines. The date must contain
            // 至, because index 1 is read.
            String[] week_list=list.get(position).getData_date().split("至");
            viewHolder.date_view.setText(week_list[0]+"\n至\n"+week_list[1]);
        }
        // Cells at positions 0 to 51 show the bottom line and position 52 onward hides it. Both
        // branches set visibility because the cell may be recycled from the other case.
        if (position<52){
            viewHolder.date_bottom_line.setVisibility(View.VISIBLE);
        }else {
            viewHolder.date_bottom_line.setVisibility(View.GONE);
        }
        return convertView;
    }

    public class ViewHolder {
        TextView  date_view, count_view;
        ImageView red_point;
        View      date_bottom_line;
    }
}
