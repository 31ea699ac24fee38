/*
 * Shows order records as RecyclerView rows, one inflated order-list layout per record, with order
 * number, model, car count, region and colours, creation time, a car-type marker, optional price
 * rows and optional contact and seller blocks. onCreateViewHolder inflates a row, MyViewHolder
 * looks up its child views once, and onBindViewHolder reads the record at the bound position and
 * sets text, colour and visibility on each view. Rows are recycled, so every optional block is set
 * to VISIBLE or GONE on each bind and the car name colour is set on every path. Tapping a phone
 * number opens a tel: URI through the context, and tapping a row reports its current layout
 * position to the item listener.
 */
package com.taldabex.cloud.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldabex.cloud.R;
import com.taldabex.cloud.resultbean.OrderListItemInfo;

import java.util.ArrayList;

/**
 * Adapter whose rows are built from the caller's list of order records. Each getter read in
 * onBindViewHolder must return a non-null value, because equals and isEmpty are called on the
 * results directly.
 */
public class OrderListAdapter extends RecyclerView.Adapter{
    /**
     * Used both to inflate rows and to start the phone activity from the click listeners.
     */
    Context context;
    /**
     * Kept as the caller's list rather than a copy, so getItemCount and binding see whatever the
     * list holds when the RecyclerView asks.
     */
    ArrayList<OrderListItemInfo> orderListData;
    /**
     * May stay null; then onBindViewHolder attaches no row click handler.
     */
    private OnItemClickListener mOnItemClickListener = null;

    public OrderListAdapter(Context context, ArrayList<OrderListItemInfo> orderListData,OnItemClickListener mOnItemClickListener) {
        this.context = context;
        this.orderListData = orderListData;
        this.mOnItemClickListener=mOnItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the inflated root take its layout params
        // from the RecyclerView while leaving the attaching to the RecyclerView.
        MyViewHolder holder=new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_orderlist,parent,false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final MyViewHolder myViewHolder= (MyViewHolder) holder;
        // The order number follows a fixed label prefix; plain string concatenation would show a
        // null value as the text "null".
        myViewHolder.order_id.setText("订单号："+orderListData.get(position).getData_out_trade_no());
        myViewHolder.car_name.setText(orderListData.get(position).getData_model_name());
        // The amount is followed by a unit character, so an amount of 3 shows as "3" plus that
        // unit.
        myViewHolder.order_car_count.setText(orderListData.get(position).getData_car_amount()+"辆");
        // Region, exterior and interior colour are joined with fixed separators even when a part
        // is empty: region "A" with colours "Red" and "Black" gives "A | Red / Black", and
        // all-empty fields give " |  / ".
        myViewHolder.order_car_color.setText(orderListData.get(position).getData_source_region()+" | "+orderListData.get(position).getData_external_color()+" / "+orderListData.get(position).getData_interior_color());
        myViewHolder.order_time_tv.setText(orderListData.get(position).getData_created());

        // The car type picks the marker: the first type branches on source colour, "SHOWROOMS"
        // always shows one icon, "OTHER" shows a text label instead of an icon, and any other type
        // branches on source colour again with a black name.
        if (orderListData.get(position).getData_car_type().equals("TALDABEX")){
            // Only source colours "1" and "4" show an icon. Any other value uses a black name and
            // hides the icon and label.
            switch (orderListData.get(position).getData_car_source_color()){
                case "1":
                    // TALDABEX with colour "1" is the only case that paints the car name blue. Every
                    // other path sets it back to black.
                    myViewHolder.car_name.setTextColor(Color.parseColor("#008BE8"));
                    myViewHolder.car_type_icon.setVisibility(View.VISIBLE);
                    myViewHolder.car_type_icon.setImageResource(R.mipmap.taldabex_icon);
                    myViewHolder.car_type_tv.setVisibility(View.GONE);
                    break;
                // In this branch colour "4" gets its own icon, different from colour "1", and
                // keeps the name black.
                case "4":
                    myViewHolder.car_type_icon.setVisibility(View.VISIBLE);
                    myViewHolder.car_type_icon.setImageResource(R.mipmap.car_icon4);
                    myViewHolder.car_name.setTextColor(Color.parseColor("#000000"));
                    myViewHolder.car_type_tv.setVisibility(View.GONE);
                    break;
                default:
                    myViewHolder.car_name.setTextColor(Color.parseColor("#000000"));
                    myViewHolder.car_type_icon.setVisibility(View.GONE);
                    myViewHolder.car_type_tv.setVisibility(View.GONE);
                    break;
            }
        }else if (orderListData.get(position).getData_car_type().equals("SHOWROOMS")) {
            myViewHolder.car_name.setTextColor(Color.parseColor("#000000"));
            myViewHolder.car_type_icon.setVisibility(View.VISIBLE);
            myViewHolder.car_type_icon.setImageResource(R.mipmap.car_icon4);
            myViewHolder.car_type_tv.setVisibility(View.GONE);
        }else if (orderListData.get(position).getData_car_type().equals("OTHER")) {
            myViewHolder.car_name.setTextColor(Color.parseColor("#000000"));
            myViewHolder.car_type_icon.setVisibility(View.GONE);
            myViewHolder.car_type_tv.setVisibility(View.VISIBLE);
            // An empty type comment falls back to a fixed default label, so the visible label is
            // never blank.
            if (orderListData.get(position).getData_car_type_comment().isEmpty()){
                myViewHolder.car_type_tv.setText("其他车源");
            }else {
                myViewHolder.car_type_tv.setText(orderListData.get(position).getData_car_type_comment());
            }
        } else {
            myViewHolder.car_name.setTextColor(Color.parseColor("#000000"));
            switch (orderListData.get(position).getData_car_source_color()){
                case "1":
                    myViewHolder.car_type_icon.setVisibility(View.VISIBLE);
                    myViewHolder.car_type_icon.setImageResource(R.mipmap.taldabex_icon);
                    myViewHolder.car_type_tv.setVisibility(View.GONE);
                    break;
                case "4":
                    myViewHolder.car_type_icon.setVisibility(View.VISIBLE);
                    myViewHolder.car_type_icon.setImageResource(R.mipmap.taldabex_icon);
                    myViewHolder.car_type_tv.setVisibility(View.GONE);
                    break;
                default:
                    myViewHolder.car_type_icon.setVisibility(View.GONE);
                    myViewHolder.car_type_tv.setVisibility(View.GONE);
                    break;
            }
        }

        // Only the exact string "1" shows the refit icon; any other value, empty included, hides
        // it.
        if (orderListData.get(position).getData_is_refitted_vehicle().equals("1")){
            myViewHolder.car_refit_icon.setVisibility(View.VISIBLE);
        }else {
            myViewHolder.car_refit_icon.setVisibility(View.GONE);
        }
        // Each price row below is hidden when its string is empty; otherwise the raw string gets a
        // unit suffix, so "12.5" is shown as "12.5" plus that character.
        if (orderListData.get(position).getData_taldabex_price().isEmpty()){
            myViewHolder.taldabex_price_layout.setVisibility(View.GONE);
        }else {
            myViewHolder.taldabex_price_layout.setVisibility(View.VISIBLE);
            myViewHolder.taldabex_price.setText(orderListData.get(position).getData_taldabex_price()+"万");
        }
        if (orderListData.get(position).getData_inventory_price().isEmpty()){
            myViewHolder.inventory_price_layout.setVisibility(View.GONE);
        }else {
            myViewHolder.inventory_price_layout.setVisibility(View.VISIBLE);
            // The main inventory label has one wording for "SHOWROOMS" and another for every other
            // car type.
            if (orderListData.get(position).getData_car_type().equals("SHOWROOMS")) {
                myViewHolder.inventory_tip.setText("源头展厅价格:");
            }else {
                myViewHolder.inventory_tip.setText("源头库存价格:");
            }
            myViewHolder.inventory_price.setText(orderListData.get(position).getData_inventory_price()+"万");
        }
        // A second inventory price row with its own shorter labels, chosen by the same car-type
        // test.
        if (orderListData.get(position).getData_inventory_price_shop().isEmpty()){
            myViewHolder.inventory_price_layout_sub.setVisibility(View.GONE);
        }else {
            myViewHolder.inventory_price_layout_sub.setVisibility(View.VISIBLE);
            if (orderListData.get(position).getData_car_type().equals("SHOWROOMS")) {
                myViewHolder.inventory_tip_sub.setText("展厅价格:");
            }else {
                myViewHolder.inventory_tip_sub.setText("库存价格:");
            }
            myViewHolder.inventory_price_sub.setText(orderListData.get(position).getData_inventory_price_shop()+"万");
        }
        if (orderListData.get(position).getData_sales_price().isEmpty()){
            myViewHolder.sales_price_layout.setVisibility(View.GONE);
        }else {
            myViewHolder.sales_price_layout.setVisibility(View.VISIBLE);
            myViewHolder.sales_price.setText(orderListData.get(position).getData_sales_price()+"万");
        }
        if (orderListData.get(position).getData_contact_name().isEmpty()){
            myViewHolder.contact_name_layout.setVisibility(View.GONE);
        }else {
            myViewHolder.contact_name_layout.setVisibility(View.VISIBLE);
            myViewHolder.contact_name.setText(orderListData.get(position).getData_contact_name());
        }
        if (orderListData.get(position).getData_contact_phone().isEmpty()){
            myViewHolder.contact_phone_layout.setVisibility(View.GONE);
        }else {
            myViewHolder.contact_phone_layout.setVisibility(View.VISIBLE);
            myViewHolder.contact_phone.setText(orderListData.get(position).getData_contact_phone());
            // Copied to a final local so the anonymous listener holds the number of this bind
            // rather than reading the list at click time.
            final String phone=orderListData.get(position).getData_contact_phone();
            myViewHolder.contact_phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent();
                    // ACTION_VIEW with a tel: URI, for example "tel:123", hands the number to the
                    // dialer without placing the call itself.
                    intent.setAction("android.intent.action.VIEW");
                    String callUrl="tel:"+ phone;
                    Uri data= Uri.parse(callUrl);
                    intent.setData(data);
                    context.startActivity(intent);
                }
            });
        }
        if (orderListData.get(position).getData_sales_shop().isEmpty()){
            myViewHolder.seller_shop_layout.setVisibility(View.GONE);
        }else {
            myViewHolder.seller_shop_layout.setVisibility(View.VISIBLE);
            myViewHolder.seller_shop_name.setText(orderListData.get(position).getData_sales_shop());
        }
        // The seller block is hidden only when both name and phone are empty; with just a phone,
        // the block shows an empty name next to the number.
        if (orderListData.get(position).getData_sales_name().isEmpty()&&orderListData.get(position).getData_sales_phone().isEmpty()){
            myViewHolder.seller_layout.setVisibility(View.GONE);
        }else {
            myViewHolder.seller_layout.setVisibility(View.VISIBLE);
            myViewHolder.seller_name.setText(orderListData.get(position).getData_sales_name());
            // Within a visible seller block, an empty phone hides only the phone view.
            if (orderListData.get(position).getData_sales_phone().isEmpty()){
                myViewHolder.seller_phone.setVisibility(View.GONE);
            }else {
                myViewHolder.seller_phone.setVisibility(View.VISIBLE);
                // Same dial-on-tap handling as the contact phone, using the seller number captured
                // here.
                final String phone=orderListData.get(position).getData_sales_phone();
                myViewHolder.seller_phone.setText(phone);
                myViewHolder.seller_phone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        String callUrl="tel:"+ phone;
                        Uri data= Uri.parse(callUrl);
                        intent.setData(data);
                        context.startActivity(intent);
                    }
                });
            }
        }

        // The click handler calls getLayoutPosition when tapped instead of using the bound
        // position, so the reported index matches the row's place on screen if items moved after
        // binding.
        if (mOnItemClickListener!=null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos=myViewHolder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(myViewHolder.itemView,pos);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One row per record in the shared list.
        return orderListData.size();
    }

    /**
     * Handlers already attached read this field when clicked, so a new listener takes effect for
     * them; rows bound while the field was null get a handler only when bound again.
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        mOnItemClickListener = itemClickListener;
    }

    /**
     * Receives the clicked row view and its layout position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Caches every child view of one row so binding does no lookups; each ID must exist in the row
     * layout with the cast type, or the cast fails.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{
        TextView order_id,car_name,order_car_count,car_type_tv,order_car_color,order_time_tv,taldabex_price,inventory_price,inventory_tip,sales_price,inventory_tip_sub,inventory_price_sub;
        TextView contact_name,contact_phone,seller_name,seller_phone,seller_shop_name;
        ImageView car_type_icon,car_refit_icon;
        LinearLayout taldabex_price_layout,inventory_price_layout,sales_price_layout,contact_name_layout,contact_phone_layout,inventory_price_layout_sub;
        RelativeLayout seller_shop_layout,seller_layout;

        public MyViewHolder(View itemView) {
            super(itemView);
            order_id= (TextView) itemView.findViewById(R.id.order_id);
            car_name= (TextView) itemView.findViewById(R.id.car_name);
            order_car_count= (TextView) itemView.findViewById(R.id.order_car_count);
            car_type_icon= (ImageView) itemView.findViewById(R.id.car_type_icon);
            car_refit_icon= (ImageView) itemView.findViewById(R.id.car_refit_icon);
            car_type_tv= (TextView) itemView.findViewById(R.id.car_type_tv);
            order_car_color= (TextView) itemView.findViewById(R.id.order_car_color);
            order_time_tv= (TextView) itemView.findViewById(R.id.order_time_tv);
            taldabex_price= (TextView) itemView.findViewById(R.id.taldabex_price);
            inventory_price = (TextView) itemView.findViewById(R.id.inventory_price);
            inventory_tip = (TextView) itemView.findViewById(R.id.inventory_tip);
            inventory_tip_sub = (TextView) itemView.findViewById(R.id.inventory_tip_sub);
            sales_price = (TextView) itemView.findViewById(R.id.sales_price);
            taldabex_price_layout= (LinearLayout) itemView.findViewById(R.id.taldabex_price_layout);
            inventory_price_layout = (LinearLayout) itemView.findViewById(R.id.inventory_price_layout);
            inventory_price_layout_sub = (LinearLayout) itemView.findViewById(R.id.inventory_price_layout_sub);
            inventory_price_sub = (TextView) itemView.findViewById(R.id.inventory_price_sub);
            sales_price_layout = (LinearLayout) itemView.findViewById(R.id.sales_price_layout);
            contact_name_layout = (LinearLayout) itemView.findViewById(R.id.contact_name_layout);
            contact_name = (TextView) itemView.findViewById(R.id.contact_name);
            contact_phone_layout = (LinearLayout) itemView.findViewById(R.id.contact_phone_layout);
            contact_phone = (TextView) itemView.findViewById(R.id.contact_phone);
            seller_name = (TextView) itemView.findViewById(R.id.seller_name);
            seller_phone = (TextView) itemView.findViewById(R.id.seller_phone);
            seller_shop_layout = (RelativeLayout) itemView.findViewById(R.id.seller_shop_layout);
            seller_shop_name = (TextView) itemView.findViewById(R.id.seller_shop_name);
            seller_layout = (RelativeLayout) itemView.findViewById(R.id.seller_layout);
        }
    }
}
