/*
 * Supplies one row per brand, with the brand name as text and its logo shown by the ImageLoader
 * the caller passes in. Rows are recycled through a view holder.
 */
package com.taldabex.cloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldabex.cloud.R;
import com.taldabex.cloud.resultbean.brandNameCn;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 品牌列表，每行一个品牌名和logo。点击由调用方的列表监听处理。
 */
public class CarBrandAdapter extends BaseAdapter {

    ArrayList<brandNameCn> list;
    Context context;
    /**
     * Supplied by the caller rather than created here, so the caller's loader setup is used.
     */
    private ImageLoader mImageLoader;

    public CarBrandAdapter(ArrayList<brandNameCn> list, Context context, ImageLoader mImageLoader) {
        this.list = list;
        this.context = context;
        this.mImageLoader = mImageLoader;
    }

    @Override
    public int getCount() {
        // A null list gives an empty list instead of an exception.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // The Holder is kept in the view tag, so recycled rows skip findViewById.
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_car_brand, parent, false);
            holder.brandImg = (ImageView) convertView.findViewById(R.id.brand_img);
            holder.brandName = (TextView) convertView.findViewById(R.id.cs_brand_name);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        holder.brandName.setText(list.get(position).getBrandNameCn());
        // 图片出错只打印，不影响这一行
        try {
            // displayImage gets the row's ImageView on every bind, so a recycled row is pointed at
            // the new brand's logo.
            mImageLoader.displayImage(list.get(position).getImageUrlBriefcas(), holder.brandImg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    class Holder {
        ImageView brandImg;
        TextView brandName;
    }
}
