/*
 * Renders a list of dealer groups as cards. Each card's header shows the dealer and contact names,
 * and its body is a table built at bind time from that group's child rows. onBindViewHolder
 * inflates one row view per DayShareViewsSon into the card's LinearLayout. Row 0 is styled as a
 * bold header with a divider, and any column value containing a dash is split across two lines. A
 * row's last cell, when non-empty and not the 单位秒 label, opens WeekStatisticsActivity with the
 * row's ids and the constructor's shareType.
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
import com.taldabex.cloud.activity.car_statistics.WeekStatisticsActivity;
import com.taldabex.cloud.bean.DayShareViewsFather;
import com.taldabex.cloud.bean.DayShareViewsSon;

import java.util.ArrayList;

/**
 * 类功能描述：周统计
 */
public class WeekShareStatisticsAdapter extends RecyclerView.Adapter {
    Context context;
    ArrayList<DayShareViewsFather> list;
    private LayoutInflater inflater;
    /**
     * Passed unchanged to WeekStatisticsActivity as the shareType extra on every drill-down click.
     */
    String shareType;


    /**
     * The list is held by reference, so getItemCount and every bind read its current contents, and
     * callers that change it must notify the adapter.
     */
    public WeekShareStatisticsAdapter(ArrayList<DayShareViewsFather> list, Context context,String shareType) {
        this.context = context;
        this.list = list;
        this.shareType=shareType;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every card uses the same father layout; viewType is never consulted because
        // getItemViewType is not overridden.
        RecyclerView.ViewHolder holder = new MyViewHolder(
                LayoutInflater.from(context).inflate(
                        R.layout.item_share_views_father, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;
        viewHolder.shop_name.setText("店铺名称：" + list.get(position).getData_dealer_name());
        viewHolder.contact_name.setText("负责人：" + list.get(position).getData_contact_name());
        // Holders are recycled, so rows added by an earlier bind must be cleared first, or the
        // table would keep stale rows and grow on every rebind.
        viewHolder.item_conent.removeAllViews();
        for (int i = 0; i < list.get(position).getData_share_views_list().size(); i++) {
            ChildHolder childHolder=new ChildHolder();
            // Inflating with a null parent drops the layout params of the row XML's root, so the
            // LinearLayout applies its own defaults when addView runs.
            View itemview = LayoutInflater.from(context).inflate(R.layout.item_share_views_week_son, null);
            itemview.setId(i);
            ArrayList<DayShareViewsSon> dayShareViewsSons=list.get(position).getData_share_views_list();
            childHolder.column_name=itemview.findViewById(R.id.column_name);
            childHolder.column_one=itemview.findViewById(R.id.column_one);
            childHolder.column_two=itemview.findViewById(R.id.column_two);
            childHolder.column_three=itemview.findViewById(R.id.column_three);
            childHolder.column_four=itemview.findViewById(R.id.column_four);
            childHolder.column_more=itemview.findViewById(R.id.column_more);
            childHolder.divider_line=itemview.findViewById(R.id.divider_line);
            // Row 0 is the table header: it gets the divider and bold text. Later rows are set
            // back to normal weight, while column_more keeps its layout typeface either way.
            if (i==0){
                childHolder.divider_line.setVisibility(View.VISIBLE);
                childHolder.column_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                childHolder.column_one.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                childHolder.column_two.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                childHolder.column_three.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                childHolder.column_four.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            }else {
                childHolder.divider_line.setVisibility(View.GONE);
                childHolder.column_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                childHolder.column_one.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                childHolder.column_two.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                childHolder.column_three.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                childHolder.column_four.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
            childHolder.column_name.setText(dayShareViewsSons.get(i).getData_name());
            // A value such as "a-b" is shown as " a -\nb " so that a range wraps over two lines.
            // Splitting with limit -1 keeps a trailing empty part, so "a-" still yields two
            // elements. Only the first two parts are shown, and columns two to four follow the
            // same pattern.
            if (dayShareViewsSons.get(i).getData_column_one().contains("-")){
                String[]  column_one_list=dayShareViewsSons.get(i).getData_column_one().split("-", -1);
                childHolder.column_one.setText(" "+column_one_list[0]+" -\n"+column_one_list[1]+" ");
            }else {
                childHolder.column_one.setText(dayShareViewsSons.get(i).getData_column_one());
            }
            if (dayShareViewsSons.get(i).getData_column_two().contains("-")){
                String[]  column_two_list=dayShareViewsSons.get(i).getData_column_two().split("-", -1);
                childHolder.column_two.setText(" "+column_two_list[0]+" -\n"+column_two_list[1]+" ");
            }else {
                childHolder.column_two.setText(dayShareViewsSons.get(i).getData_column_two());
            }
            if (dayShareViewsSons.get(i).getData_column_three().contains("-")){
                String[]  column_three_list=dayShareViewsSons.get(i).getData_column_three().split("-", -1);
                childHolder.column_three.setText( " "+column_three_list[0]+" -\n"+column_three_list[1]+" ");
            }else {
                childHolder.column_three.setText( dayShareViewsSons.get(i).getData_column_three());
            }
            if (dayShareViewsSons.get(i).getData_column_four().contains("-")){
                String[]  column_four_list=dayShareViewsSons.get(i).getData_column_four().split("-", -1);
                childHolder.column_four.setText(" "+column_four_list[0]+" -\n"+column_four_list[1]+" ");
            }else {
                childHolder.column_four.setText(dayShareViewsSons.get(i).getData_column_four());
            }
            childHolder.column_more.setText(dayShareViewsSons.get(i).getData_more());
            // Only non-empty more texts get a click listener, and the 单位秒 label gets none. Each
            // row view is newly inflated per bind, so no listener carries over from a previous
            // bind.
            if (!dayShareViewsSons.get(i).getData_more().isEmpty()){
                if (dayShareViewsSons.get(i).getData_more().equals("单位秒")){

                }else {
                    // The loop index is copied into an effectively final local so the anonymous
                    // listener can read it. The listener also captures this card's
                    // dayShareViewsSons list and reads it at click time.
                    int finalI = i;
                    childHolder.column_more.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The drill-down carries the adapter-wide shareType plus this row's
                            // dealer ids, contact ids, its name sent as data_contact_name, and its
                            // total flag.
                            Intent intent=new Intent(context,WeekStatisticsActivity.class);
                            intent.putExtra("shareType",shareType);
                            intent.putExtra("data_dealer_ids",dayShareViewsSons.get(finalI).getData_dealer_ids());
                            intent.putExtra("data_dealer_contact_ids",dayShareViewsSons.get(finalI).getData_dealer_contact_ids());
                            intent.putExtra("data_contact_name",dayShareViewsSons.get(finalI).getData_name());
                            intent.putExtra("data_is_total",dayShareViewsSons.get(finalI).getData_is_total());
                            context.startActivity(intent);
                        }
                    });
                }

            }
            viewHolder.item_conent.addView(itemview);
        }


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the card's header texts and the container that onBindViewHolder fills with table rows.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout item_conent;
        TextView    shop_name, contact_name;

        public MyViewHolder(View itemView) {
            super(itemView);
            item_conent = itemView.findViewById(R.id.item_conent);
            shop_name = itemView.findViewById(R.id.shop_name);
            contact_name = itemView.findViewById(R.id.contact_name);

        }
    }

    /**
     * Per-row lookup of the son layout's cells, built fresh for each row during binding and not
     * kept as a tag.
     */
    class ChildHolder{
        TextView    column_four,column_more,column_one,column_two,column_three,column_name;
        View divider_line;
    }

}
