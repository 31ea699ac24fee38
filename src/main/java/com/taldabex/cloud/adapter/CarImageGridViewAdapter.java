/*
 * Feeds a grid of car photos for upload: each cell shows one image with a delete badge, and a
 * trailing cell shows an add-image tile. Entries are strings holding either http/https URLs or
 * local file paths, and the list is shared by reference with the host, which can swap it through
 * setImageInfoList. Deleting goes through a confirmation dialog that removes the entry, posts a
 * message to the host activity's handler and refreshes the grid.
 */
package com.taldabex.cloud.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.taldabex.cloud.R;
import com.taldabex.cloud.activity.AddCarActivity;
import com.taldabex.cloud.activity.car.AddSpecialCarActivity;
import com.taldabex.cloud.activity.dealercar.EditAndAuditCarActivity;
import com.taldabex.cloud.view.dialog.DeleteDialog;

import java.util.List;

public class CarImageGridViewAdapter extends BaseAdapter {
    Context context;
    List<String> imageInfoList;

    /**
     * Replaces the backing list without notifying, so callers must call notifyDataSetChanged
     * afterwards for the grid to redraw.
     */
    public void setImageInfoList(List<String> imageInfoList) {
        this.imageInfoList = imageInfoList;
    }

    public CarImageGridViewAdapter(Context context, List<String> imageInfoList) {
        this.context = context;
        this.imageInfoList = imageInfoList;
    }

    @Override
    public int getCount() {

        // An empty list still yields one cell so the add tile is visible; otherwise one extra cell
        // follows the images, e.g. 5 images give 6 cells with the add tile at position 5.
        if (imageInfoList.size() == 0) {
            return 1;
        }
        // at most 30 images, no add slot once full
        if (imageInfoList.size() == 30) {
            return imageInfoList.size();
        }
        return (imageInfoList.size() + 1);
    }

    @Override
    public Object getItem(int position) {
        return imageInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder {

        ImageView image;
        ImageView delete;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_car_image_upload, parent, false);
            holder = new ViewHolder();
            holder.image = (ImageView) convertView
                    .findViewById(R.id.item_grida_image);
            holder.delete = (ImageView) convertView.findViewById(R.id.delete_icon_image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The cell at index size is the add tile. Its badge is hidden and its tag cleared so that
        // a later bind of this recycled view loads its image again.
        if (imageInfoList.size() == 0 || position == imageInfoList.size() ) {
            holder.delete.setVisibility(View.GONE);
            holder.image.setImageResource(R.mipmap.add_image);
            holder.image.setTag(null);
        } else if (imageInfoList.get(position).equals(R.mipmap.add_image)) {
            holder.delete.setVisibility(View.GONE);
        } else {

            //图片加载
            holder.delete.setVisibility(View.VISIBLE);
            // The listener is replaced on every bind, so a recycled view deletes the entry at its
            // current position, not the one it showed before.
            holder.delete.setOnClickListener(new View.OnClickListener() {

                @Override

                public void onClick(View v) {
                    showDeleteDialog(position);
                }
            });
            // The view tag holds the path last loaded into this view; when the same path comes
            // back on rebind, the Glide load is skipped.
            if (!imageInfoList.get(position).toString().equals(holder.image.getTag())) {
                if (imageInfoList.get(position).toString().contains("https://") || imageInfoList.get(position).toString().contains("http://")) {
                    holder.image.setTag(null);
                    Glide.with(context)
                            .load(imageInfoList.get(position).toString()).dontAnimate().into(holder.image);
                } else {
                    holder.image.setTag(null);
                    if(Build.VERSION.SDK_INT >= 24){
                        Glide.with(context).load(imageInfoList.get(position).toString()).dontAnimate().into(holder.image);
                    }else {
                        Glide.with(context).load("file://" + imageInfoList.get(position).toString()).dontAnimate().into(holder.image);
                    }

                }
                holder.image.setTag(imageInfoList.get(position).toString());
            }

        }
        return convertView;
    }

    //删除图片
    public void showDeleteDialog(final int location) {
        // Asks for confirmation before removing the image at location. The negative button carries
        // the removal, and the positive button only closes the dialog.
        DeleteDialog.Builder dialog = new DeleteDialog.Builder(context);
        dialog.setMessage("确定删除图片吗？");
        dialog.setNegativeButton("是",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {


                        // Removed remote URLs are reported to the host with message 10086 and
                        // local paths with 10087. Only the three listed activity types are
                        // notified; any other context just sees the list shrink.
                        if (imageInfoList.get(location).toString().contains("https://") || imageInfoList.get(location).toString().contains("http://")) {
                            imageInfoList.remove(location);
                            if (context instanceof AddCarActivity) {
                                ((AddCarActivity) context).handler.sendEmptyMessage(10086);
                            }else if (context instanceof AddSpecialCarActivity) {
                                ((AddSpecialCarActivity) context).handler.sendEmptyMessage(10086);
                            }else if(context instanceof EditAndAuditCarActivity){
                                ((EditAndAuditCarActivity) context).handler.sendEmptyMessage(10086);
                            }
                        } else {
                            imageInfoList.remove(location);
                            if (context instanceof AddCarActivity) {
                                ((AddCarActivity) context).handler.sendEmptyMessage(10087);
                            }else if (context instanceof AddSpecialCarActivity) {
                                ((AddSpecialCarActivity) context).handler.sendEmptyMessage(10087);
                            }else if(context instanceof EditAndAuditCarActivity){
                                ((EditAndAuditCarActivity) context).handler.sendEmptyMessage(10087);
                            }
                        }
                        // Refreshing after removal drops the cell, so the add tile moves up one
                        // position.
                        notifyDataSetChanged();
                        dialog.dismiss();
                    }
                });

        dialog.setPositiveButton("否",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        dialog.createChangePrice().show();

    }
}
