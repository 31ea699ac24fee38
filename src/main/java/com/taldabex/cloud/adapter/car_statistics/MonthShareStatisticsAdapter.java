/*
 * Lists one card per dealer for share statistics, like the daily adapter but launching
 * MonthStatisticsActivity: each card shows the dealer and contact names, then a table made by
 * inflating one row per DayShareViewsSon. The first row is a bold header with a visible divider
 * and the rest are normal weight without it. A row whose "more" text is non-empty and not "单位秒"
 * opens MonthStatisticsActivity on tap, passing the constructor's shareType and that row's dealer
 * IDs, contact IDs, name and total flag. The list passed in is held as is, so changes show once
 * the RecyclerView is notified.
 */
package com.taldabex.cloud.adapter.car_statistics;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldabex.cloud.R;
import com.taldabex.cloud.activity.car_statistics.MonthStatisticsActivity;
import com.taldabex.cloud.bean.DayShareViewsFather;
import com.taldabex.cloud.bean.DayShareViewsSon;

import java.util.ArrayList;

public class MonthShareStatisticsAdapter extends RecyclerView.Adapter {

    Context context;
    ArrayList<DayShareViewsFather> list;
    private LayoutInflater inflater;
    /**
     * Fixed at construction and passed unchanged in every launch intent, so every row in every
     * card sends the same value.
     */
    String shareType;

    public MonthShareStatisticsAdapter(ArrayList<DayShareViewsFather> list, Context context, String shareType) {
        this.context = context;
        this.list = list;
        this.shareType = shareType;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout serves every card and viewType is ignored, so every card draws from a single
        // recycled holder pool.
        RecyclerView.ViewHolder holder = new MyViewHolder(LayoutInflater
                .from(context).inflate(R.layout.item_share_views_father,
                        parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;
        viewHolder.shop_name.setText("店铺名称：" + list.get(position).getData_dealer_name());
        viewHolder.contact_name.setText("负责人：" + list.get(position).getData_contact_name());
        // Needed because a recycled card still contains the rows it built for an earlier dealer;
        // without it, each rebind would add rows beneath the old ones.
        viewHolder.item_conent.removeAllViews();
        for (int i = 0; i < list.get(position).getData_share_views_list().size(); i++) {
            ChildHolder childHolder = new ChildHolder();
            // Rows are inflated anew on each bind, so listeners, typefaces and divider visibility
            // from an earlier bind never carry over.
            View itemview = LayoutInflater.from(context).inflate(R.layout.item_share_views_son, null);
            // Uses the row index as its ID, giving 0 to n-1 within each card, with the same IDs
            // repeated in other cards.
            itemview.setId(i);
            // Final so the anonymous listener can capture it; a tap reads the entry from this list
            // at the moment of the click.
            final ArrayList<DayShareViewsSon> dayShareViewsSons = list.get(position).getData_share_views_list();
            childHolder.column_name = (TextView) itemview.findViewById(R.id.column_name);
            childHolder.column_one = (TextView) itemview.findViewById(R.id.column_one);
            childHolder.column_two = (TextView) itemview.findViewById(R.id.column_two);
            childHolder.column_three = (TextView) itemview.findViewById(R.id.column_three);
            childHolder.column_four = (TextView) itemview.findViewById(R.id.column_four);
            childHolder.column_more = (TextView) itemview.findViewById(R.id.column_more);
            childHolder.divider_line = itemview.findViewById(R.id.divider_line);
            // The first entry is styled as the header, e.g. with four entries one bold row with
            // its divider is followed by three normal rows.
            if (i == 0) {
                childHolder.divider_line.setVisibility(View.VISIBLE);
                childHolder.column_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                childHolder.column_one.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                childHolder.column_two.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                childHolder.column_three.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                childHolder.column_four.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                childHolder.divider_line.setVisibility(View.GONE);
                childHolder.column_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                childHolder.column_one.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                childHolder.column_two.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                childHolder.column_three.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                childHolder.column_four.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
            childHolder.column_name.setText(dayShareViewsSons.get(i).getData_name());
            childHolder.column_one.setText(dayShareViewsSons.get(i).getData_column_one());
            childHolder.column_two.setText(dayShareViewsSons.get(i).getData_column_two());
            childHolder.column_three.setText(dayShareViewsSons.get(i).getData_column_three());
            childHolder.column_four.setText(dayShareViewsSons.get(i).getData_column_four());
            childHolder.column_more.setText(dayShareViewsSons.get(i).getData_more());
            // Rows failing this test never get a listener, so their "more" text is inert; a value
            // of "" or "单位秒" therefore opens nothing.
            if (!dayShareViewsSons.get(i).getData_more().isEmpty() && !dayShareViewsSons.get(i).getData_more().equals("单位秒")) {

                // A final copy of the loop variable, needed for capture by the listener, which
                // uses it to pick the tapped row's entry.
                final int finalI = i;
                childHolder.column_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Apart from the adapter-wide shareType, each extra is taken from the
                        // tapped row.
                        Intent intent = new Intent(context, MonthStatisticsActivity.class);
                        intent.putExtra("shareType",shareType);
                        intent.putExtra("data_dealer_ids", dayShareViewsSons.get(finalI).getData_dealer_ids());
                        intent.putExtra("data_dealer_contact_ids", dayShareViewsSons.get(finalI).getData_dealer_contact_ids());
                        intent.putExtra("data_contact_name", dayShareViewsSons.get(finalI).getData_name());
                        intent.putExtra("data_is_total", dayShareViewsSons.get(finalI).getData_is_total());
                        context.startActivity(intent);
                    }
                });
            }
            // Appending in list order puts the bold header first in the card.
            viewHolder.item_conent.addView(itemview);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Finds the row container and the two name labels once per created card, and binds reuse those
     * references.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        LinearLayout item_conent;
        TextView shop_name, contact_name;

        public MyViewHolder(View itemView) {
            super(itemView);
            item_conent = (LinearLayout) itemView.findViewById(R.id.item_conent);
            shop_name = (TextView) itemView.findViewById(R.id.shop_name);
            contact_name = (TextView) itemView.findViewById(R.id.contact_name);
        }
    }

    /**
     * Holds one row's views only while that row is filled; a fresh instance is made for each row
     * and none is kept on the view.
     */
    class ChildHolder {
        TextView column_name, column_one, column_two
                , column_three, column_four, column_more;
        View divider_line;
    }

}
