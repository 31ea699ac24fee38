/*
 * Shows car photos from a list of URLs, one per row; tapping a photo opens GalleryActivity at that
 * photo. The list is held by reference and passed whole to the gallery.
 */
package com.taldabex.cloud.adapter;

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
import com.taldabex.cloud.view.ResizableImageView;

import java.util.ArrayList;

public class CarImagesListAdapter extends BaseAdapter {


    Context             context;
    ArrayList<String> data_image_url;

    public CarImagesListAdapter(Context context, ArrayList<String> data_image_url) {
        this.context = context;
        this.data_image_url = data_image_url;
    }

    @Override
    public int getCount() {
        return data_image_url.size();
    }

    @Override
    public Object getItem(int position) {
        return data_image_url.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder=new ViewHolder();
        // A new row is inflated on every call and convertView is never reused, so each bind
        // creates a fresh view and a fresh Glide request.
        View view = LayoutInflater.from(context).inflate(R.layout.item_car_images_list, parent, false);
        viewHolder.imageView=(ResizableImageView)view.findViewById(R.id.car_image);
        view.setTag(viewHolder);
        // The placeholder drawable shows until the image loads, and fitCenter scales the image to
        // fit inside the view.
        Glide.with(context)
                .load(data_image_url.get(position)).placeholder(R.drawable.background_pic)
                .fitCenter()
                .into(viewHolder.imageView);

        viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The gallery receives the tapped index under "ID" and the whole URL list under
                // "list", so it can start on this image and page through the rest.
                Bundle bundle = new Bundle();
                bundle.putInt("ID", position);
                bundle.putStringArrayList("list", data_image_url);
                context.startActivity(new Intent(context, GalleryActivity.class).putExtras(bundle));
            }
        });
        return view;
    }

    class ViewHolder {

        ImageView imageView;
    }



}
