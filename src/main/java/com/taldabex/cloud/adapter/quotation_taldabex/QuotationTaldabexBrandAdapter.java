/*
 * Feeds a RecyclerView of brands, each row showing a name, one of five rotating chart images and a
 * logo loaded with Glide from getData_image_url_app. Row taps go to the OnItemClickListener passed
 * at construction, with the holder's current layout position.
 */
package com.taldabex.cloud.adapter.quotation_taldabex;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.taldabex.cloud.R;
import com.taldabex.cloud.resultbean.TaldabexBrandItem;

import java.util.ArrayList;

public class QuotationTaldabexBrandAdapter extends RecyclerView.Adapter {

    Context context;
    ArrayList<TaldabexBrandItem> data;
    /**
     * When this is null, binding attaches no click handler, so rows ignore taps.
     */
    private OnItemClickListener mOnItemClickListener = null;

    public QuotationTaldabexBrandAdapter(Context context, ArrayList<TaldabexBrandItem> data, OnItemClickListener mOnItemClickListener) {
        this.context = context;
        this.data = data;
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_quotation_taldabex_brand, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final MyViewHolder viewHolder = (MyViewHolder) holder;
        viewHolder.car_brand_name.setText(data.get(position).getData_name_cn());
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time rather than captured at bind time, so it
                    // still matches the row if items have moved since binding.
                    int pos = viewHolder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(viewHolder.itemView, pos);
                }
            });
        }

        // The chart image depends only on position modulo 5, repeating every five rows. For
        // example, position 7 gives 7 % 5 = 2 and shows chart3. Positions are never negative, so
        // the default branch is not reached.
        switch (position % 5) {
            case 0:
                viewHolder.chart_img.setImageResource(R.mipmap.chart1);
                break;
            case 1:
                viewHolder.chart_img.setImageResource(R.mipmap.chart2);
                break;
            case 2:
                viewHolder.chart_img.setImageResource(R.mipmap.chart3);
                break;
            case 3:
                viewHolder.chart_img.setImageResource(R.mipmap.chart4);
                break;
            case 4:
                viewHolder.chart_img.setImageResource(R.mipmap.chart5);
                break;
            default:
                break;
        }

        // DiskCacheStrategy.SOURCE caches the downloaded original image. The placeholder shows
        // until loading finishes, and dontAnimate skips the fade-in. Loading into the same
        // ImageView replaces any request left from the holder's previous row.
        Glide.with(context).load(data.get(position).getData_image_url_app()).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.drawable.background_pic).dontAnimate().into(viewHolder.brand_img);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView car_brand_name;
        ImageView brand_img;
        ImageView chart_img;

        public MyViewHolder(View itemView) {
            super(itemView);
            car_brand_name = (TextView) itemView.findViewById(R.id.car_brand_name);
            brand_img = (ImageView) itemView.findViewById(R.id.brand_img);
            chart_img = (ImageView) itemView.findViewById(R.id.chart_img);
        }
    }

    /**
     * Only the reference is swapped, so the caller must notify the adapter before the new brands
     * appear.
     */
    public void setData(ArrayList<TaldabexBrandItem> data) {
        this.data = data;
    }
}
