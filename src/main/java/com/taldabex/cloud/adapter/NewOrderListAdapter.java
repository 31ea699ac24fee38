/*
 * Feeds a RecyclerView with order rows, one per OrderListOfLogisticsInfo, each inflated from
 * item_new_order_list. onCreateViewHolder inflates the row and MyViewHolder looks up its views
 * once. onBindViewHolder then fills them from the item at that position: it picks the date line
 * and video button by logistics stage, and builds the icon grid through init. Because rows are
 * recycled, each bind resets the views it toggles before deciding, so a previous item's state does
 * not carry over. The list stays shared with the caller until resetDatas swaps in a fresh one, and
 * updateList appends pages to it.
 */
package com.taldabex.cloud.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldabex.cloud.R;
import com.taldabex.cloud.activity.HeadWebActivity;
import com.taldabex.cloud.bean.OrderListOfLogisticsInfo;
import com.taldabex.cloud.config.Constant;
import com.taldabex.cloud.media.VideoViewSubtitle;
import com.taldabex.cloud.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class NewOrderListAdapter extends RecyclerView.Adapter{
    List<OrderListOfLogisticsInfo> data;
    Activity context;
    IconGridviewAdapter iconGridviewAdapter;
    private boolean hasMore = true;//变量，是否有更多项

    /**
     * Stores the caller's list reference itself, so appends through updateList land in that same
     * list until resetDatas replaces it.
     */
    public NewOrderListAdapter(Activity context, List<OrderListOfLogisticsInfo> data) {
        this.context=context;
        this.data=data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets RecyclerView attach the row itself while the parent
        // still supplies layout params.
        RecyclerView.ViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_new_order_list, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final MyViewHolder viewHolder=(MyViewHolder)holder;
        // The info block and VIN label are set visible on every bind, so a recycled row always
        // shows them.
        viewHolder.info_layout.setVisibility(View.VISIBLE);
        viewHolder.vin_tv_label.setVisibility(View.VISIBLE);
        // Only the first of a comma-separated VIN list is shown, with an ellipsis when there are
        // more: "V1,V2,V3" splits into three parts and displays "V1...". An empty string still
        // splits into one empty part, so bb[0] always exists.
        String[] bb=data.get(position).getData_vin_number().split(",");
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(bb[0]);
        if (bb.length>1){
            builder.append("...");
        }
        viewHolder.vin_tv.setText(builder);
        //颜色
        if (data.get(position).getData_interior_color_cn().isEmpty()&&data.get(position).getData_external_color_cn().isEmpty()){
            viewHolder.color_layout.setVisibility(View.GONE);
        }else {
            viewHolder.color_layout.setVisibility(View.VISIBLE);
            if (data.get(position).getData_external_color_cn().isEmpty()){
                viewHolder.exterior_color_tv.setVisibility(View.GONE);
            }else {
                viewHolder.exterior_color_tv.setVisibility(View.VISIBLE);
                viewHolder.exterior_color_tv.setText("外|"+data.get(position).getData_external_color_cn());
            }
            if (data.get(position).getData_interior_color_cn().isEmpty()){
                viewHolder.interior_color_tv.setVisibility(View.GONE);
            }else {
                viewHolder.interior_color_tv.setVisibility(View.VISIBLE);
                viewHolder.interior_color_tv.setText("内|"+data.get(position).getData_interior_color_cn());
            }
        }

        //船期时间
        viewHolder.video_btn.setVisibility(View.GONE);
        viewHolder.ship_layout.setVisibility(View.GONE);
        // A switch on a String calls its hashCode, so a null stage makes this bind throw a
        // NullPointerException.
        switch (data.get(position).getData_logistics_stage()){
            case "ENTER_WAREHOUSE":
                // Items still in the warehouse show the expected sailing time, and also a video
                // button when an HLS output URL is present.
                if (data.get(position).getData_estimated_shipping_time().isEmpty()){
                    viewHolder.ship_layout.setVisibility(View.GONE);
                }else {
                    viewHolder.ship_layout.setVisibility(View.VISIBLE);
                    viewHolder.ship_tv.setText("预计发船时间:");
                    viewHolder.time_tv.setText(data.get(position).getData_estimated_shipping_time());
                }
                final String videoUrl=data.get(position).getData_video_url();
                final String videoOutPutUrl=data.get(position).getData_hls_output_url();
                final String star_time=data.get(position).getData_star_time();
                if (videoOutPutUrl.isEmpty()){
                    viewHolder.video_btn.setVisibility(View.GONE);
                }else {
                    viewHolder.video_btn.setVisibility(View.VISIBLE);
                    // The listener reads the item back through position when clicked. It passes
                    // the stream URL, start time, source video URL, and parking slot text and
                    // image to VideoViewSubtitle.
                    viewHolder.video_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            context.startActivity(new Intent(context,VideoViewSubtitle.class).putExtra("videoUrl", data.get(position).getData_hls_output_url())
                                    .putExtra("star_time", data.get(position).getData_star_time())
                                    .putExtra("video_url", data.get(position).getData_video_url())
                                    .putExtra("parking_slot", data.get(position).getData_parking_slot())
                                    .putExtra("parking_image", data.get(position).getData_parking_slot_image_url()));
                        }
                    });
                }
                break;
            case "TRANSPORT":
                // In transport the expected port arrival time is shown instead of the sailing
                // time.
                if (data.get(position).getData_estimated_arrival_time().isEmpty()){
                    viewHolder.ship_layout.setVisibility(View.GONE);
                }else {
                    viewHolder.ship_tv.setText("预计到港时间:");
                    viewHolder.time_tv.setText(data.get(position).getData_estimated_arrival_time());
                    viewHolder.ship_layout.setVisibility(View.VISIBLE);
                }
                break;
            case "ARRIVAL_PORT":
                viewHolder.ship_layout.setVisibility(View.GONE);
                break;
            case "COMPLETE":
                viewHolder.ship_layout.setVisibility(View.GONE);
                break;
            default:
                // Any other stage prefers the arrival time and falls back to the sailing time. If
                // both are empty, the row stays hidden from the reset above.
                if (!data.get(position).getData_estimated_arrival_time().isEmpty()){
                    viewHolder.ship_tv.setText("预计到港时间:");
                    viewHolder.time_tv.setText(data.get(position).getData_estimated_arrival_time());
                    viewHolder.ship_layout.setVisibility(View.VISIBLE);
                }else if (!data.get(position).getData_estimated_shipping_time().isEmpty()){
                    viewHolder.ship_layout.setVisibility(View.VISIBLE);
                    viewHolder.ship_tv.setText("预计发船时间:");
                    viewHolder.time_tv.setText(data.get(position).getData_estimated_shipping_time());
                }
                break;
        }


        //icon_layout中grivdview
        viewHolder.icon_gridview.setClickable(false);
        viewHolder.icon_gridview.setPressed(false);
        viewHolder.icon_gridview.setEnabled(false);
        List<Integer> resource = init(data.get(position));
        // An item with no set flags hides the grid. Otherwise a new IconGridviewAdapter is built
        // for this row and stored in the field, which therefore holds only the adapter of the most
        // recently bound row.
        if(resource.size()==0){
            viewHolder.icon_gridview.setVisibility(View.GONE);
        }else {
            viewHolder.icon_gridview.setVisibility(View.VISIBLE);
            iconGridviewAdapter = new IconGridviewAdapter(resource, context);
            viewHolder.icon_gridview.setAdapter(iconGridviewAdapter);
        }
        viewHolder.model_name_tv.setText(data.get(position).getData_model_name());
        viewHolder.car_manage_text_type.setText(data.get(position).getData_source_region());
        viewHolder.car_manage_over.setText(data.get(position).getData_purchase_method_cn());
        // The order id is captured at bind time, so the click below opens the detail of the item
        // this row showed when bound.
        final String carOrderId=data.get(position).getData_order_id();
        final String is_erp=data.get(position).getData_is_erp_user();
        viewHolder.all_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail page URL is Constant.orderDetail with the order id appended, and it
                // opens in HeadWebActivity.
                context.startActivity(new Intent(context,HeadWebActivity.class).putExtra("mUrl", Constant.orderDetail+carOrderId));
            }
        });

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Holds one row's subviews, found once when the row is inflated so each bind only sets values
     * and visibility.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView vin_tv,vin_tv_label;//车架号
        TextView car_manage_over;//采购方式
        TextView car_manage_text_type;//车辆来源
        TextView model_name_tv;//车型
        MyGridView icon_gridview;
        TextView declaration_status_tv;
        TextView erp_user_name_tv;
        RelativeLayout info_layout;
        RelativeLayout ship_layout;//时间
        ImageView video_btn;
        TextView ship_tv;
        TextView time_tv;
        LinearLayout all_content;
        LinearLayout color_layout;
        TextView exterior_color_tv;//外颜色
        TextView interior_color_tv;//内颜色

        public MyViewHolder(View convertView) {
            super(convertView);
            all_content=(LinearLayout)convertView.findViewById(R.id.all_content);
            vin_tv=(TextView) convertView.findViewById(R.id.vin_tv);
            vin_tv_label=(TextView) convertView.findViewById(R.id.vin_tv_label);
            erp_user_name_tv=(TextView)convertView.findViewById(R.id.erp_user_name_tv);
            info_layout=(RelativeLayout) convertView.findViewById(R.id.info_layout);
            model_name_tv=(TextView) convertView.findViewById(R.id.model_name_tv);
            car_manage_text_type=(TextView)convertView.findViewById(R.id.car_manage_text_type);
            car_manage_over=(TextView)convertView.findViewById(R.id.car_manage_over);
            exterior_color_tv=(TextView)convertView.findViewById(R.id.exterior_color_tv);
            interior_color_tv=(TextView)convertView.findViewById(R.id.interior_color_tv);
            ship_layout=(RelativeLayout)convertView.findViewById(R.id.ship_layout);
            color_layout=(LinearLayout)convertView.findViewById(R.id.color_layout);
            ship_tv=(TextView)convertView.findViewById(R.id.ship_tv);
            time_tv=(TextView)convertView.findViewById(R.id.time_tv);
            icon_gridview=(MyGridView) convertView.findViewById(R.id.icon_gridview);
            video_btn=(ImageView) convertView.findViewById(R.id.video_btn);
        }
    }

    /**
     * 绑定图标数据
     */
    public List<Integer> init(OrderListOfLogisticsInfo orderListOfLogisticsInfo) {
        // Adds one drawable id for each flag equal to "1", in a fixed order. An item with only the
        // window-sticker and damage flags set yields [window_icon, damage_icon], and one with no
        // flags yields an empty list. Only the mileage and bill-of-lading flags are null-checked;
        // every other flag has equals called on it, so it must be non-null.
        List<Integer> resource = new ArrayList<>();
        if(orderListOfLogisticsInfo.getData_is_windows_sticker_icon().equals("1")){
            resource.add(R.mipmap.window_icon);
        }
        if(orderListOfLogisticsInfo.getData_is_name_plate_icon().equals("1")){
            resource.add(R.mipmap.badge_icon);
        }
        if(orderListOfLogisticsInfo.getData_is_engine_icon().equals("1")){
            resource.add(R.mipmap.engine_icon);
        }
        if(orderListOfLogisticsInfo.getData_is_tire_icon().equals("1")){
            resource.add(R.mipmap.wheel_icon);
        }
        if(orderListOfLogisticsInfo.getData_is_appearance().equals("1")){
            resource.add(R.mipmap.exterior_icon);
        }
        if(orderListOfLogisticsInfo.getData_is_packing_key().equals("1")){
            resource.add(R.mipmap.packingkey_icon);
        }
        if(orderListOfLogisticsInfo.getData_is_packing_mileage()!=null && orderListOfLogisticsInfo.getData_is_packing_mileage().equals("1")){
            resource.add(R.mipmap.mileage_icon);
        }
        if(orderListOfLogisticsInfo.getData_is_bill_of_lading() !=null && orderListOfLogisticsInfo.getData_is_bill_of_lading().equals("1")){
            resource.add(R.mipmap.lading_icon);
        }
        if(orderListOfLogisticsInfo.getData_is_damage().equals("1")){
            resource.add(R.mipmap.damage_icon);
        }
        if(orderListOfLogisticsInfo.getData_is_tariff_receipt_icon().equals("1")){
            resource.add(R.mipmap.customs_declaration_icon);
        }
        if(orderListOfLogisticsInfo.getData_is_commodity_inspection_icon().equals("1")){
            resource.add(R.mipmap.commodity_inspection_icon);
        }
        if(orderListOfLogisticsInfo.getData_is_tariff_commodity_consistency_icon().equals("1")){
            resource.add(R.mipmap.commodity_consistency_icon);
        }
        return resource;
    }


    /**
     * Appends a page of items, where a null page adds nothing. It then stores whether more pages
     * exist and redraws the whole list. After resetDatas, the first call here supplies the first
     * page.
     */
    public void updateList(List<OrderListOfLogisticsInfo> newDatas, boolean hasMore) {
        //正常加载更多
        if (newDatas != null) {
            data.addAll(newDatas);
        }
        this.hasMore = hasMore;// 是否还有更多项
        notifyDataSetChanged();
    }

    /**
     * Replaces the list with a new empty one instead of clearing it, leaving the list the caller
     * passed in untouched. No change is notified here, so the view refreshes only when a notify
     * follows, as updateList does.
     */
    public void resetDatas() {
        data = new ArrayList<>();
    }


}
