/*
 * Lists colour groups, each row a colour name above a nested grid of that colour's images. The
 * nested grid uses ModelImageGridAdapter, so tapping an image there opens the gallery over that
 * colour's images only.
 */
package com.taldabex.cloud.adapter.quotation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldabex.cloud.R;
import com.taldabex.cloud.bean.ModelImageListBean;
import com.taldabex.cloud.view.MyGridView;

import java.util.ArrayList;

/**
 * 按颜色分组的车型图片：每行一个颜色名，下面是该颜色的图片网格。
 */
public class ModelImageListAdapter extends BaseAdapter {

    Context context;
    ArrayList<ModelImageListBean> data;

    public ModelImageListAdapter(Context context, ArrayList<ModelImageListBean> data) {
        this.context = context;
        this.data = data;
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_model_image_list, parent, false);
        }
        TextView color_name = (TextView) convertView.findViewById(R.id.color_name);
        // Both views are looked up on every call because no holder is stored.
        MyGridView image_grid = (MyGridView) convertView.findViewById(R.id.image_grid);
        color_name.setText(data.get(position).getData_color_name_cn());
        // A new grid adapter is created on every call, so a recycled row always shows the images
        // of the colour now at this position.
        image_grid.setAdapter(new ModelImageGridAdapter(context, data.get(position).getData_images()));
        return convertView;
    }
}
