/*
 * Feeds an ExpandableListView from a list of SeriesListCompareItemInfo: each entry is one group,
 * headed by its series type, and its nested series list supplies that group's child rows, which
 * show each series' Chinese name. Every count, item and view method indexes straight into the
 * shared seriesItem list, so group and child positions are plain list indices. setData swaps that
 * list without notifying the view, so the caller has to trigger the refresh.
 */
package com.taldabex.cloud.adapter.car_compare;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.taldabex.cloud.R;
import com.taldabex.cloud.resultbean.SeriesListCompareItemInfo;

import java.util.ArrayList;

public class CompareSeriesListAdapter extends BaseExpandableListAdapter {
    Context context;
    /**
     * Read by every count, item and view method and replaced wholesale by setData; a group with an
     * empty nested list shows a header with no children.
     */
    ArrayList<SeriesListCompareItemInfo> seriesItem;

    public CompareSeriesListAdapter(Context context,
                                    ArrayList<SeriesListCompareItemInfo> seriesItem) {
        this.context = context;
        this.seriesItem = seriesItem;
    }

    //一级列表的长度
    @Override
    public int getGroupCount() {
        return seriesItem.size();
    }

    //二级列表的长度
    @Override
    public int getChildrenCount(int groupPosition) {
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
        // Group IDs are the group position, so they follow the list order rather than the items
        // themselves.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child IDs ignore groupPosition, so they restart at 0 in every group, e.g. the first
        // child of group 0 and the first child of group 1 both get ID 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A header view is inflated only when no recycled view is offered; the text below is
        // rebound in both cases, so a reused header never keeps its old series type.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_series_list_father, null);
        }
        TextView tv_group = (TextView) convertView.findViewById(R.id.tv_group);
        tv_group.setText(seriesItem.get(groupPosition).getData_series_type());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_series_list_child, null);
        }
        TextView tv_child = (TextView) convertView.findViewById(R.id.tv_child);
        tv_child.setText(seriesItem.get(groupPosition).getData_series_list().get(childPosition).getData_name_cn());
        View model_divider = convertView.findViewById(R.id.model_divider);
        // The divider is hidden under the last child of a group and shown under the others; both
        // branches are needed because a recycled child view keeps the visibility from the row it
        // last showed.
        if (isLastChild){
            model_divider.setVisibility(View.GONE);
        }else{
            model_divider.setVisibility(View.VISIBLE);
        }


        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Only the reference changes; the expandable list shows the new groups once the adapter is
     * notified of the change.
     */
    public void setData(ArrayList<SeriesListCompareItemInfo> data) {
        this.seriesItem = data;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }
}
