/*
 * A full-width popup that shows car model filter groups in an ExpandableListView kept fully
 * expanded. The adapter and the click handler read the same filterData list, so the group and
 * child positions of a click index straight into it. callBackClick, which subclasses implement,
 * receives the group's title and the chosen child item. initName is passed only to the adapter.
 */
package com.taldabex.cloud.view.popwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;

import com.taldabex.cloud.R;
import com.taldabex.cloud.adapter.quotation.ModelListFilterAdapter;
import com.taldabex.cloud.resultbean.CarModelListFilterItem;
import com.taldabex.cloud.resultbean.ModelFilterItem;

import java.util.ArrayList;

/**
 * 车型筛选弹出框：分组全部展开，点击子项把分组标题和选中项交给callBackClick
 */
public abstract class ModelFilterPopwindow extends PopupWindow {

    public ModelFilterPopwindow(Context context, final ArrayList<CarModelListFilterItem> filterData,
                                String initName) {
        super(context);
        View filterView = LayoutInflater.from(context).inflate(R.layout.popwindow_model_filter, null);
        ExpandableListView filter_list = (ExpandableListView) filterView.findViewById(R.id.filter_list);
        filter_list.setAdapter(new ModelListFilterAdapter(context, filterData, initName));
        // Expanding needs the adapter to be set first; every group index from 0 to size - 1 is
        // opened, and an empty list opens none.
        for (int i = 0; i < filterData.size(); i++) {
            filter_list.expandGroup(i);
        }
        // 分组标题不响应收起
        filter_list.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        filter_list.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                        int childPosition, long id) {
                // The list is read when the click happens, so it must still match what the adapter
                // shows. Returning true marks the click as handled.
                CarModelListFilterItem group = filterData.get(groupPosition);
                callBackClick(group.getData_model_title(),
                        group.getData_model_filter_list().get(childPosition));
                return true;
            }
        });
        setContentView(filterView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    protected abstract void callBackClick(String modelTitle, ModelFilterItem modelFilterItem);
}
