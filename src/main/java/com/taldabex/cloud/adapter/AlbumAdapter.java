/*
 * Backs a grid of local images; each cell has a toggle and a check button. The adapter only reads
 * the caller's selectedList to set each cell's state. Changing the selection is left to the
 * OnItemClickListener, which receives the toggle, the position, the new checked state and the
 * check button on every tap.
 */
package com.taldabex.cloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.bumptech.glide.Glide;
import com.taldabex.cloud.R;
import com.taldabex.cloud.bean.ImageItem;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * 相册图片网格。每格一张本地图片和一个选择开关，选中的格子显示勾选按钮；
 * 选中与否由调用方的选中列表决定。
 */
public class AlbumAdapter extends BaseAdapter {

    Context context;
    ArrayList<ImageItem> dataList;
    /**
     * Stored by reference, so selection changes made by the caller show on the next getView;
     * contains() relies on ImageItem equality.
     */
    LinkedList<ImageItem> selectedList;
    private OnItemClickListener mOnItemClickListener;

    public AlbumAdapter(Context context, ArrayList<ImageItem> dataList, LinkedList<ImageItem> selectedList) {
        this.context = context;
        this.dataList = dataList;
        this.selectedList = selectedList;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id changes whenever the data list shifts.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Holder holder;
        // Recycled cells reuse the Holder from the view tag instead of looking up their children
        // again.
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_album, parent, false);
            holder.imageView = (ImageView) convertView.findViewById(R.id.image_view);
            holder.toggleButton = (ToggleButton) convertView.findViewById(R.id.toggle_button);
            holder.chooseBt = (Button) convertView.findViewById(R.id.choose_bt);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        Glide.with(context).load(dataList.get(position).getImagePath())
                .placeholder(R.drawable.background_pic).dontAnimate().into(holder.imageView);

        // 复用的格子按选中列表重新设置状态
        boolean selected = selectedList.contains(dataList.get(position));
        holder.toggleButton.setChecked(selected);
        holder.chooseBt.setVisibility(selected ? View.VISIBLE : View.GONE);

        // Set on every bind, so it replaces the listener from the cell's previous position; the
        // final position keeps this cell's index in the closure.
        holder.toggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 调用方可能撤销这次勾选（超过张数），所以之后按开关的最终状态显示勾选按钮
                if (mOnItemClickListener != null) {
                    // ToggleButton has already flipped its state when onClick runs, so isChecked()
                    // here is the new state.
                    mOnItemClickListener.onItemClick(holder.toggleButton, position,
                            holder.toggleButton.isChecked(), holder.chooseBt);
                }
                holder.chooseBt.setVisibility(holder.toggleButton.isChecked() ? View.VISIBLE : View.GONE);
            }
        });
        return convertView;
    }

    class Holder {
        ImageView imageView;
        ToggleButton toggleButton;
        Button chooseBt;
    }

    public interface OnItemClickListener {
        void onItemClick(ToggleButton toggleButton, int position, boolean isChecked, Button chooseBt);
    }
}
