/*
 * Fills a grid of common brands. Each cell shows the brand name and a logo loaded through Glide,
 * with the placeholder showing while it loads. Tapping a cell opens SeriesListActivity with the
 * brand's id and name and the flag isCommonSeries "1".
 */
package com.taldabex.cloud.adapter.quotation;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.taldabex.cloud.R;
import com.taldabex.cloud.activity.quotation.SeriesListActivity;
import com.taldabex.cloud.resultbean.QuotationBrandItem;

import java.util.ArrayList;

public class QuotationUsualBrandAdapter extends BaseAdapter {

    Context context;
    ArrayList<QuotationBrandItem> data_common_brands;

    public QuotationUsualBrandAdapter(Context context, ArrayList<QuotationBrandItem> data_common_brands) {
        this.context = context;
        this.data_common_brands = data_common_brands;
    }

    @Override
    public int getCount() {
        return data_common_brands.size();
    }

    @Override
    public Object getItem(int position) {
        return data_common_brands.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh Holder and view are made on every call and convertView is not used, so the
        // Holder only groups the lookups for this call and is never stored on the view.
        Holder holder = new Holder();
        View view = LayoutInflater.from(context).inflate(R.layout.item_usual_brand_gridview, parent,false);
        holder.brand_item = (LinearLayout) view.findViewById(R.id.brand_item);
        holder.imageView = (ImageView) view.findViewById(R.id.brand_img);
        holder.brandName = (TextView) view.findViewById(R.id.car_brand_name);

        // The handler reads the brand at the captured position when it fires, so it uses whatever
        // data_common_brands holds at that index at tap time.
        holder.brand_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SeriesListActivity.class);
                intent.putExtra("brandId",data_common_brands.get(position).getData_id());
                intent.putExtra("brandName",data_common_brands.get(position).getData_name_cn());
                // The flag is passed as the string "1", not as a boolean.
                intent.putExtra("isCommonSeries","1");
                context.startActivity(intent);
            }
        });

        holder.brandName.setText(data_common_brands.get(position).getData_name_cn());
        // DiskCacheStrategy.SOURCE keeps the original downloaded logo data in Glide's disk cache.
        Glide.with(context).load(data_common_brands.get(position).getData_image_url_app())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.drawable.background_pic).into(holder.imageView);

        return view;

    }

    /**
     * Groups the cell's container, logo view and name view found during one getView call.
     */
    class Holder {
        LinearLayout brand_item;
        ImageView imageView;//logo
        TextView brandName;//名称
    }

}
