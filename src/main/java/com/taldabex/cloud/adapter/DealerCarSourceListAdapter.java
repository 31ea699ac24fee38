/*
 * Shows a dealer's car-source entries in a RecyclerView, with row 0 as a header holding a
 * refresh-time line and each later row showing one entry at list index position-1. getItemViewType
 * returns 1 for position 0 and the default 0 for every other position. onCreateViewHolder picks
 * the header or item layout from that type, and getItemCount adds one slot for the header. Display
 * flags passed to the constructor decide which price, count, region and colour views a row shows.
 * A set of expanded row indices is shared by binding and the config button's click handler, so
 * each row's parameter panel keeps its open or closed state while views are recycled.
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
import com.taldabex.cloud.resultbean.DealerCarSourceListItemData;
import com.taldabex.cloud.utils.LogUtils;
import com.taldabex.cloud.utils.StringUtils;
import com.taldabex.cloud.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashSet;

public class DealerCarSourceListAdapter extends RecyclerView.Adapter {

    /**
     * Optional. When it is null, onBindViewHolder installs no row click handler.
     */
    private OnItemClickListener mOnItemClickListener = null;
    Context context;
    ArrayList<DealerCarSourceListItemData> dealerCarSourceListItemDatas;
    CarSourceList carSourceListData;
    /**
     * onBindViewHolder compares showPrice and showFloorPrice with the literal "yes", so any other
     * value counts as off. Both must be non-null because equals is called on them.
     * refresh_timeString is appended to the header text.
     */
    String showPrice,showFloorPrice,increaseRatio,refresh_timeString; //车源表格设置参数
    String filterType,filterData; //车源搜索筛选
    String refreshTime;

    /**
     * Arrow icons for the right side of the config button. They need bounds set in the constructor
     * because setCompoundDrawables, unlike the WithIntrinsicBounds variant, draws with whatever
     * bounds the drawable already has.
     */
    Drawable drawableUp, drawableDown; //车源参数配置图标


    /**
     * The list is kept by reference, so the caller's list and this adapter see the same additions
     * made by addMoreItem.
     */
    public DealerCarSourceListAdapter(Context context,ArrayList<DealerCarSourceListItemData> dealerCarSourceListItemDatas, final String showPrice, final String showFloorPrice, final String increaseRatio, final String refresh_timeString, OnItemClickListener itemClickListener) {
        this.context=context;
        this.dealerCarSourceListItemDatas=dealerCarSourceListItemDatas;
        this.showPrice=showPrice;
        this.showFloorPrice=showFloorPrice;
        this.increaseRatio=increaseRatio;
        this.refresh_timeString=refresh_timeString;
        this.mOnItemClickListener = itemClickListener;
        this.filterType=filterType;
        this.filterData=filterData;

        // If loading fails, the icons stay null, and passing null to setCompoundDrawables shows no
        // icon on that side.
        try {
            drawableDown = ContextCompat.getDrawable(context, R.drawable.config_down);
            drawableDown.setBounds(0, 0, drawableDown.getMinimumWidth(), drawableDown.getMinimumHeight());
            drawableUp = ContextCompat.getDrawable(context, R.drawable.config_up);
            drawableUp.setBounds(0, 0, drawableUp.getMinimumWidth(), drawableUp.getMinimumHeight());
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Created here even though the field is declared further down. It starts empty, so every
        // row begins collapsed.
        hashSet = new HashSet<>();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Type 0 is used for data rows. Type 1, from getItemViewType for position 0, goes to the
        // header layout through the two-argument holder constructor.
        if(viewType==0){
            holder=new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_carsource_list,parent,false));
        }else{
            holder=new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_carsource_list_header,parent,false),true);
        }
        return holder;
    }

    /**
     * Holds logical indices (adapter position minus one) of rows whose parameter text is expanded.
     * The entries refer to list indices, not to items.
     */
    HashSet<Integer> hashSet ;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Position 0 is the header. For example, adapter position 3 shows list element 2.
        if(position!=0) {
            final int logicPosition=position-1;
            final MyViewHolder myViewHolder = (MyViewHolder) holder;
            /**
             * 车源简单信息
             */
            SpannableStringBuilder regionAndColorStringBuilder = new SpannableStringBuilder(dealerCarSourceListItemDatas.get(logicPosition).getData_brand_name());
            // Brand and model are joined by a single space.
            regionAndColorStringBuilder.append(" ");
            regionAndColorStringBuilder.append(dealerCarSourceListItemDatas.get(logicPosition).getData_model_name());
            myViewHolder.brand_name_tv.setText(regionAndColorStringBuilder);

            /**
             * 车源状态
             */
            myViewHolder.car_status.setText(dealerCarSourceListItemDatas.get(logicPosition).getData_comment());


            /**
             * 是否显示价格以及底价以及车源地、车源颜色等
             */
            SpannableStringBuilder regionAndColorStringBuilder1;
            // There are three layouts. With showPrice and showFloorPrice both "yes", the count
            // view is hidden and the amount is folded into the region line. With only showPrice
            // "yes", the floor price is hidden and the count gets its own view. Otherwise both
            // prices are hidden and the count has its own view.
            if(showPrice.equals("yes")){
                myViewHolder.car_price_tv.setVisibility(View.VISIBLE);
                myViewHolder.car_price_tv.setText(dealerCarSourceListItemDatas.get(logicPosition).getData_price() + "万");
                //判断是否指导价与底价
                if(showFloorPrice.equals("yes")){
                    myViewHolder.floor_price_tv.setVisibility(View.VISIBLE);
                    myViewHolder.floor_price_tv.setText("底价:  " + StringUtils.formatPrice(dealerCarSourceListItemDatas.get(logicPosition).getData_price()));
                    myViewHolder.car_count_tv.setVisibility(View.GONE);
                    regionAndColorStringBuilder1 = new SpannableStringBuilder(dealerCarSourceListItemDatas.get(logicPosition).getData_source_region());
                    // The " | " separator is added only for a non-empty region. Region "A",
                    // colours "white"/"black" and amount "3" give "A | white/black(3辆)", and an
                    // empty region gives "white/black(3辆)".
                    if(!dealerCarSourceListItemDatas.get(logicPosition).getData_source_region().isEmpty()){
                        regionAndColorStringBuilder1.append(" | ");
                    }
                    regionAndColorStringBuilder1.append(dealerCarSourceListItemDatas.get(logicPosition).getData_external_color());
                    regionAndColorStringBuilder1.append("/");
                    regionAndColorStringBuilder1.append(dealerCarSourceListItemDatas.get(logicPosition).getData_interior_color());
                    // The amount is added in brackets only when non-empty, because in this branch
                    // the separate count view is hidden.
                    if(!dealerCarSourceListItemDatas.get(logicPosition).getData_car_amount().isEmpty()){
                        regionAndColorStringBuilder1.append("(");
                        regionAndColorStringBuilder1.append(dealerCarSourceListItemDatas.get(logicPosition).getData_car_amount());
                        regionAndColorStringBuilder1.append("辆)");
                    }

                }else{
                    myViewHolder.floor_price_tv.setVisibility(View.GONE);
                    myViewHolder.car_count_tv.setVisibility(View.VISIBLE);
                    // An empty amount is cleared explicitly, so a recycled holder does not keep
                    // the previous row's count.
                    if(dealerCarSourceListItemDatas.get(logicPosition).getData_car_amount().isEmpty()){
                        myViewHolder.car_count_tv.setText("");
                    }else{
                        myViewHolder.car_count_tv.setText(dealerCarSourceListItemDatas.get(logicPosition).getData_car_amount()+"辆");
                    }
                    regionAndColorStringBuilder1 = new SpannableStringBuilder(dealerCarSourceListItemDatas.get(logicPosition).getData_source_region());
                    if(!dealerCarSourceListItemDatas.get(logicPosition).getData_source_region().isEmpty()){
                        regionAndColorStringBuilder1.append(" | ");
                    }

                    regionAndColorStringBuilder1.append(dealerCarSourceListItemDatas.get(logicPosition).getData_external_color());
                    regionAndColorStringBuilder1.append("/");
                    regionAndColorStringBuilder1.append(dealerCarSourceListItemDatas.get(logicPosition).getData_interior_color());

                }
            }else{
                // With prices off, the count view is shown again, because an earlier bind with
                // both flags on may have left it GONE.
                myViewHolder.car_price_tv.setVisibility(View.GONE);
                myViewHolder.floor_price_tv.setVisibility(View.GONE);
                regionAndColorStringBuilder1 = new SpannableStringBuilder(dealerCarSourceListItemDatas.get(logicPosition).getData_source_region());
                if(!dealerCarSourceListItemDatas.get(logicPosition).getData_source_region().isEmpty()){
                    regionAndColorStringBuilder1.append(" | ");
                }
                regionAndColorStringBuilder1.append(dealerCarSourceListItemDatas.get(logicPosition).getData_external_color());
                regionAndColorStringBuilder1.append("/");
                regionAndColorStringBuilder1.append(dealerCarSourceListItemDatas.get(logicPosition).getData_interior_color());
                myViewHolder.car_count_tv.setVisibility(View.VISIBLE);
                if(dealerCarSourceListItemDatas.get(logicPosition).getData_car_amount().isEmpty()){
                    myViewHolder.car_count_tv.setText("");
                }else{
                    myViewHolder.car_count_tv.setText(dealerCarSourceListItemDatas.get(logicPosition).getData_car_amount()+"辆");
                }

            }


            /**
             * 图片标识
             */
            if(dealerCarSourceListItemDatas.get(logicPosition).getData_image_url().size()>0){
                // The image marker shows when the entry has at least one image URL.
                myViewHolder.image_flag_icon.setVisibility(View.VISIBLE);
            }else{
                myViewHolder.image_flag_icon.setVisibility(View.GONE);
            }

            /**
             * 克隆车源标识
             */
            if(dealerCarSourceListItemDatas.get(logicPosition).getData_car_type().equals("TALDABEX")){
                // The copy marker shows only when the car type equals exactly "TALDABEX", case
                // included.
                myViewHolder.copy_flag_icon.setVisibility(View.VISIBLE);

            }else{
                myViewHolder.copy_flag_icon.setVisibility(View.GONE);
            }

            /**
             * 商铺车源标识
             */
            myViewHolder.shop_flag_icon.setVisibility(View.VISIBLE);

            // Every price branch above assigns the builder, so it is always set here.
            myViewHolder.car_region_color_tv.setText(regionAndColorStringBuilder1);

            /**
             * 车源配置信息
             */
            myViewHolder.car_param_tv.setText(dealerCarSourceListItemDatas.get(logicPosition).getData_model_param_item());

            // Visibility and icon are set on every bind from hashSet, so a recycled holder never
            // keeps another row's expanded state.
            try {
                if (hashSet.contains(logicPosition)) {
                    myViewHolder.car_param_tv.setVisibility(View.VISIBLE);
                    myViewHolder.car_config_btn.setCompoundDrawables(null, null, drawableUp, null);
                } else {
                    myViewHolder.car_param_tv.setVisibility(View.GONE);
                    myViewHolder.car_config_btn.setCompoundDrawables(null, null, drawableDown, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            // Captured as final so the anonymous listeners below can use it.
            final TextView car_comment = myViewHolder.car_param_tv;
            myViewHolder.car_config_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toggle reads the panel's current visibility and updates hashSet in the
                    // same step, so a later rebind restores what the user chose. INVISIBLE falls
                    // to default and changes nothing.
                    switch (car_comment.getVisibility()) {
                        case View.GONE:
                            hashSet.add(logicPosition);
                            car_comment.setVisibility(View.VISIBLE);
                            myViewHolder.car_config_btn.setCompoundDrawables(null, null, drawableUp, null);
                            break;
                        case View.VISIBLE:
                            hashSet.remove(logicPosition);
                            car_comment.setVisibility(View.GONE);
                            myViewHolder.car_config_btn.setCompoundDrawables(null, null, drawableDown, null);
                            break;
                        default:
                            break;
                    }
                }
            });
            // A long press copies the trimmed parameter text to the system clipboard and shows a
            // toast. Returning false reports the event as not consumed.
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
            // getLayoutPosition counts the header, so the first data row reports 1. Subtract one
            // to index the list.
            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = myViewHolder.getLayoutPosition();
                        mOnItemClickListener.onItemClick(myViewHolder.itemView, pos);
                    }
                });
            }
        }else{
            // Header row: only refresh_time exists in this holder, and it is prefixed with
            // "更新时间：".
            MyViewHolder myViewHolder=(MyViewHolder)holder;
            myViewHolder.refresh_time.setText("更新时间："+refresh_timeString);

        }
    }

    @Override
    public int getItemViewType(int position) {
        if(position==0){
            return 1;
        }else{
            return super.getItemViewType(position);
        }

    }

    @Override
    public int getItemCount() {
        // The +1 is the header slot, so an empty list still shows the header alone.
        return dealerCarSourceListItemDatas.size()+1;

    }

    /**
     * One holder class serves both layouts. Fields not looked up by the constructor that was used
     * stay null.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView brand_name_tv,car_price_tv,floor_price_tv,car_region_color_tv,car_count_tv,car_config_btn,car_status,car_param_tv,refresh_time;//车源品牌型号、价格、颜色、数量、配置、车源状态
        ImageView image_flag_icon,shop_flag_icon,copy_flag_icon; //图片标识、商铺车标识、克隆车标识
        public MyViewHolder(View view) {
            super(view);
            brand_name_tv=(TextView)view.findViewById(R.id.brand_name);
            car_price_tv=(TextView)view.findViewById(R.id.car_price);
            car_region_color_tv=(TextView)view.findViewById(R.id.region_color);
            car_count_tv=(TextView)view.findViewById(R.id.car_count);
            floor_price_tv=(TextView)view.findViewById(R.id.floor_price);
            car_config_btn=(TextView)view.findViewById(R.id.car_config_btn);
            car_status=(TextView)view.findViewById(R.id.car_status);
            image_flag_icon=(ImageView)view.findViewById(R.id.image_flag_icon);
            shop_flag_icon=(ImageView)view.findViewById(R.id.shop_flag_icon);
            copy_flag_icon=(ImageView)view.findViewById(R.id.copy_flag_icon);
            car_param_tv=(TextView)view.findViewById(R.id.car_param_tv);

        }

        /**
         * Header constructor: it looks up only refresh_time and leaves every item field null, so a
         * header holder must never reach the data-row branch of onBindViewHolder.
         */
        public MyViewHolder(View view,boolean isHeader){
            super(view);

            refresh_time=(TextView)view.findViewById(R.id.refresh_time);
        }

    }

    /**
     * Appends to the shared list and redraws every row, header included.
     */
    public void addMoreItem(ArrayList<DealerCarSourceListItemData> moredata){
        dealerCarSourceListItemDatas.addAll(moredata);
        notifyDataSetChanged();
    }
    /**
     * Callback for taps on a whole data row. It receives the row view and its layout position.
     */
    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }
}
