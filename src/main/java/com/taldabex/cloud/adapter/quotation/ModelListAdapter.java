/*
 * Binds car model quotation rows. Each row shows the model name, the update time, a summary line
 * joined with " | ", optional items and guide-price lines, the latest price, and a flag icon that
 * appears when a price source is set. Each row also holds a nested MyListView of dealer prices,
 * backed by a new ModelPriceListAdapter in "ModelList" mode. Tapping the row body or any nested
 * price row opens ModelDetailActivity with the model's id. setData only swaps the list, so the
 * caller must notify the adapter afterwards.
 */
package com.taldabex.cloud.adapter.quotation;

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
import com.taldabex.cloud.activity.quotation.ModelDetailActivity;
import com.taldabex.cloud.resultbean.CarModelListItemInfo;
import com.taldabex.cloud.view.MyListView;

import java.util.ArrayList;

public class ModelListAdapter extends RecyclerView.Adapter {

    Context context;
    /**
     * Every string getter used in binding must return non-null, because isEmpty is called on each
     * result.
     */
    ArrayList<CarModelListItemInfo> data;

    public ModelListAdapter(Context context, ArrayList<CarModelListItemInfo> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mode_list, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final MyViewHolder viewHolder = (MyViewHolder) holder;
        viewHolder.car_name.setText(data.get(position).getData_name_cn());
        viewHolder.time_tv.setText(data.get(position).getData_updated_time());
        // Joins the non-empty fields with " | ". Region "A", empty color and formalities "B" give
        // "A | B". Every field after region adds its separator first, and with an empty region the
        // leading separator is dropped, so color "C" gives "C".
        StringBuilder stringBuilder = new StringBuilder();
        if(!data.get(position).getData_source_region().isEmpty()){
            stringBuilder.append(data.get(position).getData_source_region());
        }
        if(!data.get(position).getData_color_name_cn().isEmpty()){
            stringBuilder.append(" | ");
            stringBuilder.append(data.get(position).getData_color_name_cn());
        }
        if(!data.get(position).getData_formalities().isEmpty()){
            stringBuilder.append(" | ");
            stringBuilder.append(data.get(position).getData_formalities());
        }
        if(!data.get(position).getData_vin_number().isEmpty()){
            // The VIN is appended directly after its label with no space, so a VIN of "X1" adds "
            // | 车架号X1".
            stringBuilder.append(" | 车架号");
            stringBuilder.append(data.get(position).getData_vin_number());
        }
        if(!data.get(position).getData_source_location().isEmpty()){
            stringBuilder.append(" | ");
            stringBuilder.append(data.get(position).getData_source_location());
        }
        if(!data.get(position).getData_arrival_time().isEmpty()){
            stringBuilder.append(" | ");
            stringBuilder.append(data.get(position).getData_arrival_time());
        }
        // The check only succeeds when the text starts with the separator. If every field is empty
        // the builder stays empty, indexOf returns -1, nothing is deleted and the line is blank.
        // With region empty, color "C" and location "L", the builder holds " | C | L" and ends up
        // as "C | L".
        if (data.get(position).getData_source_region().isEmpty() && stringBuilder.indexOf(" | ") == 0) {
            stringBuilder.delete(0, 3);
        }
        viewHolder.region_color.setText(stringBuilder);

        // Visibility is set in both branches because a recycled holder may still have this view
        // hidden from an earlier row.
        if(data.get(position).getData_items().isEmpty()){
            viewHolder.car_items.setVisibility(View.GONE);
        }else {
            viewHolder.car_items.setVisibility(View.VISIBLE);
            viewHolder.car_items.setText(data.get(position).getData_items());
        }

        if(data.get(position).getData_guide_price().isEmpty()){
            viewHolder.guide_price.setVisibility(View.GONE);
        }else {
            viewHolder.guide_price.setVisibility(View.VISIBLE);
            // The change value is appended even when it is empty. Guide "30" with change "-2"
            // gives "指导价 : 30/-2", and guide "30" with an empty change gives "指导价 : 30/".
            viewHolder.guide_price.setText("指导价 : "+data.get(position).getData_guide_price()+"/"+data.get(position).getData_price_change_value());
        }

        viewHolder.new_price.setText(data.get(position).getData_price());
        // Only whether a price source exists is shown; its value is never displayed.
        if(data.get(position).getData_price_source().isEmpty()){
            viewHolder.image_flag_icon.setVisibility(View.GONE);
        }else {
            viewHolder.image_flag_icon.setVisibility(View.VISIBLE);
        }

        // A new nested adapter is built on every bind. Its listener is null, so the delete labels
        // in nested rows get no click handler, and the "ModelList" source selects the compact row
        // layout.
        ModelPriceListAdapter modelPriceListAdapter = new ModelPriceListAdapter(
                context,data.get(position).getData_price_list(), null, "ModelList");
        viewHolder.price_list.setAdapter(modelPriceListAdapter);

        // Both click handlers below capture the position from this bind, not from click time.
        final int itemposition = position;
        viewHolder.content_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ModelDetailActivity.class);
                intent.putExtra("modelId",data.get(itemposition).getData_id());
                context.startActivity(intent);
            }
        });

        // The inner row position is ignored, so every nested price row opens the same detail
        // screen as the row body.
        viewHolder.price_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, ModelDetailActivity.class);
                intent.putExtra("modelId",data.get(itemposition).getData_id());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Only the reference is replaced; getItemCount and binding use the new list after the next
     * notify.
     */
    public void setData(ArrayList<CarModelListItemInfo> data) {
        this.data = data;
    }

    class MyViewHolder extends  RecyclerView.ViewHolder {

        RelativeLayout content_layout;
        RelativeLayout info_ly;
        TextView car_name;
        TextView time_tv;
        TextView car_items;
        TextView region_color;
        TextView guide_price;
        TextView new_price;
        MyListView price_list;
        ImageView image_flag_icon;

        public MyViewHolder(View itemView) {
            super(itemView);

            content_layout = (RelativeLayout) itemView.findViewById(R.id.content_layout);
            info_ly = (RelativeLayout) itemView.findViewById(R.id.info_ly);
            car_name = (TextView) itemView.findViewById(R.id.car_name);
            time_tv = (TextView) itemView.findViewById(R.id.time_tv);
            car_items = (TextView) itemView.findViewById(R.id.car_items);
            region_color = (TextView) itemView.findViewById(R.id.region_color);
            image_flag_icon = (ImageView) itemView.findViewById(R.id.image_flag_icon);
            guide_price = (TextView) itemView.findViewById(R.id.guide_price);
            new_price = (TextView) itemView.findViewById(R.id.new_price);
            price_list = (MyListView) itemView.findViewById(R.id.price_list);
        }
    }

    public interface OnItemClickListener {

        void onItemClick(View view, int position);

    }

}
