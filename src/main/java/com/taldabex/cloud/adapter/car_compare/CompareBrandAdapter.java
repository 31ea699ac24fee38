package com.taldabex.cloud.adapter.car_compare;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.taldabex.cloud.R;
import com.taldabex.cloud.resultbean.QuotationBrandItem;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 车型对比的品牌列表，按首字母分段：每个字母的第一行在行首显示字母。
 * getCityMap 给出每个字母第一个品牌的位置，供字母索引栏定位。
 */
public class CompareBrandAdapter extends BaseAdapter {

    Context context;
    ArrayList<QuotationBrandItem> data;
    HashMap<String, Integer> cityMap = new HashMap<>();

    public CompareBrandAdapter(Context context, ArrayList<QuotationBrandItem> data) {
        this.context = context;
        this.data = data;
        for (int i = 0; i < data.size(); i++) {
            String letter = data.get(i).getData_first_letter();
            if (!cityMap.containsKey(letter)) {
                cityMap.put(letter, i);
            }
        }
    }

    public HashMap<String, Integer> getCityMap() {
        return cityMap;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_quotation_brand, parent, false);
            holder.alpha = (TextView) convertView.findViewById(R.id.brand_alpha);
            holder.imageView = (ImageView) convertView.findViewById(R.id.brand_img);
            holder.brandName = (TextView) convertView.findViewById(R.id.car_brand_name);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        QuotationBrandItem item = data.get(position);
        // 本行是该字母的第一行时显示字母
        if (cityMap.get(item.getData_first_letter()) == position) {
            holder.alpha.setVisibility(View.VISIBLE);
            holder.alpha.setText(item.getData_first_letter());
        } else {
            holder.alpha.setVisibility(View.GONE);
        }
        holder.brandName.setText(item.getData_name_cn());
        Glide.with(context).load(item.getData_image_url_app()).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.drawable.background_pic).dontAnimate().into(holder.imageView);
        return convertView;
    }

    class Holder {
        TextView alpha;
        ImageView imageView;
        TextView brandName;
    }
}
