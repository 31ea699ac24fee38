/*
 * Feeds a two-level expandable list. Groups are CarModelListFilterItem entries showing their model
 * title, and children are the ModelFilterItem entries in each group's data_model_filter_list. A
 * child whose Chinese name equals initName is drawn blue and the others black, and the divider
 * under the last child of each group is hidden. Group and child views reuse convertView when one
 * is given, and ids are just the positions.
 */
package com.taldabex.cloud.adapter.quotation;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.taldabex.cloud.R;
import com.taldabex.cloud.resultbean.CarModelListFilterItem;
import com.taldabex.cloud.resultbean.ModelFilterItem;

import java.util.ArrayList;

/**
 * 可扩展listview
 */
public class ModelListFilterAdapter extends BaseExpandableListAdapter{
    Context context;
    ArrayList<CarModelListFilterItem> filterItems;
    String initName;

    public ModelListFilterAdapter(Context context, ArrayList<CarModelListFilterItem> filterItems,
                                  String initName) {
        this.context = context;
        this.filterItems = filterItems;
        this.initName = initName;
    }

    @Override
    public int getGroupCount() {
        return filterItems.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group with a null filter list makes this throw.
        return filterItems.get(groupPosition).getData_model_filter_list().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return filterItems.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return filterItems.get(groupPosition).getData_model_filter_list().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group ids equal group positions.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids equal child positions, so the same id repeats in every group: the first child
        // of each group is 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null){
            // Inflating with a null parent means the root layout_* attributes in the row layout
            // are not applied.
            convertView= LayoutInflater.from(context).inflate(R.layout.item_model_filter_list_father, null);
        }
        TextView tv_group = (TextView) convertView.findViewById(R.id.tv_group);
        tv_group.setText(filterItems.get(groupPosition).getData_model_title());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null){
            convertView= LayoutInflater.from(context).inflate(R.layout.item_model_filter_list_child, null);
        }
        TextView tv_child= (TextView) convertView.findViewById(R.id.tv_child);
        // Each list element is cast to ModelFilterItem; an element of any other type throws
        // ClassCastException here.
        tv_child.setText(((ModelFilterItem) filterItems.get(groupPosition).getData_model_filter_list().get(childPosition)).getData_model_name_cn());

        // String equality on the name, so every child with that name is highlighted, even across
        // groups, and a null initName highlights none. Both branches set the colour because
        // convertView may carry the last row's colour.
        if(((ModelFilterItem) filterItems.get(groupPosition).getData_model_filter_list().get(childPosition)).getData_model_name_cn().equals(initName)){
            tv_child.setTextColor(Color.parseColor("#008be8"));
        }else {
            tv_child.setTextColor(Color.parseColor("#000000"));
        }

        View model_divider = convertView.findViewById(R.id.model_divider);
        // The divider is toggled both ways because a recycled child view may have it hidden.
        if(isLastChild){
            model_divider.setVisibility(View.GONE);
        }else {
            model_divider.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the list deliver child click events.
        return true;
    }
}
