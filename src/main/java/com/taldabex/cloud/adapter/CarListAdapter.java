/*
 * Binds a list of TaldabexCarItem records into a RecyclerView with one header row at adapter
 * position 0 followed by one row per car, so every data index is the adapter position minus one.
 * Each car row shows brand, model, stock, colours, a type icon, a sales-status icon and a price
 * whose visibility depends on the list type and on per-list flags read from the "userInfo"
 * preferences. Per-row expand state lives in hashSet, keyed by data index, and selection lives in
 * selectHashSet, keyed by data id; both sit outside the recycled views, so rebinding restores
 * them. Price edits, made with the step buttons or the dialog in popWindowModifyPrice, are written
 * into the item's new price and select the row; getCarIds then collects the selected ids with
 * their current prices.
 */
package com.taldabex.cloud.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldabex.cloud.R;
import com.taldabex.cloud.backend.MessageEvent;
import com.taldabex.cloud.bean.TaldabexCarItem;
import com.taldabex.cloud.bean.UpdatePricePostItem;
import com.taldabex.cloud.utils.LogUtils;
import com.taldabex.cloud.utils.StringUtils;
import com.taldabex.cloud.utils.ToastUtil;
import com.taldabex.cloud.view.dialog.ChangeCarPriceDialog;

import java.util.ArrayList;
import java.util.HashSet;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description //车源列表，电厂报价列表，即显展厅车源列表的适配器
 */

public class CarListAdapter extends RecyclerView.Adapter {

    /**
     * Opened in the constructor and read only there.
     */
    SharedPreferences sp;
    private boolean carCheckStatus = true;  //显示/隐藏选择框，false为隐藏，true为显示
    Context context;
    /**
     * Arrow icons for the config button. Their bounds are set in the constructor because
     * setCompoundDrawables draws nothing for a drawable without bounds.
     */
    Drawable drawableUp,drawableDown;
    private OnItemClickListener mOnItemClickListener = null;
    /**
     * Keys are data indices, which are the adapter position minus one, not adapter positions.
     */
    HashSet<Integer> hashSet;   //记录"配置"按钮的显示/隐藏,note:item复用时,需记录
    /**
     * Keyed by getData_id rather than by position, so a selection follows the car; two items
     * sharing an id count as one entry.
     */
    HashSet<String> selectHashSet;  //记录用户选中的车源 //note:item复用时,需记录
    ArrayList<TaldabexCarItem> carData;  //电厂车源数据
    /**
     * Each flag holds "1" to show the price column in the matching list type (carType 0, 1, 2);
     * any other value hides it. A missing preference defaults to "1".
     */
    String is_show_taldabex_car_source_price;
    String is_show_inventory_car_source_price;
    String is_show_showrooms_car_source_price;
    String refresh_timeString;
    int carType = 1;    // 0:电厂报价，1：车源列表，2：显示展车源
    /**
     * Receives the adapter position, which includes the header row, so the first car arrives as 1.
     */
    public interface OnItemClickListener {
        void onItemClick(View view,int position);
    }

    /**
     * The three price flags are read only once, so later preference changes reach the adapter only
     * through updateTaldabexCarPriceShow, which covers type 0. carData must be non-null because
     * its size seeds hashSet. A failure while loading the arrows is caught and printed; an arrow
     * left unassigned is null, which setCompoundDrawables treats as no icon.
     */
    public CarListAdapter(Context context, int type, ArrayList<TaldabexCarItem> carData, String refresh_timeString, OnItemClickListener listener) {
        this.context =context;
        this.carData = carData;
        this.carType = type;
        this.refresh_timeString = refresh_timeString;
        sp = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        is_show_taldabex_car_source_price = sp.getString("is_show_taldabex_car_source_price", "1");
        is_show_inventory_car_source_price = sp.getString("is_show_inventory_car_source_price", "1");
        is_show_showrooms_car_source_price = sp.getString("is_show_showrooms_car_source_price", "1");
        this.mOnItemClickListener = listener;

        try {
            drawableDown = ContextCompat.getDrawable(context, R.drawable.config_down);
            drawableDown.setBounds(0, 0, drawableDown.getMinimumWidth(), drawableDown.getMinimumHeight());
            drawableUp = ContextCompat.getDrawable(context, R.drawable.config_up);
            drawableUp.setBounds(0, 0, drawableUp.getMinimumWidth(), drawableUp.getMinimumHeight());
        }catch (Exception e){
            e.printStackTrace();
        }
        hashSet = new HashSet<>();
        for (int i=0;i<carData.size();i++){
            hashSet.add(i);//初始化时全部加入展开状态的集合,配置信息默认全部展开
        }
        selectHashSet = new HashSet<>();
    }

    //初始进入车源列表时，默认全部车源都是已选中状态
    public void initCarSelect(){
        // Adds ids to the existing set without clearing it. Nothing is notified here, so rows
        // already bound keep their old check state until they are rebound.
        if(carData!=null) {
            for (int i = 0; i < carData.size(); i++) {
                selectHashSet.add(carData.get(i).getData_id());
            }
        }
    }
    //返回已选中车源的Id及其价格
    public ArrayList<UpdatePricePostItem> getCarIds(){
        // Walks carData in order, so the result follows list order rather than selection order,
        // and selected ids that are not in carData are dropped. Example: A is selected with new
        // price 31.50 and B is unselected, which yields the single entry A→31.50; if A had no new
        // price, its data_price would be sent instead.
        ArrayList<UpdatePricePostItem> itemArrayList = new ArrayList<>();
        for (TaldabexCarItem item:carData){
            String carId = item.getData_id();
            //如果已选择列表中存在该车id，将该车源加入待更新列表
            if(selectHashSet.contains(carId)){
                UpdatePricePostItem data = new UpdatePricePostItem();
                data.setData_id(carId);
                //如果该车源没有发生过调价，加入原价格
                if(item.getNew_price()==null){
                    data.setData_price(item.getData_price());
                }else{  //如果发生调价，加入调价后的价格
                    data.setData_price(item.getNew_price());
                }
                itemArrayList.add(data);
            }
        }
        return itemArrayList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType 1 comes only from getItemViewType for position 0. Every other position reports
        // the default type 0 and gets a car row.
        MyViewHolder holder = null;
        if( viewType == 0) {
            holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_car_list, parent, false));
        } else {
            // The header holder binds only refresh_time, so all car-row fields stay null for it.
            holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_carsource_list_header, parent, false),true);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Position 0 binds nothing here. Car rows translate the adapter position to a data index.
        if( position == 0 ) {
            final MyViewHolder headViewHolder = (MyViewHolder) holder;
        } else {
            // The listeners below capture logicPosition. They are replaced on every bind, so a
            // recycled view never acts on the item it showed before.
            final int logicPosition = position - 1;
            final MyViewHolder myViewHolder = (MyViewHolder) holder;

            SpannableStringBuilder regionAndColorStringBuilder = new SpannableStringBuilder(carData.get(logicPosition).getData_brand_name());
            regionAndColorStringBuilder.append(" ");
            regionAndColorStringBuilder.append(carData.get(logicPosition).getData_model_name());
            myViewHolder.brand_name_tv.setText(regionAndColorStringBuilder);
            myViewHolder.car_status.setText(carData.get(logicPosition).getData_province()+" "+carData.get(logicPosition).getData_comment());
            // An empty amount, or one of 500 or more, shows the pending-stock text. For example,
            // "12" shows as 12 with the unit suffix, while "600" shows the pending text. The
            // isEmpty check runs first, so parseInt never sees an empty string.
            if(!carData.get(logicPosition).getData_car_amount().isEmpty() && Integer.parseInt(carData.get(logicPosition).getData_car_amount())<500) {
                myViewHolder.car_count_tv.setText(carData.get(logicPosition).getData_car_amount() + "辆");
            }else {
                myViewHolder.car_count_tv.setText("库存：待定");
            }
            if(carData.get(logicPosition).getData_price_validity().isEmpty())
                myViewHolder.price_validity.setVisibility(View.GONE);
            else {
                myViewHolder.price_validity.setVisibility(View.GONE);
                myViewHolder.price_validity.setText("价格有效期: "+carData.get(logicPosition).getData_price_validity());
            }

            myViewHolder.car_region_color_tv.setText(carData.get(logicPosition).getData_source_region()+" | "+carData.get(logicPosition).getData_external_color()+" / "+carData.get(logicPosition).getData_interior_color());


            //按车源类型和车源颜色标识设置车源图标
            if(carData.get(logicPosition).getData_car_type().equals("TALDABEX")){
                switch (carData.get(logicPosition).getData_car_source_color()){
                    case "1":
                        myViewHolder.brand_name_tv.setTextColor(Color.parseColor("#000000"));
                        myViewHolder.car_type_icon.setVisibility(View.VISIBLE);
                        myViewHolder.car_type_icon.setImageResource(R.mipmap.taldabex_icon);
                        myViewHolder.car_type_tv.setVisibility(View.GONE);
                        break;
                    case "4":
                        myViewHolder.brand_name_tv.setTextColor(Color.parseColor("#000000"));
                        myViewHolder.car_type_icon.setVisibility(View.VISIBLE);
                        myViewHolder.car_type_icon.setImageResource(R.mipmap.car_icon4);
                        myViewHolder.car_type_tv.setVisibility(View.GONE);
                        break;
                    default:
                        myViewHolder.brand_name_tv.setTextColor(Color.parseColor("#000000"));
                        myViewHolder.car_type_icon.setVisibility(View.GONE);
                        myViewHolder.car_type_tv.setVisibility(View.GONE);
                        break;
                }
            }else if(carData.get(logicPosition).getData_car_type().equals("SHOWROOMS")){
                myViewHolder.brand_name_tv.setTextColor(Color.parseColor("#000000"));
                myViewHolder.car_type_icon.setVisibility(View.VISIBLE);
                myViewHolder.car_type_icon.setImageResource(R.mipmap.car_icon4);
                myViewHolder.car_type_tv.setVisibility(View.GONE);
            }else if(carData.get(logicPosition).getData_car_type().equals("OTHER")){
                myViewHolder.brand_name_tv.setTextColor(Color.parseColor("#000000"));
                myViewHolder.car_type_icon.setVisibility(View.GONE);
                myViewHolder.car_type_tv.setVisibility(View.VISIBLE);
                // An empty type comment falls back to a fixed label.
                if(carData.get(logicPosition).getData_car_type_comment().isEmpty())
                    myViewHolder.car_type_tv.setText("其他车源");
                else
                    myViewHolder.car_type_tv.setText(carData.get(logicPosition).getData_car_type_comment());
            } else{
                myViewHolder.brand_name_tv.setTextColor(Color.parseColor("#000000"));
                switch (carData.get(logicPosition).getData_car_source_color()){
                    case "1":
                        myViewHolder.car_type_icon.setVisibility(View.VISIBLE);
                        myViewHolder.car_type_icon.setImageResource(R.mipmap.taldabex_icon);
                        myViewHolder.car_type_tv.setVisibility(View.GONE);
                        break;
                    case "4":
                        myViewHolder.car_type_icon.setVisibility(View.VISIBLE);
                        myViewHolder.car_type_icon.setImageResource(R.mipmap.taldabex_icon);
                        myViewHolder.car_type_tv.setVisibility(View.GONE);
                        break;
                    default:
                        myViewHolder.car_type_icon.setVisibility(View.GONE);
                        myViewHolder.car_type_tv.setVisibility(View.GONE);
                        break;
                }
            }

            //判断是否展示价格
            switch (carType){
                case 0: //电厂列表
                    if (is_show_taldabex_car_source_price.equals("1")) {
                        myViewHolder.car_price_tv.setVisibility(View.VISIBLE);
                        if (carData.get(logicPosition).getData_price().equals("0.00")) {
                            myViewHolder.car_price_tv.setText("价格待定");
                        } else {
                            myViewHolder.car_price_tv.setText(carData.get(logicPosition).getData_price() + "万");
                        }
                    } else {
                        myViewHolder.car_price_tv.setVisibility(View.GONE);
                    }
                    break;
                case 1: //车源列表
                    if (is_show_inventory_car_source_price.equals("1")) {
                        myViewHolder.car_price_tv.setVisibility(View.VISIBLE);
                        // In the car source list only TALDABEX items get the pending-price text;
                        // every other type shows the raw price with "万".
                        if (carData.get(logicPosition).getData_car_type().equals("TALDABEX")){
                            if (carData.get(logicPosition).getData_price().equals("0.00")) {
                                myViewHolder.car_price_tv.setText("价格待定");
                            } else {
                                myViewHolder.car_price_tv.setText(carData.get(logicPosition).getData_price() + "万");
                            }
                        }else{
                            myViewHolder.car_price_tv.setText(carData.get(logicPosition).getData_price() + "万");
                        }
                    } else {
                        myViewHolder.car_price_tv.setVisibility(View.GONE);
                    }
                    break;
                case 2: //展厅车源
                    if (is_show_showrooms_car_source_price.equals("1")) {
                        myViewHolder.car_price_tv.setVisibility(View.VISIBLE);
                        myViewHolder.car_price_tv.setText(carData.get(logicPosition).getData_price() + "万");
                    } else {
                        myViewHolder.car_price_tv.setVisibility(View.GONE);
                    }
                    break;
            }

            //车源状态
            switch (carData.get(logicPosition).getData_sales_status()) {
                case "国内期货":
                    myViewHolder.car_sales_status.setVisibility(View.VISIBLE);
                    myViewHolder.car_sales_status.setImageResource(R.mipmap.guoneiqihuo);
                    break;
                case "已售":
                    myViewHolder.car_sales_status.setVisibility(View.VISIBLE);
                    myViewHolder.car_sales_status.setImageResource(R.mipmap.yishou);
                    break;
                case "完税":
                    myViewHolder.car_sales_status.setVisibility(View.VISIBLE);
                    myViewHolder.car_sales_status.setImageResource(R.mipmap.wanshui);
                    break;
                case "保税在库":
                    myViewHolder.car_sales_status.setVisibility(View.VISIBLE);
                    myViewHolder.car_sales_status.setImageResource(R.mipmap.baoshuizaiku);
                    break;
                case "已到港":
                    myViewHolder.car_sales_status.setVisibility(View.VISIBLE);
                    myViewHolder.car_sales_status.setImageResource(R.mipmap.yidaogang);
                    break;
                case "海运在途":
                    myViewHolder.car_sales_status.setVisibility(View.VISIBLE);
                    myViewHolder.car_sales_status.setImageResource(R.mipmap.haiyunzaitu);
                    break;
                case "海外仓在库":
                    myViewHolder.car_sales_status.setVisibility(View.VISIBLE);
                    myViewHolder.car_sales_status.setImageResource(R.mipmap.haiwaicangzaiku);
                    break;
                case "海外期货":
                    myViewHolder.car_sales_status.setVisibility(View.VISIBLE);
                    myViewHolder.car_sales_status.setImageResource(R.mipmap.haiwaiqihuo);
                    break;
                default:
                    myViewHolder.car_sales_status.setVisibility(View.VISIBLE);
                    myViewHolder.car_sales_status.setImageResource(R.mipmap.guoneikeyuding);
                    break;
            }

            // The adjusted price takes precedence over the list price. This is how edits made with
            // the buttons or the dialog survive scrolling: they are stored on the item, not on the
            // view.
            if(carData.get(logicPosition).getNew_price()!=null)
                myViewHolder.dealer_price.setText(carData.get(logicPosition).getNew_price());
            else
                myViewHolder.dealer_price.setText(carData.get(logicPosition).getData_price());
            if(carData.get(logicPosition).getData_is_image_url().equals("1"))
                myViewHolder.image_flag_icon.setVisibility(View.VISIBLE);
            else
                myViewHolder.image_flag_icon.setVisibility(View.GONE);
            if(carData.get(logicPosition).getData_is_refitted_vehicle().equals("1"))
                myViewHolder.car_refit_icon.setVisibility(View.VISIBLE);
            else
                myViewHolder.car_refit_icon.setVisibility(View.GONE);

            // An empty VIN hides the whole VIN row; otherwise the row is shown with a prefix.
            if(carData.get(logicPosition).getData_vin_number().isEmpty())
                myViewHolder.vin_layout.setVisibility(View.GONE);
            else {
                myViewHolder.vin_layout.setVisibility(View.VISIBLE);
                myViewHolder.car_vin.setText("VIN："+carData.get(logicPosition).getData_vin_number());
            }

            myViewHolder.car_param_tv.setText(carData.get(logicPosition).getData_model_param_item());
            myViewHolder.car_param_tv.setText(carData.get(logicPosition).getData_model_param_item());
            try{
                // hashSet is keyed by data index, matching logicPosition. The arrow points up
                // while the config text is open.
                if(hashSet.contains(logicPosition)){  //如果展开过的集合中包含该位置,显示配置信息
                    myViewHolder.car_param_tv.setVisibility(View.VISIBLE);
                    myViewHolder.car_config_btn.setCompoundDrawables(null,null, drawableUp,null);
                }else {
                    myViewHolder.car_param_tv.setVisibility(View.GONE);
                    myViewHolder.car_config_btn.setCompoundDrawables(null,null, drawableDown,null);
                }
                if(selectHashSet.contains(carData.get(logicPosition).getData_id())){
                    myViewHolder.car_check.setSelected(true); //设置为选中状态
                }else{
                    myViewHolder.car_check.setSelected(false); //设置为未选中状态
                }
            }catch (Exception e){
                e.printStackTrace();
            }

            // Hiding the check box also hides edit_layout, so price editing is available only
            // while selection is shown.
            if(carCheckStatus){
                myViewHolder.car_check.setVisibility(View.VISIBLE);
                myViewHolder.edit_layout.setVisibility(View.VISIBLE);
            }else {
                myViewHolder.car_check.setVisibility(View.GONE);
                myViewHolder.edit_layout.setVisibility(View.GONE);
            }

            final TextView car_comment = myViewHolder.car_param_tv;
            // Toggles on the view's current visibility and records the new state in hashSet so
            // that a rebind reproduces it. It notifies logicPosition + 1 because the header shifts
            // every adapter position by one.
            myViewHolder.car_config_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (car_comment.getVisibility()){
                        case View.VISIBLE:
                            hashSet.remove(logicPosition);
                            car_comment.setVisibility(View.GONE);
                            myViewHolder.car_config_btn.setCompoundDrawables(null,null, drawableDown,null);
                            notifyItemChanged(logicPosition+1);
                            break;
                        case View.GONE:
                            hashSet.add(logicPosition);
                            car_comment.setVisibility(View.VISIBLE);
                            myViewHolder.car_config_btn.setCompoundDrawables(null,null, drawableUp,null);
                            notifyItemChanged(logicPosition+1);
                            break;
                    }
                }
            });

            // A deselect always posts "unselectAllCar". A select posts "selectAllCar" only when
            // the set size reaches carData.size(), for example on selecting the 5th of 5 items
            // with distinct ids.
            myViewHolder.car_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //判断是处于是否选中状态
                    if(myViewHolder.car_check.isSelected()){    //处于选中状态,点击取消选中
                        selectHashSet.remove(carData.get(logicPosition).getData_id());
                        myViewHolder.car_check.setSelected(false); //设置为未选中状态
                        //只要一个未选中，“全选”状态改为false
                        EventBus.getDefault().post(new MessageEvent("unselectAllCar"));
                    }else{  //处于未选中状态,点击选中
                        selectHashSet.add(carData.get(logicPosition).getData_id());
                        myViewHolder.car_check.setSelected(true); //设置为选中状态
                        if(selectHashSet.size() == carData.size())
                            EventBus.getDefault().post(new MessageEvent("selectAllCar"));
                    }
                    notifyItemChanged(logicPosition+1);
                }
            });

            myViewHolder.decrease_price.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The unit is stripped from the shown text before the helper applies the
                    // "0.05" step. The result is compared with getData_min_price as doubles: a
                    // result of 29.95 against a minimum of 30.00 is rejected with a toast, and
                    // nothing changes. An accepted price updates the view, selects the row and is
                    // stored on the item, so getCarIds and later binds see it.
                    String newPrice =  StringUtils.formatPriceMinus(myViewHolder.dealer_price.getText().toString().replace("万",""),"0.05");
                    //限制用户调价只能在初始价格以上
                    if(Double.parseDouble(newPrice)<Double.parseDouble(carData.get(logicPosition).getData_min_price())){
                        ToastUtil.show(context,"价格不能低于初始价");
                    }else {
                        myViewHolder.dealer_price.setText(newPrice);
                        myViewHolder.car_check.setSelected(true);
                        selectHashSet.add(carData.get(logicPosition).getData_id());
                        carData.get(logicPosition).setNew_price(newPrice);  //给原始数据加上新价格
                    }
                }
            });

            myViewHolder.increase_price.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Raising has no upper limit check. Like a decrease, it selects the row and
                    // stores the new price. Neither button calls notifyItemChanged; the holder's
                    // views are updated directly.
                    String newPrice =  StringUtils.formatPriceAdd(myViewHolder.dealer_price.getText().toString().replace("万",""),"0.05");
                    myViewHolder.dealer_price.setText(newPrice);
                    myViewHolder.car_check.setSelected(true);
                    selectHashSet.add(carData.get(logicPosition).getData_id());
                    carData.get(logicPosition).setNew_price(newPrice);  //给原始数据加上新价格
                }
            });

            myViewHolder.dealer_price.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The clicked view is passed so that the dialog can write the confirmed price
                    // straight into it.
                    popWindowModifyPrice(myViewHolder,v,logicPosition);
                }
            });

            car_comment.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    LogUtils.e("长按");
                    ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(car_comment.getText().toString().trim());
                    ToastUtil.showCenter(context,"配置信息已复制到剪切板");
                    // Returning false leaves the long click unconsumed, so the view may still run
                    // its default long-press handling after the copy.
                    return false;
                }
            });

            if (mOnItemClickListener != null) {
                //为ItemView设置监听器
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getLayoutPosition is read at click time, so it reflects any moves since
                        // binding. It is an adapter position and still counts the header.
                        int pos = myViewHolder.getLayoutPosition();
                        mOnItemClickListener.onItemClick(myViewHolder.itemView,pos);
                    }
                });
            }
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Only position 0 reports type 1. The base adapter returns 0 for every other position,
        // which onCreateViewHolder maps to a car row.
        return position == 0 ? 1 : super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the header, so an empty list still yields a count of 1 and shows only
        // the header.
        return carData.size()+1;
    }
    /**
     * The class has two constructors. The one-argument form binds the car-row views, and the
     * header form binds only refresh_time, so which fields are null depends on the layout that
     * built the holder.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageButton car_check;//车源是否选中的圆形图标
        RelativeLayout edit_layout,decrease_price,increase_price;
        TextView dealer_price; //经纪人调价
        TextView brand_name_tv;//车源名称 - 品牌 - 车型
        TextView car_price_tv;  //权限内的厂家报价
        TextView car_region_color_tv;   //车源地 - 颜色
        TextView car_count_tv;  //车源数量
        TextView price_validity;    //价格有效期
        TextView floor_price_tv;  //权限内的底价
        TextView car_config_btn;
        TextView car_status;  //车源地+车源备注
        ImageView image_flag_icon,car_refit_icon,car_type_icon,quotation_car_icon;
        ImageView car_sales_status; //车源销售状态标志
        RelativeLayout vin_layout;
        TextView car_vin;
        TextView car_type_tv;
        TextView car_param_tv;
        TextView refresh_time;//刷新时间
        public MyViewHolder(View view){
            super(view);
            car_check = view.findViewById(R.id.car_check);
            edit_layout = view.findViewById(R.id.edit_layout);
            decrease_price = view.findViewById(R.id.decrease_price);
            increase_price = view.findViewById(R.id.increase_price);
            dealer_price = view.findViewById(R.id.dealer_price);
            brand_name_tv = view.findViewById(R.id.brand_name);
            car_price_tv = view.findViewById(R.id.car_price);
            car_region_color_tv = view.findViewById(R.id.region_color);
            car_count_tv = view.findViewById(R.id.car_count);
            price_validity = view.findViewById(R.id.price_validity);
            floor_price_tv = view.findViewById(R.id.floor_price);
            car_config_btn = view.findViewById(R.id.car_config_btn);
            car_status = view.findViewById(R.id.car_status);
            image_flag_icon = view.findViewById(R.id.image_flag_icon);
            car_refit_icon = view.findViewById(R.id.car_refit_icon);
            car_type_icon = view.findViewById(R.id.car_type_icon);
            quotation_car_icon = view.findViewById(R.id.quotation_car_icon);
            car_sales_status = view.findViewById(R.id.car_sales_status);
            vin_layout = view.findViewById(R.id.vin_layout);
            car_vin = view.findViewById(R.id.car_vin);
            car_type_tv = view.findViewById(R.id.car_type_tv);
            car_param_tv = view.findViewById(R.id.car_param_tv);
        }

        public MyViewHolder(View view, boolean header){
            super(view);
            refresh_time = view.findViewById(R.id.refresh_time);
        }
    }

    //控制是否显示车辆选择框
    public void setCarCheckStatus(boolean status){
        // Only changes the flag; rows already on screen change once they are rebound.
        carCheckStatus = status;
    }

    public void updateTaldabexCarPriceShow(String status){
        // Replaces the flag for list type 0 only; the other two flags keep their constructor
        // values.
        is_show_taldabex_car_source_price = status;
    }

    public void setData(ArrayList<TaldabexCarItem> carListData) {
        // Swaps only the list reference. hashSet and selectHashSet keep their entries, and nothing
        // is notified here.
        this.carData = carListData;
    }

    public void clearCarSelect() {
        // Empties the selection without notifying, so check boxes refresh only when rebound.
        selectHashSet.clear();
    }

    /**
     * A new dialog and handler are created on each click. Both buttons route dismissal through
     * handler message 1001. That message first hides the soft keyboard using the dialog's edit
     * view token, then dismisses the DialogInterface carried in msg.obj. A rejected price sends no
     * message, so the dialog stays open for another try.
     */
    void popWindowModifyPrice(final MyViewHolder holder, final View v, final int logicPosition){
        // 自定义dialog
        final ChangeCarPriceDialog.Builder dialog = new ChangeCarPriceDialog.Builder(context);
        // Handler(Callback) binds to the looper of the calling thread. Here that is the main
        // thread, since this method runs from a click listener.
        final Handler handler = new Handler(new Handler.Callback() {
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 1001:
                    {
                        //当点击dialog的确定或者取消按钮时收起软键盘
                        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputMethodManager.hideSoftInputFromWindow(dialog.getEditView().getWindowToken(), 0);
                        DialogInterface dia = (DialogInterface) msg.obj;
                        dia.dismiss();
                        break;
                    }
                }
                return false;
            }
        });
        dialog.setTitle("请输入车辆最终价格");
        dialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogs, int which) {
                        String newPrice = dialog.getCarPrice();
                        //限制用户调价只能在初始价格以上
                        if(Double.parseDouble(newPrice)<Double.parseDouble(carData.get(logicPosition).getData_min_price())){
                            ToastUtil.show(context,"价格不能低于车辆初始价"+carData.get(logicPosition).getData_min_price()+"万");
                        }else {
                            ((TextView) v).setText(newPrice);
                            // Marks the row selected and stores the price on the item, as the step
                            // buttons do, so getCarIds includes it.
                            holder.car_check.setSelected(true);
                            selectHashSet.add(carData.get(logicPosition).getData_id());
                            carData.get(logicPosition).setNew_price(newPrice);  //给原始数据加上新价格
                            Message message = Message.obtain();
                            message.obj = dialogs;
                            message.what = 1001;
                            handler.sendMessage(message);
                        }
                    }
                });
        dialog.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogs, int which) {
                        Message message = Message.obtain();
                        message.obj = dialogs;
                        message.what = 1001;
                        handler.sendMessage(message);
                    }
                });
        dialog.createChangePrice().show();
    }
}
