/*
 * Lists car models in a RecyclerView and turns a tap into an intent that delivers the chosen model
 * back to the comparison screen. Each bind gives the row a new click listener that captures that
 * position and reads the model from data when clicked.
 */
package com.taldabex.cloud.adapter.car_compare;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldabex.cloud.R;
import com.taldabex.cloud.activity.car_compare.CarCompareActivity;
import com.taldabex.cloud.resultbean.CarModelListItemInfo;

import java.util.ArrayList;

/**
 * 车型对比的车型列表。点一行就把该车型作为 "compare_data" 带回 CarCompareActivity：
 * CLEAR_TOP 关掉中间的品牌/车系/车型页，SINGLE_TOP 让原页面在 onNewIntent 里收到它，
 * 已选的车型不丢。
 */
public class CompareModelListAdapter extends RecyclerView.Adapter {

    Context context;
    ArrayList<CarModelListItemInfo> data;

    public CompareModelListAdapter(Context context, ArrayList<CarModelListItemInfo> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_compare_model, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;
        // The row text is the model's Chinese name; the listener below replaces any listener the
        // recycled row had, so a tap always matches the row now shown.
        viewHolder.model_name.setText(data.get(position).getData_name_cn());
        // position 是 XRecyclerView 去掉头部之后的数据下标
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CarCompareActivity.class);
                // The model object itself is the extra, so the receiving activity reads it back
                // under the "compare_data" key.
                intent.putExtra("compare_data", data.get(position));
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // The constructor's context starts the activity, so it should be an Activity
                // context; Android requires FLAG_ACTIVITY_NEW_TASK otherwise.
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // data must be non-null, since its size is read directly.
        return data.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView model_name;

        public MyViewHolder(View itemView) {
            super(itemView);
            model_name = (TextView) itemView.findViewById(R.id.model_name);
        }
    }
}
