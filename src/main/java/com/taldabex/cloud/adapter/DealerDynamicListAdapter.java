/*
 * Shows a dealer's dynamic posts in a RecyclerView, one row per list element with no header, each
 * with its update time, text and first image. Images load through Glide, and rows without images
 * are cleared so recycled views show nothing stale. Each row's edit icon starts
 * DealerDynamicActivity with the post id in the "dynamicId" extra. setData replaces the backing
 * list reference.
 */
package com.taldabex.cloud.adapter;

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
import com.taldabex.cloud.activity.DealerDynamicActivity;
import com.taldabex.cloud.resultbean.DealerDynamicListItem;
import com.taldabex.cloud.view.ResizableImageView;

import java.util.ArrayList;

public class DealerDynamicListAdapter extends RecyclerView.Adapter {
    Context context;
    ArrayList<DealerDynamicListItem> dealerDynamicListItems;

    public DealerDynamicListAdapter(Context context, ArrayList<DealerDynamicListItem> dealerDynamicListItems) {
        this.context=context;
        this.dealerDynamicListItems=dealerDynamicListItems;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder=new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_dealer_dynamic,parent,false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder myViewHolder=(MyViewHolder)holder;
        myViewHolder.dynamic_date.setText(dealerDynamicListItems.get(position).getData_updated_time());
        myViewHolder.dynamic_content.setText(dealerDynamicListItems.get(position).getData_content());
        // Only the first URL is shown, as a bitmap scaled with fitCenter, with a placeholder while
        // it loads.
        if (dealerDynamicListItems.get(position).getData_image_url().size()>0){
            Glide.with(context).load((String) dealerDynamicListItems.get(position).getData_image_url().get(0)).asBitmap().fitCenter().placeholder(R.drawable.background_pic).into(myViewHolder.dynamic_img);
        } else {
            // Glide.clear cancels any load still pending for this recycled view, so a late bitmap
            // from an earlier row cannot appear here. Then the image is emptied.
            Glide.clear(myViewHolder.dynamic_img);
            myViewHolder.dynamic_img.setImageDrawable(null);
        }
        myViewHolder.edit_dynamic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DealerDynamicActivity.class);
                // The position is captured at bind time, and the id is read from the current list
                // when the icon is clicked.
                intent.putExtra("dynamicId", dealerDynamicListItems.get(position).getData_id());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count equals the list size, so an empty list shows no rows.
        return dealerDynamicListItems.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView dynamic_date,dynamic_content;
        ResizableImageView dynamic_img;
        ImageView edit_dynamic;
        public MyViewHolder(View itemView) {
            super(itemView);
            dynamic_date=(TextView)itemView.findViewById(R.id.dynamic_date);
            dynamic_content=(TextView)itemView.findViewById(R.id.dynamic_content);
            dynamic_img=(ResizableImageView)itemView.findViewById(R.id.dynamic_img);
            edit_dynamic=(ImageView)itemView.findViewById(R.id.edit_dynamic);
        }
    }

    /**
     * Only the reference is replaced, and no notify method is called here.
     */
    public  void setData( ArrayList<DealerDynamicListItem> dealerDynamicListItems){
        this.dealerDynamicListItems=dealerDynamicListItems;
    }
}
