/*
 * Fills a RecyclerView list of orders. Each row is inflated from item_orderlist and its views are
 * looked up once in MyViewHolder. onBindViewHolder then copies one OrderListItemInfo's fields into
 * those views: it picks a source icon or label from the car type, shows or hides each price,
 * contact and seller block depending on whether its value is empty, and makes phone numbers open a
 * tel: URI. Row taps go to an OnItemClickListener supplied through the constructor or
 * setOnItemClickListener. The adapter indexes the caller's list directly, so changes to that list
 * appear only after the caller notifies the adapter.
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
 * Extends the raw RecyclerView.Adapter, so holders arrive typed as RecyclerView.ViewHolder and
 * onBindViewHolder must cast them to MyViewHolder.
 */
public class CustomOrderListAdapter extends RecyclerView.Adapter {

    /**
     * Row click handlers read this field when the tap happens, so replacing a non-null listener
     * also affects rows that are already bound.
     */
    private OnItemClickListener mOnItemClickListener = null;
    Context context;
    /**
     * The same list object the caller passed in; binding and getItemCount index straight into it,
     * so adapter positions equal positions in that list.
     */
    ArrayList<OrderListItemInfo> orderListData;

    /**
     * The listener may be null, in which case bound rows get no item click handler.
     */
    public CustomOrderListAdapter(Context context, ArrayList<OrderListItemInfo> orderListData, OnItemClickListener listener) {
        this.context = context;
        this.orderListData = orderListData;
        mOnItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself; passing
        // parent still lets the root's layout params from item_orderlist apply.
        RecyclerView.ViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_orderlist, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder is the only place this adapter creates
        // holders, and it always returns a MyViewHolder.
        final MyViewHolder myViewHolder = (MyViewHolder) holder;
        myViewHolder.order_id.setText("订单号：" + orderListData.get(position).getData_out_trade_no());
        myViewHolder.car_name.setText(orderListData.get(position).getData_model_name());
        // The count gets the unit suffix appended, e.g. an amount of 3 shows as "3辆".
        myViewHolder.order_car_count.setText(orderListData.get(position).getData_car_amount() + "辆");
        // Builds "region | exterior / interior"; e.g. region A, exterior White and interior Black
        // give "A | White / Black".
        myViewHolder.order_car_color.setText(orderListData.get(position).getData_source_region() + " | " + orderListData.get(position).getData_external_color()
                + " / " + orderListData.get(position).getData_interior_color());
        myViewHolder.order_time_tv.setText(orderListData.get(position).getData_created());

        //车源显示
        if (orderListData.get(position).getData_car_type().equals("TALDABEX")) {
            //贯雷车源
            switch (orderListData.get(position).getData_car_source_color()) {
                // The source colour is compared as a string, so only the exact texts "1" and "4"
                // match; a value such as "01" falls to default.
                case "1":
                    //贯雷车源
                    myViewHolder.car_name.setTextColor(Color.parseColor("#008BE8"));
                    myViewHolder.car_type_icon.setVisibility(View.VISIBLE);
                    myViewHolder.car_type_icon.setImageResource(R.mipmap.taldabex_icon);
                    myViewHolder.car_type_tv.setVisibility(View.GONE);
                    break;
                case "4":
                    myViewHolder.car_type_icon.setVisibility(View.VISIBLE);
                    myViewHolder.car_type_icon.setImageResource(R.mipmap.car_icon4);
                    myViewHolder.car_name.setTextColor(Color.parseColor("#000000"));
                    myViewHolder.car_type_tv.setVisibility(View.GONE);
                    break;
                // Every case sets text colour, icon visibility and label visibility, because
                // holders are recycled and an earlier bind may have changed any of them.
                default:
                    myViewHolder.car_name.setTextColor(Color.parseColor("#000000"));
                    myViewHolder.car_type_icon.setVisibility(View.GONE);
                    myViewHolder.car_type_tv.setVisibility(View.GONE);
                    break;
            }
        } else if (orderListData.get(position).getData_car_type().equals("SHOWROOMS")) {
            // Showroom stock always shows car_icon4, whatever its source colour value is.
            myViewHolder.car_name.setTextColor(Color.parseColor("#000000"));
            myViewHolder.car_type_icon.setVisibility(View.VISIBLE);
            myViewHolder.car_type_icon.setImageResource(R.mipmap.car_icon4);
            myViewHolder.car_type_tv.setVisibility(View.GONE);

        } else if (orderListData.get(position).getData_car_type().equals("OTHER")) {
            myViewHolder.car_name.setTextColor(Color.parseColor("#000000"));
            myViewHolder.car_type_icon.setVisibility(View.GONE);
            myViewHolder.car_type_tv.setVisibility(View.VISIBLE);
            // With no comment text, the label falls back to the fixed "其他车源" text instead of
            // showing blank.
            if (orderListData.get(position).getData_car_type_comment().isEmpty()) {
                myViewHolder.car_type_tv.setText("其他车源");
            } else {
                myViewHolder.car_type_tv.setText(orderListData.get(position).getData_car_type_comment());
            }

        } else {
            // Unknown car types reset the name to black once before the switch, because none of
            // the cases below touch the text colour.
            myViewHolder.car_name.setTextColor(Color.parseColor("#000000"));
            // Both handled values show the same icon. Other values hide both the icon and the
            // label.
            switch (orderListData.get(position).getData_car_source_color()) {
                case "1":
                    //贯雷车源
                    myViewHolder.car_type_icon.setVisibility(View.VISIBLE);
                    myViewHolder.car_type_icon.setImageResource(R.mipmap.taldabex_icon);
                    myViewHolder.car_type_tv.setVisibility(View.GONE);
                    break;
                case "4":
                    //贯雷车源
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

        //是否改装车，1：是
        if (orderListData.get(position).getData_is_refitted_vehicle().equals("1")) {
            // Only the exact string "1" shows the refit marker; any other value, including empty,
            // hides it.
            myViewHolder.car_refit_icon.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.car_refit_icon.setVisibility(View.GONE);
        }

        // Price strings are shown as received with "万" appended, e.g. "12.5" becomes "12.5万". No
        // numeric parsing happens, so any text passes through unchanged.
        if (orderListData.get(position).getData_taldabex_price().isEmpty()) {
            myViewHolder.taldabex_price_layout.setVisibility(View.GONE);
        } else {
            myViewHolder.taldabex_price_layout.setVisibility(View.VISIBLE);
            myViewHolder.taldabex_price.setText(orderListData.get(position).getData_taldabex_price() + "万");
        }
        if (orderListData.get(position).getData_inventory_price() == null || orderListData.get(position).getData_inventory_price().isEmpty()) {
            // Unlike the Taldabex price, this price and the two below also treat null as missing
            // and hide their block.
            myViewHolder.inventory_price_layout.setVisibility(View.GONE);
        } else {
            // The label depends on the car type: showroom rows get the showroom wording and all
            // other types get the inventory wording. The sub price below repeats the same choice.
            myViewHolder.inventory_price_layout.setVisibility(View.VISIBLE);
            if (orderListData.get(position).getData_car_type().equals("SHOWROOMS")) {
                myViewHolder.inventory_tip.setText("源头展厅价格:");
            } else {
                myViewHolder.inventory_tip.setText("源头库存价格:");
            }
            myViewHolder.inventory_price.setText(orderListData.get(position).getData_inventory_price() + "万");
        }

        if (orderListData.get(position).getData_inventory_price_shop() == null || orderListData.get(position).getData_inventory_price_shop().isEmpty()) {
            myViewHolder.inventory_price_layout_sub.setVisibility(View.GONE);
        } else {
            myViewHolder.inventory_price_layout_sub.setVisibility(View.VISIBLE);
            if (orderListData.get(position).getData_car_type().equals("SHOWROOMS")) {
                myViewHolder.inventory_tip_sub.setText("展厅价格:");
            } else {
                myViewHolder.inventory_tip_sub.setText("库存价格:");
            }
            myViewHolder.inventory_price_sub.setText(orderListData.get(position).getData_inventory_price_shop() + "万");
        }

        if (orderListData.get(position).getData_sales_price() == null || orderListData.get(position).getData_sales_price().isEmpty()) {
            myViewHolder.sales_price_layout.setVisibility(View.GONE);
        } else {
            myViewHolder.sales_price_layout.setVisibility(View.VISIBLE);
            myViewHolder.sales_price.setText(orderListData.get(position).getData_sales_price() + "万");
        }

        if (orderListData.get(position).getData_contact_name().isEmpty()) {
            myViewHolder.contact_name_layout.setVisibility(View.GONE);
        } else {
            myViewHolder.contact_name_layout.setVisibility(View.VISIBLE);
            myViewHolder.contact_name.setText(orderListData.get(position).getData_contact_name());
        }

        if (orderListData.get(position).getData_contact_phone().isEmpty()) {
            myViewHolder.contact_phone_layout.setVisibility(View.GONE);
        } else {
            myViewHolder.contact_phone_layout.setVisibility(View.VISIBLE);
            myViewHolder.contact_phone.setText(orderListData.get(position).getData_contact_phone());
            // Copied into a final local so the click listener dials the number from this bind, not
            // whatever the item at this position holds later.
            final String phone = orderListData.get(position).getData_contact_phone();
            myViewHolder.contact_phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    // ACTION_VIEW with a tel: URI opens the dialer with the number filled in
                    // rather than placing the call directly.
                    intent.setData(Uri.parse("tel:" + phone));
                    context.startActivity(intent);
                }
            });
        }

        //销售隶属门店信息
        if (orderListData.get(position).getData_sales_shop().isEmpty()) {
            // The shop row depends only on the shop name and is independent of the seller block
            // below, so a shop can show without any seller details.
            myViewHolder.seller_shop_layout.setVisibility(View.GONE);
        } else {
            myViewHolder.seller_shop_layout.setVisibility(View.VISIBLE);
            myViewHolder.seller_shop_name.setText(orderListData.get(position).getData_sales_shop());
        }

        //销售人员信息
        if (orderListData.get(position).getData_sales_name().isEmpty() && orderListData.get(position).getData_sales_phone().isEmpty()) {
            // The seller block is hidden only when both name and phone are empty. With a name but
            // no phone, the block stays and only the phone view is hidden.
            myViewHolder.seller_layout.setVisibility(View.GONE);
        } else {
            myViewHolder.seller_layout.setVisibility(View.VISIBLE);
            // The name is set even when empty, so a seller with only a phone shows a blank name
            // beside the number.
            myViewHolder.seller_name.setText(orderListData.get(position).getData_sales_name());
            if (orderListData.get(position).getData_sales_phone().isEmpty()) {
                myViewHolder.seller_phone.setVisibility(View.GONE);
            } else {
                myViewHolder.seller_phone.setVisibility(View.VISIBLE);
                // Captured in a final local for the same reason as the contact phone: the listener
                // keeps the number from this bind.
                final String phone = orderListData.get(position).getData_sales_phone();
                myViewHolder.seller_phone.setText(phone);
                myViewHolder.seller_phone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("tel:" + phone));
                        context.startActivity(intent);

                    }
                });
            }
        }

        //设置监听
        if (mOnItemClickListener != null) {
            //为ItemView设置监听器
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                // A handler is attached only if a listener was set at bind time; a row bound while
                // the field was null gets no click handler until it is rebound.
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so if items were inserted or removed
                    // since binding, the reported position is the row's current one rather than
                    // the one it was bound at.
                    int position = myViewHolder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(myViewHolder.itemView, position);

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the list size, so an empty list shows no rows.
        return orderListData.size();
    }

    /**
     * Holds view references found once per inflated row, so rebinding during scrolling does not
     * repeat the findViewById lookups.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView order_id;
        TextView car_name;
        TextView order_car_count;
        ImageView car_type_icon;
        ImageView car_refit_icon;
        TextView order_car_color;
        TextView order_time_tv;
        TextView car_type_tv;

        TextView taldabex_price;
        TextView inventory_price;
        TextView inventory_tip;
        TextView sales_price;
        LinearLayout taldabex_price_layout;
        LinearLayout inventory_price_layout;

        LinearLayout inventory_price_layout_sub;
        TextView inventory_price_sub;
        TextView inventory_tip_sub;

        LinearLayout sales_price_layout;
        LinearLayout contact_name_layout;
        TextView contact_name;
        LinearLayout contact_phone_layout;
        TextView contact_phone;

        TextView seller_shop_name;
        RelativeLayout seller_shop_layout;
        TextView seller_name;
        TextView seller_phone;
        RelativeLayout seller_layout;

        /**
         * Each id must exist in item_orderlist: findViewById returns null for a missing id, and
         * the binder uses every field without a null check.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            order_id = itemView.findViewById(R.id.order_id);
            car_name = itemView.findViewById(R.id.car_name);
            order_car_count = itemView.findViewById(R.id.order_car_count);
            car_type_icon = itemView.findViewById(R.id.car_type_icon);
            car_refit_icon = itemView.findViewById(R.id.car_refit_icon);
            car_type_tv = itemView.findViewById(R.id.car_type_tv);
            order_car_color = itemView.findViewById(R.id.order_car_color);
            order_time_tv = itemView.findViewById(R.id.order_time_tv);

            taldabex_price = itemView.findViewById(R.id.taldabex_price);
            inventory_price = itemView.findViewById(R.id.inventory_price);
            inventory_tip = itemView.findViewById(R.id.inventory_tip);
            inventory_tip_sub = itemView.findViewById(R.id.inventory_tip_sub);
            sales_price = itemView.findViewById(R.id.sales_price);
            taldabex_price_layout = itemView.findViewById(R.id.taldabex_price_layout);
            inventory_price_layout = itemView.findViewById(R.id.inventory_price_layout);

            inventory_price_layout_sub = itemView.findViewById(R.id.inventory_price_layout_sub);
            inventory_price_sub = itemView.findViewById(R.id.inventory_price_sub);

            sales_price_layout = itemView.findViewById(R.id.sales_price_layout);
            contact_name_layout = itemView.findViewById(R.id.contact_name_layout);
            contact_name = itemView.findViewById(R.id.contact_name);
            contact_phone_layout = itemView.findViewById(R.id.contact_phone_layout);
            contact_phone = itemView.findViewById(R.id.contact_phone);

            seller_name = itemView.findViewById(R.id.seller_name);
            seller_phone = itemView.findViewById(R.id.seller_phone);
            seller_shop_layout = itemView.findViewById(R.id.seller_shop_layout);
            seller_shop_name = itemView.findViewById(R.id.seller_shop_name);
            seller_layout = itemView.findViewById(R.id.seller_layout);
        }
    }

    /**
     * Receives the tapped row's view and its layout position as read at click time.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Rows that are already bound pick up the new listener at their next tap, provided they got a
     * handler when they were bound. Rows bound while no listener was set need rebinding first.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
