/*
 * Drives a two-level expandable filter list in which each group is a car series and its children
 * are that series' models. The selected model and series names passed in decide which child is
 * highlighted. Every child row gets a divider whose left indent depends on whether it is the last
 * model in its group. All group and child lookups index seriesItem directly, so positions must
 * fall within the current data.
 */
package com.taldabex.cloud.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldabex.cloud.R;
import com.taldabex.cloud.resultbean.FilterModelsItemResult;
import com.taldabex.cloud.resultbean.FilterSeriesItemResult;
import com.taldabex.cloud.utils.DeviceUtil;

import java.util.ArrayList;

public class CarModelFilterAdapter extends BaseExpandableListAdapter {
    Context context;
    ArrayList<FilterSeriesItemResult> seriesItem;
    String                            modelType;
    String                            modelName;
    String                            seriesName;
    LinearLayout.LayoutParams         layoutParams;
    /**
     * Left indent in pixels for dividers under non-final children, computed once from 20 dp.
     */
    int marginLeft;

    public CarModelFilterAdapter(Context context, ArrayList<FilterSeriesItemResult> seriesItem, String modelType, String modelName, String seriesName) {
        this.context = context;
        this.seriesItem = seriesItem;
        // Template divider params, 0.5 dp tall, copied for every child row and given new margins
        // on each bind.
        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dp2px(context, 0.5f));
        marginLeft = DeviceUtil.dp2px(context, 20);
        this.modelType = modelType;
        this.modelName = modelName;
        this.seriesName = seriesName;

    }

    @Override
    public int getGroupCount() {
        return seriesItem.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each series must have a non-null models list, since its size is read directly.
        return seriesItem.get(groupPosition).getModels().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return seriesItem.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return seriesItem.get(groupPosition).getModels().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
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
            // Rows are inflated without a parent, so the root layout params from the XML are not
            // applied. Recycled views are reused, but the TextView is looked up again on each
            // bind.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_filter_name, null);
        }

        TextView tv_group = (TextView) convertView.findViewById(R.id.tv_group);

        tv_group.setText(seriesItem.get(groupPosition).getName());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_filter_model, null);
        }

        TextView tv_child = (TextView) convertView.findViewById(R.id.tv_child);
        View model_divider = convertView.findViewById(R.id.model_divider);
        tv_child.setText(((FilterModelsItemResult) seriesItem.get(groupPosition).getModels().get(childPosition)).getName());
        // A child is highlighted only when both its model name and its group's series name match
        // the selection, so a model name shared by two series lights up in one group only.
        // modelName and seriesName must be non-null.
        if (modelName.equals(((FilterModelsItemResult) seriesItem.get(groupPosition).getModels().get(childPosition)).getName()) && seriesName.equals(seriesItem.get(groupPosition).getName())) {
            tv_child.setTextColor(Color.parseColor("#008BE8"));
        }
        else {
            tv_child.setTextColor(Color.parseColor("#000000"));
        }
        // A copy is made so that per-row margins never change the shared template. For example, in
        // a group of 3 models, children 0 and 1 get a divider indented by marginLeft, while child
        // 2 gets a full-width divider.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) this.layoutParams);
        if (childPosition == seriesItem.get(groupPosition).getModels().size() - 1) {
            layoutParams.setMargins(0, 0, 0, 0);
        }
        else {
            layoutParams.setMargins(marginLeft, 0, 0, 0);
        }
        model_divider.setLayoutParams(layoutParams);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {


        return true;
    }

}
