/*
 * Drives an ExpandableListView from a list of groups, each carrying its own series list. Group
 * rows show the group's region type and child rows show a series' Chinese name, both read directly
 * by group and child index from seriesItem.
 */
package com.taldabex.cloud.adapter.quotation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.taldabex.cloud.R;
import com.taldabex.cloud.resultbean.SeriesListItemInfo;

import java.util.ArrayList;

/**
 * 两级列表：每组是一个车规（getData_source_region_type），子项是该组的车系。
 * 子项点击由调用方的 OnChildClickListener 处理。
 */
public class SeriesListAdapter extends BaseExpandableListAdapter {
    Context context;
    ArrayList<SeriesListItemInfo> seriesItem;

    public SeriesListAdapter(Context context, ArrayList<SeriesListItemInfo> seriesItem) {
        this.context = context;
        this.seriesItem = seriesItem;
    }

    @Override
    public int getGroupCount() {
        return seriesItem.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group's series list must be non-null, since size() is called on it directly.
        return seriesItem.get(groupPosition).getData_series_list().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return seriesItem.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return seriesItem.get(groupPosition).getData_series_list().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are the positions themselves; a child id identifies a child only within its group,
        // so the first child of every group has id 0.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_series_list_father, null);
        }
        TextView tv_group = (TextView) convertView.findViewById(R.id.tv_group);
        // The group header text is the region type string itself.
        tv_group.setText(seriesItem.get(groupPosition).getData_source_region_type());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_series_list_child, null);
        }
        TextView tv_child = (TextView) convertView.findViewById(R.id.tv_child);
        tv_child.setText(seriesItem.get(groupPosition).getData_series_list().get(childPosition).getData_name_cn());
        // 每组最后一个子项不显示分隔线
        View model_divider = convertView.findViewById(R.id.model_divider);
        // Visibility is set in both cases because a recycled view may have been a last child
        // before.
        model_divider.setVisibility(isLastChild ? View.GONE : View.VISIBLE);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child taps reach the caller's OnChildClickListener.
        return true;
    }
}
