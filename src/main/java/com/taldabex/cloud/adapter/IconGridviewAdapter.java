/*
 * Shows a list of drawable resource ids as a grid of plain ImageViews created in code.
 */
package com.taldabex.cloud.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

/**
 * 订单状态图标网格
 */
public class IconGridviewAdapter extends BaseAdapter {
    /**
     * Each entry is a drawable resource id that is passed to setImageResource.
     */
    private List<Integer> resource;
    private Context context;

    public IconGridviewAdapter(List<Integer> resource, Context context) {
        this.resource = resource;
        this.context = context;
    }

    @Override
    public int getCount() {
        return resource.size();
    }

    @Override
    public Object getItem(int position) {
        return resource.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast on a recycled view holds because every view this method returns is an
        // ImageView; only the image is reset.
        ImageView imageView = convertView == null ? new ImageView(context) : (ImageView) convertView;
        imageView.setImageResource(resource.get(position));
        return imageView;
    }
}
