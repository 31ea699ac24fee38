/*
 * Shows image URLs in a grid and opens a gallery on tap. Each cell loads its image with Glide and
 * gets a new click listener that sends the tapped position and the whole list, so the gallery
 * starts at that image and can page through the rest.
 */
package com.taldabex.cloud.adapter.quotation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.taldabex.cloud.R;
import com.taldabex.cloud.activity.GalleryActivity;

import java.util.ArrayList;

/**
 * 车型图片网格。点击一张图打开 GalleryActivity，从这一张开始看全部图片。
 */
public class ModelImageGridAdapter extends BaseAdapter {

    Context context;
    ArrayList<String> data;

    public ModelImageGridAdapter(Context context, ArrayList<String> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // data must be non-null, since its size is read directly.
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ImageView model_img;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_model_image_grid, parent, false);
        }
        // The view is looked up on every call because no holder is stored.
        model_img = (ImageView) convertView.findViewById(R.id.model_img);
        Glide.with(context).load(data.get(position)).placeholder(R.drawable.background_pic)
                .centerCrop().dontAnimate().into(model_img);
        // The listener is set on every call so a recycled cell opens the position it now shows,
        // not the one it was inflated for.
        model_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // "ID" is the zero-based start index, so tapping the third image sends 2, and
                // "list" carries the full data list.
                bundle.putInt("ID", position);
                bundle.putStringArrayList("list", data);
                context.startActivity(new Intent(context, GalleryActivity.class).putExtras(bundle));
            }
        });
        return convertView;
    }
}
