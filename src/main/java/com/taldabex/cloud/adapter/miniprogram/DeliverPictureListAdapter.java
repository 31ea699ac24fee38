/*
 * Lists the dealer traffic pictures held by a DeliverListBean, each row showing the formatted
 * creation time and the image loaded through Glide. The edit icon on each row starts
 * EditPictureActivity with that item's id and image URL, under the edit type "EditDeliver".
 */
package com.taldabex.cloud.adapter.miniprogram;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.taldabex.cloud.R;
import com.taldabex.cloud.activity.miniprogram.EditPictureActivity;
import com.taldabex.cloud.resultbean.DeliverItem;
import com.taldabex.cloud.resultbean.DeliverListBean;
import com.taldabex.cloud.view.ResizableImageView;

import java.util.ArrayList;

public class DeliverPictureListAdapter extends RecyclerView.Adapter {

    Context context;
    ArrayList<DeliverItem> list;

    public DeliverPictureListAdapter(Context context, DeliverListBean deliverListBean) {
        this.context = context;
        // The list is read from the bean once, at construction; a null list makes getItemCount
        // throw.
        list = deliverListBean.getData_dealer_traffic_pictures();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_deliver_pictures, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final MyViewHolder viewHolder = (MyViewHolder) holder;
        viewHolder.dynamic_date.setText(list.get(position).getCreateTimeFormat());
        // With an empty URL, no Glide request is made; any pending load is cleared and the
        // placeholder is shown in this row's image.
        if(!list.get(position).getImageUrl().isEmpty()){
            // The image is decoded as a bitmap, scaled with fitCenter, and shows the placeholder
            // until it loads. getImageUrl must not return null, because isEmpty is called on it
            // first.
            Glide.with(context).load(list.get(position).getImageUrl()).asBitmap()
                    .fitCenter().placeholder(R.drawable.background_pic).into(viewHolder.dynamic_img);
        } else {
            Glide.clear(viewHolder.dynamic_img);
            viewHolder.dynamic_img.setImageResource(R.drawable.background_pic);
        }

        // The listener is set again on every bind and uses that bind's position, so it opens the
        // item found at that index in list when the icon is tapped.
        viewHolder.edit_dynamic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, EditPictureActivity.class);
                // The receiving activity reads three string keys: "EditType", "deliverID" and
                // "deliverURL".
                intent.putExtra("EditType","EditDeliver");
                intent.putExtra("deliverID",list.get(position).getId());
                intent.putExtra("deliverURL",list.get(position).getImageUrl());
                context.startActivity(intent);
            }
        });



    }

    @Override
    public int getItemCount() {

        return list.size();
    }

    /**
     * Holds the date text, the resizable picture view and the edit icon, each looked up once per
     * inflated row.
     */
    class MyViewHolder extends  RecyclerView.ViewHolder {

        TextView dynamic_date;
        ResizableImageView dynamic_img;
        ImageView edit_dynamic;

        public MyViewHolder(View itemView) {
            super(itemView);

            dynamic_date = (TextView) itemView.findViewById(R.id.dynamic_date);
            dynamic_img = (ResizableImageView) itemView.findViewById(R.id.dynamic_img);
            edit_dynamic = (ImageView) itemView.findViewById(R.id.edit_dynamic);

        }
    }

}
