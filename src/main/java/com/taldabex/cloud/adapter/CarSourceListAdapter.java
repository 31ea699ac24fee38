/*
 * Displays car-source search results as a RecyclerView list, with a header row above the data
 * rows. Adapter position 0 is the header, which shows the refresh time. Every later position maps
 * to list index position − 1 and shows brand/model, status, price, region, colour, amount and a
 * collapsible configuration text. The showPrice and showFloorPrice flags, each compared with
 * "yes", choose which price and amount views appear and where the amount is written. The HashSet
 * of expanded indices is shared by onBindViewHolder and the toggle listener, so a row's expanded
 * state survives view recycling.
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
import com.taldabex.cloud.resultbean.CarSourceList;
import com.taldabex.cloud.resultbean.TaldabexCarSourceListItemData;
import com.taldabex.cloud.utils.LogUtils;
import com.taldabex.cloud.utils.StringUtils;
import com.taldabex.cloud.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashSet;

/*
查询结果列表页面适配器
 */
public class CarSourceListAdapter extends RecyclerView.Adapter {

    CarSourceList carSourceListData;
    Context context;
    /*车源列表item数据源-数组*/
    ArrayList<TaldabexCarSourceListItemData> taldabexCarSourceListItemData;

    /**
     * May be null; then no row gets a click handler in onBindViewHolder.
     */
    private OnItemClickListener mOnItemClickListener = null;

    /**
     * showPrice and showFloorPrice are compared with "yes", so any other value, including empty,
     * hides the matching views; refresh_timeString is shown in the header row.
     */
    String showPrice, showFloorPrice, refresh_timeString, refreshTime, filterType, filterData;
    /**
     * Arrows for the right side of the config button: drawableUp marks an expanded row and
     * drawableDown a collapsed one.
     */
    Drawable drawableUp,drawableDown;
    /**
     * Holds the list indices (not adapter positions) of rows whose configuration text is expanded;
     * recycled holders read it on rebind to get their state back.
     */
    HashSet<Integer> hashSet;

    public CarSourceListAdapter(Context context,
                                ArrayList<TaldabexCarSourceListItemData> taldabexCarSourceListItemData,
                                String showPrice,
                                String showFloorPrice,
                                String refresh_timeString,
                                OnItemClickListener mOnItemClickListener) {
        this.context = context;
        this.taldabexCarSourceListItemData = taldabexCarSourceListItemData;
        this.showPrice = showPrice;
        this.showFloorPrice = showFloorPrice;
        this.refresh_timeString = refresh_timeString;
        this.mOnItemClickListener = mOnItemClickListener;
        this.filterType = filterType;
        this.filterData = filterData;
        // If loading fails, the stack trace is printed and construction goes on, so either
        // drawable may be left null.
        try {
            //获取图片资源
            drawableDown = ContextCompat.getDrawable(context, R.drawable.config_down);
            //必须设置图片大小，否则不显示
            drawableDown.setBounds(0, 0, drawableDown.getMinimumWidth(), drawableDown.getMinimumHeight());
            //获取图片资源
            drawableUp = ContextCompat.getDrawable(context, R.drawable.config_up);
            //必须设置图片大小，否则不显示
            drawableUp.setBounds(0, 0, drawableUp.getMinimumWidth(), drawableUp.getMinimumHeight());
        } catch (Exception e) {
            e.printStackTrace();
        }

        hashSet = new HashSet<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        // Type 0 is a data row; any other type gets the header layout and the two-argument holder
        // constructor.
        if (viewType == 0) {
            holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_carsource_list, parent, false));
        } else {
            holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_carsource_list_header, parent, false), true);
        }

        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header (type 1); the default super result of 0 marks every other
        // row as data.
        if (position == 0) {
            return 1;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (position != 0) {
            // Shifts past the header, e.g. adapter position 3 reads list index 2.
            int logicPosition = position - 1;
            final MyViewHolder myViewHolder = (MyViewHolder) holder;
            //车型
            SpannableStringBuilder regionAndColorStringBuilder = new SpannableStringBuilder(taldabexCarSourceListItemData.get(logicPosition).getData_brand_name());
            regionAndColorStringBuilder.append(" ");
            regionAndColorStringBuilder.append(taldabexCarSourceListItemData.get(logicPosition).getData_model_name());
            myViewHolder.brand_name_tv.setText(regionAndColorStringBuilder);
            //车型属性
            myViewHolder.car_status.setText(taldabexCarSourceListItemData.get(logicPosition).getData_comment());

            SpannableStringBuilder regionAndColorStringBuilder1;
            // Three layouts follow: price plus floor price with the amount folded into the region
            // line; price with the amount in car_count_tv; or no prices with the amount in
            // car_count_tv.
            if (showPrice.equals("yes")) {
                //显示卖家价格
                if (taldabexCarSourceListItemData.get(logicPosition).getData_dealer_code().equals("GUNLEIGJ")) {
                    myViewHolder.car_price_tv.setVisibility(View.GONE);
                } else {
                    myViewHolder.car_price_tv.setVisibility(View.VISIBLE);
                }
                myViewHolder.car_price_tv.setText(taldabexCarSourceListItemData.get(logicPosition).getData_price() + "万");
                //有底价权限
                if (showFloorPrice.equals("yes")) {
                    myViewHolder.floor_price_tv.setVisibility(View.VISIBLE);
                    myViewHolder.floor_price_tv.setText("底价:  " + StringUtils.formatPrice(taldabexCarSourceListItemData.get(logicPosition).getData_price()));
                    myViewHolder.car_count_tv.setVisibility(View.GONE);
                    // Builds "region | exterior/interior(amount辆)", e.g. region "A", colours
                    // "Black" and "Red", amount "2" give "A | Black/Red(2辆)"; an empty region
                    // drops the " | " and an empty amount drops the bracket.
                    regionAndColorStringBuilder1 = new SpannableStringBuilder(taldabexCarSourceListItemData.get(logicPosition).getData_source_region());
                    if (!taldabexCarSourceListItemData.get(logicPosition).getData_source_region().isEmpty()) {
                        regionAndColorStringBuilder1.append(" | ");
                    }
                    regionAndColorStringBuilder1.append(taldabexCarSourceListItemData.get(logicPosition).getData_external_color());
                    regionAndColorStringBuilder1.append("/");
                    regionAndColorStringBuilder1.append(taldabexCarSourceListItemData.get(logicPosition).getData_interior_color());
                    //数量
                    if (!taldabexCarSourceListItemData.get(logicPosition).getData_car_amount().isEmpty()) {
                        regionAndColorStringBuilder1.append("(");
                        regionAndColorStringBuilder1.append(taldabexCarSourceListItemData.get(logicPosition).getData_car_amount());
                        regionAndColorStringBuilder1.append("辆)");
                    }
                }
                //无底价权限
                else {
                    myViewHolder.floor_price_tv.setVisibility(View.GONE);
                    // This VISIBLE is overwritten right after by the dealer-code check.
                    myViewHolder.car_count_tv.setVisibility(View.VISIBLE);
                    if (taldabexCarSourceListItemData.get(logicPosition).getData_dealer_code().equals("GUNLEIGJ")) {
                        myViewHolder.car_count_tv.setVisibility(View.GONE);
                    } else {
                        myViewHolder.car_count_tv.setVisibility(View.VISIBLE);
                    }
                    //数量
                    if (taldabexCarSourceListItemData.get(logicPosition).getData_car_amount().isEmpty()) {
                        // Set to empty rather than skipped, so a recycled view does not keep the
                        // last row's count.
                        myViewHolder.car_count_tv.setText("");
                    } else {
                        myViewHolder.car_count_tv.setText(taldabexCarSourceListItemData.get(logicPosition).getData_car_amount() + "辆");
                    }

                    regionAndColorStringBuilder1 = new SpannableStringBuilder(taldabexCarSourceListItemData.get(logicPosition).getData_source_region());
                    if (!taldabexCarSourceListItemData.get(logicPosition).getData_source_region().isEmpty()) {
                        regionAndColorStringBuilder1.append(" | ");
                    }
                    regionAndColorStringBuilder1.append(taldabexCarSourceListItemData.get(logicPosition).getData_external_color());
                    regionAndColorStringBuilder1.append("/");
                    regionAndColorStringBuilder1.append(taldabexCarSourceListItemData.get(logicPosition).getData_interior_color());
                }
            }
            //不显示卖家价格
            else {
                myViewHolder.car_price_tv.setVisibility(View.GONE);
                myViewHolder.floor_price_tv.setVisibility(View.GONE);
                //源地·颜色
                regionAndColorStringBuilder1 = new SpannableStringBuilder(taldabexCarSourceListItemData.get(logicPosition).getData_source_region());
                if (!taldabexCarSourceListItemData.get(logicPosition).getData_source_region().isEmpty()) {
                    regionAndColorStringBuilder1.append(" | ");
                }
                regionAndColorStringBuilder1.append(taldabexCarSourceListItemData.get(logicPosition).getData_external_color());
                regionAndColorStringBuilder1.append("/");
                regionAndColorStringBuilder1.append(taldabexCarSourceListItemData.get(logicPosition).getData_interior_color());

                myViewHolder.car_count_tv.setVisibility(View.VISIBLE);
                if (taldabexCarSourceListItemData.get(logicPosition).getData_dealer_code().equals("GUNLEIGJ")) {
                    myViewHolder.car_count_tv.setVisibility(View.GONE);
                } else {
                    myViewHolder.car_count_tv.setVisibility(View.VISIBLE);
                }

                if (taldabexCarSourceListItemData.get(logicPosition).getData_car_amount().isEmpty()) {
                    myViewHolder.car_count_tv.setText("");
                } else {
                    myViewHolder.car_count_tv.setText(taldabexCarSourceListItemData.get(logicPosition).getData_car_amount() + "辆");
                }
            }
            //图片标志显示
            if (taldabexCarSourceListItemData.get(logicPosition).getData_image_url().size() > 0) {
                myViewHolder.image_flag_icon.setVisibility(View.VISIBLE);
            } else {
                myViewHolder.image_flag_icon.setVisibility(View.GONE);
            }
            // The shop flag is hidden on every row.
            myViewHolder.shop_flag_icon.setVisibility(View.GONE);
            myViewHolder.car_region_color_tv.setText(regionAndColorStringBuilder1);
            //车源配置信息
            myViewHolder.car_param_tv.setText(taldabexCarSourceListItemData.get(logicPosition).getData_model_param_item());

            //查看车源配置信息
            try {
                // Visibility and arrow have to be set on every bind, or a recycled holder would
                // keep the state of whichever row it showed before.
                if (hashSet.contains(logicPosition)) {
                    myViewHolder.car_param_tv.setVisibility(View.VISIBLE);
                    //用setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom)方法
                    myViewHolder.car_config_btn.setCompoundDrawables(null,null,drawableUp,null);
                } else {
                    myViewHolder.car_param_tv.setVisibility(View.GONE);
                    //用setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom)方法
                    myViewHolder.car_config_btn.setCompoundDrawables(null,null,drawableDown,null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Captured for the anonymous listeners below.
            final TextView car_comment = myViewHolder.car_param_tv;
            // Toggles on the view's current visibility and keeps hashSet in step, so a later
            // rebind matches; if the view is INVISIBLE, neither case runs and nothing changes.
            myViewHolder.car_config_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (car_comment.getVisibility()) {
                        case View.VISIBLE:
                            hashSet.remove(logicPosition);
                            car_comment.setVisibility(View.GONE);
                            //用setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) 方法
                            myViewHolder.car_config_btn.setCompoundDrawables(null,null,drawableDown,null);
                            break;
                        case View.GONE:
                            hashSet.add(logicPosition);
                            car_comment.setVisibility(View.VISIBLE);
                            //用setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) 方法
                            myViewHolder.car_config_btn.setCompoundDrawables(null,null,drawableUp,null);
                            break;
                    }
                }
            });

            //长按复制车源配置信息
            car_comment.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    LogUtils.e("长按");
                    ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(car_comment.getText().toString().trim());
                    ToastUtil.showCenter(context, "配置信息已复制到剪切板");
                    return false;
                }
            });

            // The listener is set on every bind, so a recycled holder's handler is replaced rather
            // than stacked.
            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getLayoutPosition counts the header, so the first data row reports 1;
                        // the listener has to subtract 1 to index the list.
                        int pos = myViewHolder.getLayoutPosition();
                        mOnItemClickListener.onItemClick(myViewHolder.itemView, pos);
                    }
                });
            }
        } else {
            //更新时间
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            // The header only shows the refresh time passed in at construction.
            myViewHolder.refresh_time.setText("更新时间：" + refresh_timeString);
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so an empty list still shows the header.
        return taldabexCarSourceListItemData.size() + 1;
    }

    /**
     * Data holders leave refresh_time null and header holders leave every other view null, so a
     * holder must only be bound with its own view type.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        /*header*/
        TextView refresh_time;
        /*主要内容*/
        TextView brand_name_tv, car_price_tv, car_region_color_tv, floor_price_tv, car_count_tv, car_param_tv, car_config_btn, car_status;
        ImageView image_flag_icon, shop_flag_icon;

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
            shop_flag_icon = (ImageView) view.findViewById(R.id.shop_flag_icon);
            car_param_tv = (TextView) view.findViewById(R.id.car_param_tv);
        }

        /**
         * Binds only refresh_time for the header layout.
         */
        public MyViewHolder(View view, boolean header) {
            super(view);
            refresh_time = (TextView) view.findViewById(R.id.refresh_time);
        }

    }


    /**
     * Appends at the end, so stored indices in hashSet still point at the same items;
     * notifyDataSetChanged rebinds every visible row.
     */
    public void addMoreItem(ArrayList<TaldabexCarSourceListItemData> moredata){
        taldabexCarSourceListItemData.addAll(moredata);
        notifyDataSetChanged();
    }


    public interface OnItemClickListener {
        /**
         * postion is the adapter position, which includes the header offset.
         */
        void onItemClick(View view, int postion);
    }
}
