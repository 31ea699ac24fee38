/*
 * Drives a RecyclerView of car listings and keeps a set of checked listing ids alongside it. Each
 * bind fills a MyViewHolder with the name, time, a " | "-joined detail line, optional items and
 * guide price, and a nested price list. It also wires taps on the info area or the nested list to
 * open TaldabexModelDetailActivity with the item's getData_id as "modelId". Check-box taps add or
 * remove ids in selectHashSet and post EventBus messages about the all-selected state. getCarIds,
 * initCarSelect and clearCarSelect read or reset that set without refreshing the rows.
 */
package com.taldabex.cloud.adapter.quotation_taldabex;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldabex.cloud.R;
import com.taldabex.cloud.activity.quotation_taldabex.TaldabexModelDetailActivity;
import com.taldabex.cloud.adapter.quotation.ModelPriceListAdapter;
import com.taldabex.cloud.backend.MessageEvent;
import com.taldabex.cloud.bean.UpdatePricePostItem;
import com.taldabex.cloud.resultbean.CarModelListItemInfo;
import com.taldabex.cloud.view.MyListView;

import java.util.ArrayList;
import java.util.HashSet;

import org.greenrobot.eventbus.EventBus;

public class ModelListTaldabexAdapter extends RecyclerView.Adapter {

    Context context;
    ArrayList<CarModelListItemInfo> data;
    /**
     * Holds the getData_id values of checked rows. The checked state lives here rather than in
     * views, because RecyclerView reuses holders for other positions.
     */
    HashSet<String> selectHashSet;

    public ModelListTaldabexAdapter(Context context, ArrayList<CarModelListItemInfo> data) {
        this.context = context;
        this.data = data;
        selectHashSet = new HashSet<>();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_taldabex_mode_list, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final MyViewHolder viewHolder = (MyViewHolder) holder;
        viewHolder.car_name.setText(data.get(position).getData_name_cn());
        viewHolder.time_tv.setText(data.get(position).getData_updated_time());
        StringBuilder stringBuilder = new StringBuilder();
        // Each detail getter here is used with isEmpty() directly, so every one must return a
        // non-null string. A null value throws during binding.
        if (!data.get(position).getData_source_region().isEmpty()) {
            stringBuilder.append(data.get(position).getData_source_region());
        }
        if (!data.get(position).getData_color_name_cn().isEmpty()) {
            stringBuilder.append(" | ");
            stringBuilder.append(data.get(position).getData_color_name_cn());
        }
        if (!data.get(position).getData_formalities().isEmpty()) {
            stringBuilder.append(" | ");
            stringBuilder.append(data.get(position).getData_formalities());
        }
        if (!data.get(position).getData_vin_number().isEmpty()) {
            stringBuilder.append(" | 车架号");
            stringBuilder.append(data.get(position).getData_vin_number());
        }
        if (!data.get(position).getData_is_public_environmental().isEmpty()) {
            stringBuilder.append(" | ");
            stringBuilder.append(data.get(position).getData_is_public_environmental());
        }
        if (!data.get(position).getData_source_location().isEmpty()) {
            stringBuilder.append(" | ");
            stringBuilder.append(data.get(position).getData_source_location());
        }
        if (!data.get(position).getData_arrival_time().isEmpty()) {
            stringBuilder.append(" | ");
            stringBuilder.append(data.get(position).getData_arrival_time());
        }
        // The leading separator can only appear when the region is empty. For example, region "",
        // color "Red" and formalities "X" first give " | Red | X", and deleting the first three
        // characters leaves "Red | X".
        if (data.get(position).getData_source_region().isEmpty() && stringBuilder.indexOf(" | ") == 0) {
            stringBuilder.delete(0, 3);
        }
        viewHolder.region_color.setText(stringBuilder);

        // Visibility is set on both branches because a recycled holder may still carry GONE or
        // VISIBLE from a previous item.
        if (data.get(position).getData_items().isEmpty()) {
            viewHolder.car_items.setVisibility(View.GONE);
        } else {
            viewHolder.car_items.setVisibility(View.VISIBLE);
            viewHolder.car_items.setText(data.get(position).getData_items());
        }
        if (data.get(position).getData_guide_price().isEmpty()) {
            viewHolder.guide_price.setVisibility(View.GONE);
        } else {
            viewHolder.guide_price.setVisibility(View.VISIBLE);
            // The text is a fixed label followed by the guide price and getData_price_change_value
            // joined by "/". For example, values "30" and "2" end the text with "30/2".
            viewHolder.guide_price.setText("指导价 : " + data.get(position).getData_guide_price()+ "/" + data.get(position).getData_price_change_value());
        }
        viewHolder.new_price.setText(data.get(position).getData_price());
        // Only the exact string "0" hides the image marker; any other value shows it.
        if (data.get(position).getData_is_image_url().equals("0")) {
            viewHolder.image_flag_icon.setVisibility(View.GONE);
        } else {
            viewHolder.image_flag_icon.setVisibility(View.VISIBLE);
        }
        // The nested list gets a new adapter on every bind, built from this item's
        // getData_price_list.
        ModelPriceListAdapter modelPriceListAdapter = new ModelPriceListAdapter(context, data.get(position).getData_price_list(), null, "ModelList");
        viewHolder.price_list.setAdapter(modelPriceListAdapter);

        // The click handlers below capture the position at bind time through itemposition.
        final int itemposition = position;
        viewHolder.info_ly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TaldabexModelDetailActivity.class);
                intent.putExtra("modelId", data.get(itemposition).getData_id());
                context.startActivity(intent);
            }
        });

        viewHolder.price_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                Intent intent = new Intent(context, TaldabexModelDetailActivity.class);
                intent.putExtra("modelId", data.get(itemposition).getData_id());
                context.startActivity(intent);
            }
        });

        // Tapping toggles selection. Unselecting always posts "unselectSyncAllCar". Selecting
        // posts "selectSyncAllCar" only when the set size equals the data size. For example, with
        // 3 items and 2 already checked, checking the third brings the size to 3 and posts. If the
        // data has duplicate ids, the set stays smaller than the list and that message is never
        // posted.
        viewHolder.car_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewHolder.car_check.isSelected()) {
                    selectHashSet.remove(data.get(itemposition).getData_id());
                    viewHolder.car_check.setSelected(false);
                    EventBus.getDefault().post(new MessageEvent("unselectSyncAllCar"));
                } else {
                    selectHashSet.add(data.get(itemposition).getData_id());
                    viewHolder.car_check.setSelected(true);
                    if(selectHashSet.size() == data.size()){
                        EventBus.getDefault().post( new MessageEvent("selectSyncAllCar"));
                    }
                }
            }
        });

        // Each bind restores the check mark from selectHashSet, so a recycled holder does not keep
        // the previous row's mark.
        try {
            if(selectHashSet.contains(data.get(itemposition).getData_id())){
                viewHolder.car_check.setSelected(true);
            }else {
                viewHolder.car_check.setSelected(false);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Walks data in list order, so the result follows list order rather than the order of
     * checking. Ids left in the set that no longer appear in data, for example after setData, are
     * not returned.
     */
    public ArrayList<UpdatePricePostItem> getCarIds(){
        ArrayList<UpdatePricePostItem> list = new ArrayList<>();
        for (CarModelListItemInfo item : data) {
            String carId = item.getData_id();
            if(selectHashSet.contains(carId)){
                UpdatePricePostItem postItem = new UpdatePricePostItem();
                postItem.setData_id(carId);
                list.add(postItem);
            }
        }

        return list;
    }

    /**
     * Marks every current item as checked. It does not notify the adapter, so rows already on
     * screen show their old marks until they are rebound. Nothing happens when data is null.
     */
    public void initCarSelect(){
        if(data != null){
            selectHashSet.clear();
            for(int i = 0; i< data.size(); i++){
                selectHashSet.add(data.get(i).getData_id());
            }
        }
    }

    /**
     * Unchecks everything in the set only, with no redraw and no EventBus message.
     */
    public void clearCarSelect(){
        selectHashSet.clear();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout content_layout;
        RelativeLayout info_ly;
        ImageView car_check;
        TextView car_name;
        TextView time_tv;
        TextView car_items;
        TextView region_color;
        ImageView image_flag_icon;
        TextView guide_price;
        TextView new_price;
        MyListView price_list;

        public MyViewHolder(View itemView) {
            super(itemView);
            content_layout = (RelativeLayout)itemView.findViewById(R.id.content_layout);
            info_ly = (RelativeLayout)itemView.findViewById(R.id.info_ly);
            car_check = (ImageView) itemView.findViewById(R.id.car_check);
            car_name = (TextView) itemView.findViewById(R.id.car_name);
            time_tv = (TextView) itemView.findViewById(R.id.time_tv);
            car_items =  (TextView) itemView.findViewById(R.id.car_items);
            region_color = (TextView) itemView.findViewById(R.id.region_color);
            image_flag_icon =  (ImageView) itemView.findViewById(R.id.image_flag_icon);
            guide_price = (TextView) itemView.findViewById(R.id.guide_price);
            new_price = (TextView) itemView.findViewById(R.id.new_price);
            price_list = (MyListView) itemView.findViewById(R.id.price_list);
        }
    }

    /**
     * Replaces the list but keeps selectHashSet, so ids chosen earlier stay selected if they
     * reappear. The caller must notify the adapter to redraw.
     */
    public void setData(ArrayList<CarModelListItemInfo> data){
        this.data = data;
    }
}
