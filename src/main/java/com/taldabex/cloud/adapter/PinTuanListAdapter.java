/*
 * Shows listing items as RecyclerView rows with a prefixed brand and model title, a region and
 * colour line built only from non-empty parts, formatted original and group prices, a status note,
 * an image marker and a collapsible configuration text. Expanded rows are remembered in a set of
 * adapter positions that onBindViewHolder reads and each row's toggle button updates, so a
 * recycled row is redrawn in the state its position last had. Two arrow drawables loaded once in
 * the constructor mark collapsed and expanded state. Long-pressing the configuration text copies
 * it to the clipboard, and tapping a row reports its layout position to the optional item
 * listener.
 */
package com.taldabex.cloud.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldabex.cloud.R;
import com.taldabex.cloud.resultbean.PinTuanListItem;
import com.taldabex.cloud.utils.LogUtils;
import com.taldabex.cloud.utils.StringUtils;
import com.taldabex.cloud.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashSet;

public class PinTuanListAdapter extends RecyclerView.Adapter {
    Context context;
    ArrayList<PinTuanListItem> pinTuanListItemData;
    private OnItemClickListener mOnItemClickListener = null;

    /**
     * Arrow shown on the config button for collapsed rows; drawableUp marks expanded rows.
     */
    Drawable drawableDown;
    Drawable drawableUp;
    // positions whose config text is expanded
    HashSet<Integer> hashSet;

    public PinTuanListAdapter(Context context, ArrayList<PinTuanListItem> pinTuanListItemData,OnItemClickListener mOnItemClickListener) {
        this.context = context;
        this.pinTuanListItemData = pinTuanListItemData;
        this.mOnItemClickListener=mOnItemClickListener;

        // setBounds is required because setCompoundDrawables draws using the drawable's own
        // bounds; if loading throws, both fields may stay null and the button shows no arrow.
        try {
            drawableDown = ContextCompat.getDrawable(context, R.drawable.config_down);
            drawableDown.setBounds(0, 0, drawableDown.getMinimumWidth(), drawableDown.getMinimumHeight());
            drawableUp = ContextCompat.getDrawable(context, R.drawable.config_up);
            drawableUp.setBounds(0, 0, drawableUp.getMinimumWidth(), drawableUp.getMinimumHeight());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Starts empty, so every row is collapsed until its button is tapped.
        hashSet=new HashSet<Integer>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder=new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_pintuan_list,parent,false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final MyViewHolder viewHolder= (MyViewHolder) holder;
        viewHolder.car_name.setText("【拼团】 "+pinTuanListItemData.get(position).getData_brand_name()+" "+pinTuanListItemData.get(position).getData_model_name());
        StringBuilder stringBuilder=new StringBuilder();
        // Builds the region and colour line from non-empty parts only: region "A", no exterior and
        // interior "Beige" gives "A | Beige"; both colours give "Red/Black"; no colours drops the
        // separator; no region but a colour leaves a leading " | ".
        if (!pinTuanListItemData.get(position).getData_source_region().isEmpty()){
            stringBuilder.append(pinTuanListItemData.get(position).getData_source_region());
        }
        if (!pinTuanListItemData.get(position).getData_external_color().isEmpty() || !pinTuanListItemData.get(position).getData_interior_color().isEmpty()) {
            stringBuilder.append(" | ");
            if (!pinTuanListItemData.get(position).getData_external_color().isEmpty()) {
                stringBuilder.append(pinTuanListItemData.get(position).getData_external_color());
                if (!pinTuanListItemData.get(position).getData_interior_color().isEmpty()) {
                    stringBuilder.append("/");
                    stringBuilder.append(pinTuanListItemData.get(position).getData_interior_color());
                }
            } else {
                stringBuilder.append(pinTuanListItemData.get(position).getData_interior_color());
            }
        }
        viewHolder.region_color.setText(stringBuilder);
        viewHolder.original_price.setText(StringUtils.formatPrice(pinTuanListItemData.get(position).getData_price()));
        viewHolder.pintuan_price.setText("拼团价"+StringUtils.formatPrice(pinTuanListItemData.get(position).getData_spell_price()));
        viewHolder.car_status.setText(pinTuanListItemData.get(position).getData_comment());
        // The marker shows when the item has at least one image URL; the list itself must not be
        // null.
        if (pinTuanListItemData.get(position).getData_image_url().size()>0){
            viewHolder.image_flag_icon.setVisibility(View.VISIBLE);
        }else {
            viewHolder.image_flag_icon.setVisibility(View.GONE);
        }
        String carParamTemp = pinTuanListItemData.get(position).getData_model_param_item();
        viewHolder.car_param_tv.setText(carParamTemp);

        try {
            // Visibility comes from the set, not from the view, since a recycled holder may still
            // show the state of another position.
            if (hashSet.contains(position)) {
                viewHolder.car_param_tv.setVisibility(View.VISIBLE);
                viewHolder.car_config_btn.setCompoundDrawables(null, null, drawableUp, null);
            } else {
                viewHolder.car_param_tv.setVisibility(View.GONE);
                viewHolder.car_config_btn.setCompoundDrawables(null, null, drawableDown, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Final copy so the anonymous listeners below can reach the config text view.
        final TextView car_param_tv_temp = viewHolder.car_param_tv;
        viewHolder.car_config_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap flips the current visibility and updates the set in the same step, using
                // the position captured at bind time; a view in any other state is left as it is.
                switch (car_param_tv_temp.getVisibility()) {
                    case View.VISIBLE:
                        car_param_tv_temp.setVisibility(View.GONE);
                        hashSet.remove(position);
                        viewHolder.car_config_btn.setCompoundDrawables(null, null, drawableDown, null);
                        break;
                    case View.GONE:
                        hashSet.add(position);
                        car_param_tv_temp.setVisibility(View.VISIBLE);
                        viewHolder.car_config_btn.setCompoundDrawables(null, null, drawableUp, null);
                        break;
                }
            }
        });
        // Copies the trimmed configuration text; returning false leaves the long press unconsumed,
        // so other handling for it still runs.
        car_param_tv_temp.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                LogUtils.e("长按");
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(car_param_tv_temp.getText().toString().trim());
                ToastUtil.showCenter(context, "配置信息已复制到剪切板");
                return false;
            }
        });
        // The handler calls getLayoutPosition when tapped, so the index matches the row's place on
        // screen rather than the bound position.
        if (mOnItemClickListener!=null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos=viewHolder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(viewHolder.itemView,pos);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return pinTuanListItemData.size();
    }

    /**
     * Replaces the list reference only; the RecyclerView redraws rows when told through a notify
     * call.
     */
    public void setData(ArrayList<PinTuanListItem> pinTuanListItemData) {
        this.pinTuanListItemData = pinTuanListItemData;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Caches the row's child views once per holder so binding does no lookups.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{
        TextView car_name,region_color,original_price,pintuan_price,car_status,car_config_btn,car_param_tv;
        ImageView image_flag_icon;

        public MyViewHolder(View itemView) {
            super(itemView);
            car_name= (TextView) itemView.findViewById(R.id.car_name);
            region_color= (TextView) itemView.findViewById(R.id.region_color);
            image_flag_icon= (ImageView) itemView.findViewById(R.id.image_flag_icon);
            original_price= (TextView) itemView.findViewById(R.id.original_price);
            pintuan_price= (TextView) itemView.findViewById(R.id.pintuan_price);
            car_status= (TextView) itemView.findViewById(R.id.car_status);
            car_config_btn= (TextView) itemView.findViewById(R.id.car_config_btn);
            car_param_tv= (TextView) itemView.findViewById(R.id.car_param_tv);
        }
    }
}
