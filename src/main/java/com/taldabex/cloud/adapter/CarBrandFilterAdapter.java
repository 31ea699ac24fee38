/*
 * Binds car brand filter entries to list rows showing a logo and a name, plus a secondary label on
 * the row of the selected brand. The selected brand, model and series names are fixed at
 * construction. Rows are recycled through a holder kept in each view's tag, and logos go through
 * the supplied ImageLoader.
 */
package com.taldabex.cloud.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldabex.cloud.R;
import com.taldabex.cloud.resultbean.FilterItemResult;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class CarBrandFilterAdapter extends BaseAdapter {

    Context       context;
    ArrayList<FilterItemResult> list;
    private ImageLoader mImageLoader;
    private ImageView   imageView;
    String brandName;
    String modelName;
    String seriesName;

    public CarBrandFilterAdapter(ArrayList<FilterItemResult> listOriginal, Context context, ImageLoader mImageLoader, String brandName, String modelName, String seriesName) {
        this.list = listOriginal;
        this.context = context;
        this.mImageLoader = mImageLoader;
        this.brandName = brandName;
        this.modelName = modelName;
        this.seriesName = seriesName;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows instead of an exception, and getView indexes the list
        // without its own check, so it relies on getCount returning zero.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return list == null ? null : list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        final Holder holder;
        final FilterItemResult brandNameCn = list.get(i);
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_car_brand, viewGroup, false);
            holder.img1 = (ImageView) convertView.findViewById(R.id.brand_img);
            holder.carName = (TextView) convertView.findViewById(R.id.cs_brand_name);
            holder.cs_series_name = (TextView) convertView.findViewById(R.id.cs_series_name);
            convertView.setTag(holder);
        }
        else {
            holder = (Holder) convertView.getTag();
        }
        if (brandNameCn.getName().equals("全部"))
            holder.carName.setTextColor(Color.parseColor("#008BE8"));
        else
            holder.carName.setTextColor(Color.parseColor("#1b1b1b"));
        holder.carName.setText(brandNameCn.getName());
        // For the selected brand the secondary label shows the model name, or the series name when
        // the model equals "全部"; an empty model name leaves the label untouched. modelName must be
        // non-null here because isEmpty is called on it.
        if (brandNameCn.getName().equals(brandName)) {
            holder.carName.setTextColor(Color.parseColor("#008BE8"));
            if(!modelName.isEmpty()){
                if(modelName.equals("全部")){
                    holder.cs_series_name.setText(seriesName);
                }else{
                    holder.cs_series_name.setText(modelName);
                }

            }

        }
        else {
            // Every other row is reset to black with a blank secondary label, which clears text
            // left on a recycled row that last showed the selected brand.
            holder.carName.setTextColor(Color.parseColor("#000000"));
            holder.cs_series_name.setText("");
        }

        // Loader errors are printed and swallowed so that the row is still returned.
        try {
            mImageLoader.displayImage(brandNameCn.getImage_url(), holder.img1);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;


    }

    class Holder {

        ImageView img1;
        TextView  carName;
        TextView  cs_series_name;
    }
}
