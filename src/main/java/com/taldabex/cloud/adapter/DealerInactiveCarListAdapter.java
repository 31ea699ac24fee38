/*
 * RecyclerView adapter that renders inactive car listings, one row per item in the list given to
 * the constructor or to setData. Each row shows the brand and model, price, comment, source region
 * and colours, car count, and a collapsible block of parameter text. Which rows are expanded is
 * kept in hashSet by adapter position, so a recycled holder is restored from that set on every
 * bind. The config button toggles the expansion, a long press on the parameter text copies it to
 * the clipboard, and a row tap reports the holder's current layout position to the listener.
 */
package com.taldabex.cloud.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldabex.cloud.R;
import com.taldabex.cloud.resultbean.DealerInactiveCarListItemInfo;
import com.taldabex.cloud.utils.LogUtils;
import com.taldabex.cloud.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashSet;

public class DealerInactiveCarListAdapter extends RecyclerView.Adapter {

    Context context;
    ArrayList<DealerInactiveCarListItemInfo> dealerInactiveCarListItemInfos;
    /**
     * Arrow icons drawn at the right of the config button: down while the parameter text is
     * collapsed, up while it is expanded. They are loaded once in the constructor.
     */
    Drawable drawableUp, drawableDown;
    OnItemClickListener mOnItemClickListener;
    /**
     * Positions whose parameter text is expanded. It is read on every bind, so a recycled holder
     * shows the state of the position it now represents rather than that of its previous row.
     */
    HashSet<Integer> hashSet;

    public DealerInactiveCarListAdapter(Context context, ArrayList<DealerInactiveCarListItemInfo> dealerInactiveCarListItemInfos, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.dealerInactiveCarListItemInfos = dealerInactiveCarListItemInfos;
        this.mOnItemClickListener = onItemClickListener;
        // setCompoundDrawables draws a drawable using its own bounds, so the bounds are set here.
        // If loading fails, the exception is only printed and the field stays null, which leaves
        // the button without an icon.
        try {
            drawableDown = ContextCompat.getDrawable(context, R.drawable.config_down);
            drawableDown.setBounds(0, 0, drawableDown.getMinimumWidth(), drawableDown.getMinimumHeight());
            drawableUp = ContextCompat.getDrawable(context, R.drawable.config_up);
            drawableUp.setBounds(0, 0, drawableUp.getMinimumWidth(), drawableUp.getMinimumHeight());
        } catch (Exception e) {
            e.printStackTrace();
        }
        hashSet = new HashSet<Integer>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_dealer_inactive_car_list, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final MyViewHolder myViewHolder = (MyViewHolder) holder;
        // The title is the brand, one space, then the model, e.g. "A" and "B" give "A B".
        SpannableStringBuilder carTypeStringBuilder = new SpannableStringBuilder(dealerInactiveCarListItemInfos.get(position).getData_brand_name());
        carTypeStringBuilder.append(" ").append(dealerInactiveCarListItemInfos.get(position).getData_model_name());
        myViewHolder.brand_name_tv.setText(carTypeStringBuilder);
        // The price is shown with a unit suffix appended directly to the value.
        myViewHolder.car_price_tv.setText(dealerInactiveCarListItemInfos.get(position).getData_price() + "万");
        myViewHolder.car_status.setText(dealerInactiveCarListItemInfos.get(position).getData_comment());

        // The image flag shows only when the item has at least one image URL.
        if (dealerInactiveCarListItemInfos.get(position).getData_image_url().size() > 0) {
            myViewHolder.image_flag_icon.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.image_flag_icon.setVisibility(View.GONE);
        }
        // The " | " separator follows the region only when the region is non-empty. For example,
        // region "R" with colours "black" and "beige" gives "R | black/beige", and an empty region
        // gives "black/beige".
        SpannableStringBuilder regionAndColorStringBuilder = new SpannableStringBuilder(dealerInactiveCarListItemInfos.get(position).getData_source_region());
        if (!dealerInactiveCarListItemInfos.get(position).getData_source_region().isEmpty())
            regionAndColorStringBuilder.append(" | ");
        regionAndColorStringBuilder.append(dealerInactiveCarListItemInfos.get(position).getData_external_color()).append("/").append(dealerInactiveCarListItemInfos.get(position).getData_interior_color());
        myViewHolder.car_region_color_tv.setText(regionAndColorStringBuilder);
        // An empty amount explicitly clears the text, so a recycled holder does not keep the
        // previous row's count. Otherwise the amount gets a counter suffix.
        if (dealerInactiveCarListItemInfos.get(position).getData_car_amount().isEmpty()) {
            myViewHolder.car_count_tv.setText("");
        } else {
            myViewHolder.car_count_tv.setText(dealerInactiveCarListItemInfos.get(position).getData_car_amount() + "辆");
        }
        myViewHolder.car_param_tv.setText(dealerInactiveCarListItemInfos.get(position).getData_model_param_item());

        // Expansion comes from hashSet rather than the view's current state, because the holder
        // may last have shown another position.
        try {
            if (hashSet.contains(position)) {
                myViewHolder.car_param_tv.setVisibility(View.VISIBLE);
                myViewHolder.car_config_btn.setCompoundDrawables(null, null, drawableUp, null);
            } else {
                myViewHolder.car_param_tv.setVisibility(View.GONE);
                myViewHolder.car_config_btn.setCompoundDrawables(null, null, drawableDown, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Final alias so that both listeners below can capture the parameter view.
        final TextView car_comment = myViewHolder.car_param_tv;
        myViewHolder.car_config_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle decides by the view's current visibility and records the change under
                // the position captured at bind time, so the next bind of that position reproduces
                // it. Any visibility other than GONE or VISIBLE does nothing.
                switch (car_comment.getVisibility()) {
                    case View.GONE:
                        hashSet.add(position);
                        car_comment.setVisibility(View.VISIBLE);
                        myViewHolder.car_config_btn.setCompoundDrawables(null, null, drawableUp, null);
                        break;
                    case View.VISIBLE:
                        hashSet.remove(position);
                        car_comment.setVisibility(View.GONE);
                        myViewHolder.car_config_btn.setCompoundDrawables(null, null, drawableDown, null);
                        break;
                }
            }
        });
        car_comment.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                LogUtils.e("长按");
                // Copies the trimmed parameter text. Returning false reports the long click as not
                // consumed.
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(car_comment.getText().toString().trim());
                ToastUtil.showCenter(context, "配置信息已复制到剪切板");
                return false;
            }
        });

        // The position is read with getLayoutPosition when the click happens, not taken from the
        // bind-time position.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = myViewHolder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(myViewHolder.itemView, pos);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return dealerInactiveCarListItemInfos.size();
    }

    /**
     * onCreateViewHolder always uses the one-argument constructor, which finds every view
     * onBindViewHolder reads. The two-argument constructor sets only refresh_time.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView brand_name_tv, car_price_tv, car_region_color_tv, car_count_tv, floor_price_tv;
        TextView car_param_tv;
        TextView car_config_btn;
        TextView car_status;
        TextView refresh_time;
        ImageView image_flag_icon;

        public MyViewHolder(View view) {
            super(view);
            brand_name_tv = (TextView) view.findViewById(R.id.brand_name);
            car_price_tv = (TextView) view.findViewById(R.id.car_price);
            car_region_color_tv = (TextView) view.findViewById(R.id.region_color);
            car_count_tv = (TextView) view.findViewById(R.id.car_count);
            floor_price_tv = (TextView) view.findViewById(R.id.floor_price);
            car_config_btn = (TextView) view.findViewById(R.id.car_config_btn);
            car_status = (TextView) view.findViewById(R.id.car_status);
            image_flag_icon = (ImageView) view.findViewById(R.id.image_flag_icon);
            car_param_tv = (TextView) view.findViewById(R.id.car_param_tv);
        }

        public MyViewHolder(View view, boolean isHeader) {
            super(view);
            refresh_time = (TextView) view.findViewById(R.id.refresh_time);
        }
    }

    /**
     * Only swaps the list reference. The RecyclerView is not notified, so the caller must trigger
     * a refresh. hashSet is kept, so expansion carries over by position to the new data.
     */
    public void setData(ArrayList<DealerInactiveCarListItemInfo> dealerInactiveCarListItemInfos) {
        this.dealerInactiveCarListItemInfos = dealerInactiveCarListItemInfos;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
