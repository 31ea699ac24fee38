/*
 * Shows brand filter entries as RecyclerView rows, each with a name and an image, and highlights
 * the row whose position equals index. Row 0 is handled apart from the rest: it never loads its
 * image_url and always shows a local icon, checked when it is the highlighted row and unchecked
 * otherwise. The highlighted row's name is drawn blue and the others grey. Clicks go to the
 * listener given at construction, with the row's position at the moment of the click.
 */
package com.taldabex.cloud.adapter.filter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldabex.cloud.R;
import com.taldabex.cloud.resultbean.FilterItemResult;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class BrandFilterAdapter extends RecyclerView.Adapter {

    Context context;
    ArrayList<FilterItemResult> filterItemResults;
    private OnItemClickListener mOnItemClickListener = null;
    /**
     * Position of the highlighted row, compared with each row's position on every bind; a value
     * outside 0..size-1 highlights no row.
     */
    int index = 0;
    private ImageLoader mImageLoader;

    public BrandFilterAdapter(Context context, ArrayList<FilterItemResult> filterItemResults, OnItemClickListener mOnItemClickListener, int index) {
        this.context = context;
        this.filterItemResults = filterItemResults;
        this.mOnItemClickListener = mOnItemClickListener;
        this.index = index;
        // Every call on the loader is wrapped in a catch that prints and swallows the exception,
        // so a failed load does not stop the row from binding.
        mImageLoader = ImageLoader.getInstance();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_brand_filter, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final MyViewHolder viewHolder = (MyViewHolder) holder;
        viewHolder.cs_brand_name.setText(filterItemResults.get(position).getName());
        // Row 0 gets the checked icon here; the highlight block below swaps it for the unchecked
        // icon when index is not 0.
        if(position!=0){
            try {
                mImageLoader.displayImage(filterItemResults.get(position).getImage_url(),viewHolder.brand_img);
            }catch (Exception e){
                e.printStackTrace();
            }
        }else {
            try {
                viewHolder.brand_img.setImageResource(R.mipmap.all_checked);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        // This private field is only assigned in the constructor, so with a null listener no row
        // is ever clickable.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The layout position is read at click time instead of the captured bind
                    // position, so the reported position follows rows that moved without being
                    // rebound.
                    int pos = viewHolder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(viewHolder.itemView, pos);
                }
            });
        }
        // Example: with index 3, row 3 turns blue and row 0 turns grey with all_unchecked. With
        // index 0, row 0 turns blue and keeps all_checked. The colour is set in both branches so a
        // recycled view does not keep a stale one.
        if(position==index){
            viewHolder.cs_brand_name.setTextColor(Color.parseColor("#008BE8"));
            if(index==0){
                viewHolder.brand_img.setImageResource(R.mipmap.all_checked);
            }
        }else{
            viewHolder.cs_brand_name.setTextColor(Color.parseColor("#696969"));
            if(position==0){
                viewHolder.brand_img.setImageResource(R.mipmap.all_unchecked);
            }
        }

    }

    @Override
    public int getItemCount() {
        return filterItemResults.size();
    }

    class MyViewHolder extends  RecyclerView.ViewHolder {

        TextView cs_brand_name;
        ImageView brand_img;

        public MyViewHolder(View itemView) {
            super(itemView);

            cs_brand_name = (TextView) itemView.findViewById(R.id.cs_brand_name);
            brand_img = (ImageView) itemView.findViewById(R.id.brand_img);

        }
    }

    /**
     * Receives the clicked row's view and its layout position.
     */
    public interface OnItemClickListener {

        void onItemClick(View view, int position);

    }

}
