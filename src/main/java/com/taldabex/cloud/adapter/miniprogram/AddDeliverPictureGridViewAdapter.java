/*
 * Fills a grid with picture thumbnails from a list of path or URL strings, each loaded by Glide
 * into a reused cell. The same pathList reference is read on every call, so changes the owner
 * makes appear after notifyDataSetChanged.
 */
package com.taldabex.cloud.adapter.miniprogram;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.taldabex.cloud.R;

import java.util.ArrayList;

/**
 * 待上传的交车图网格，条目是本地路径或已上传的 http(s) 地址。
 * 点击由调用方的 OnItemClickListener 处理（打开大图）。
 */
public class AddDeliverPictureGridViewAdapter extends BaseAdapter {

    Context context;
    ArrayList<String> pathList;

    public AddDeliverPictureGridViewAdapter(Context context, ArrayList<String> pathList) {
        this.context = context;
        this.pathList = pathList;
    }

    @Override
    public int getCount() {
        return pathList.size();
    }

    @Override
    public Object getItem(int position) {
        return pathList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_add_deliver_picture, parent, false);
        }
        // The ImageView is looked up on every call since no holder is kept. Glide shows the
        // placeholder until loading ends, and dontAnimate skips the fade so recycled cells switch
        // image at once.
        ImageView deliver_img = (ImageView) convertView.findViewById(R.id.deliver_img);
        // Glide 对以 "/" 开头的本地路径按文件加载
        Glide.with(context).load(pathList.get(position)).placeholder(R.drawable.background_pic)
                .centerCrop().dontAnimate().into(deliver_img);
        return convertView;
    }
}
