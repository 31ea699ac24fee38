/*
 * Binds a list of car-source items into a RecyclerView, with one header row above them: adapter
 * position 0 is the header showing a refresh time, and position n shows carData item n-1. The
 * constructor picks one of four lists from a SpecialCarSourceData by type. onBindViewHolder fills
 * each row with brand, price, region and colors, a source-type badge, a sales-status image, an
 * optional VIN line and collapsible configuration text. Two sets are shared across binds and
 * callbacks: one records which logical rows have their configuration expanded, the other records
 * selected car ids. The price dialog writes new prices and selections back into the items, and
 * getCarIds later turns the selected items into UpdatePricePostItem entries.
 */
package com.taldabex.cloud.adapter.car;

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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldabex.cloud.R;
import com.taldabex.cloud.bean.TaldabexCarItem;
import com.taldabex.cloud.bean.UpdatePricePostItem;
import com.taldabex.cloud.resultbean.SpecialCarSourceData;
import com.taldabex.cloud.utils.LogUtils;
import com.taldabex.cloud.utils.ToastUtil;
import com.taldabex.cloud.view.dialog.ChangeCarPriceDialog;

import java.util.ArrayList;
import java.util.HashSet;

public class SpecialCarListAdapter extends RecyclerView.Adapter {
    private boolean carCheckStatus = true;
    /**
     * Backing list read by getItemCount, by binding and by getCarIds; index i is drawn at adapter
     * position i + 1. It stays null when the constructor type is outside 0 to 3, until setData
     * assigns a list.
     */
    ArrayList<TaldabexCarItem> carData;
    private OnItemClickListener mOnItemClickListener = null;
    Context context;
    /**
     * List type passed to the constructor; the switch there maps 0, 1, 2 and 3 to the active,
     * waiting-audit, audit-rejected and inactive lists.
     */
    int carType = 1;
    /**
     * Arrow icons placed at the right of the configuration button: drawableUp while the
     * configuration text is shown, drawableDown while it is hidden.
     */
    Drawable drawableDown, drawableUp;
    /**
     * Logical positions (data index, not adapter position) whose configuration text is expanded,
     * checked on every bind so a recycled holder shows the right state. Because it is keyed by
     * index, entries stay with the position, not the item, when setData swaps the list.
     */
    HashSet<Integer> hashSet;
    /**
     * Ids of selected cars. initCarSelect and an accepted price in the dialog add to it,
     * clearCarSelect empties it, and getCarIds reads it. Because it is a set, adding the same id
     * twice keeps one entry.
     */
    HashSet<String> selectHashSet;
    SharedPreferences sp;
    /**
     * Text shown after the fixed label in the header row.
     */
    String refresh_timeString;

    /**
     * The listener may be null, in which case car rows get no click handler; refresh_time is kept
     * only for the header row.
     */
    public SpecialCarListAdapter(Context context, int type, SpecialCarSourceData carData, String refresh_time, OnItemClickListener listener) {
        this.context = context;
        this.carType = type;
        this.refresh_timeString = refresh_time;
        // Chooses which of the four lists this adapter shows; any other type leaves carData null
        // until setData is called.
        switch (type) {
            case 0:
                this.carData = carData.getData_active_car_source_list();
                break;
            case 1:
                this.carData = carData.getData_waiting_audit_car_source_list();
                break;
            case 2:
                this.carData = carData.getData_audit_rejected_car_source_list();
                break;
            case 3:
                this.carData = carData.getData_inActive_car_source_list();
                break;
            default:
                break;
        }
        this.mOnItemClickListener = listener;
        // setCompoundDrawables draws nothing for a drawable without bounds, so each arrow gets its
        // minimum size once here. If loading throws, the exception is printed and the arrow fields
        // may stay null.
        try {
            drawableDown = ContextCompat.getDrawable(context, R.drawable.config_down);
            drawableDown.setBounds(0, 0, drawableDown.getMinimumWidth(), drawableDown.getMinimumHeight());
            drawableUp = ContextCompat.getDrawable(context, R.drawable.config_up);
            drawableUp.setBounds(0, 0, drawableUp.getMinimumWidth(), drawableUp.getMinimumHeight());
        } catch (Exception e) {
            e.printStackTrace();
        }
        hashSet = new HashSet<>();

        selectHashSet = new HashSet<>();

    }


    /**
     * Marks every car in the current list as selected by adding its id; ids already present are
     * kept once, and a null list adds nothing.
     */
    public void initCarSelect() {
        if (carData != null) {
            for (int i = 0; i < carData.size(); i++) {

                selectHashSet.add(carData.get(i).getData_id());
            }
        }
    }

    /**
     * Builds one post item for each car in carData whose id is in the selection, in list order,
     * using the price entered in the dialog when there is one. Example: a selected car with data
     * price 30 and new price 32 posts 32, one with no new price posts 30, and unselected cars are
     * skipped.
     */
    public ArrayList<UpdatePricePostItem> getCarIds() {
        ArrayList<UpdatePricePostItem> items = new ArrayList<>();

        for (TaldabexCarItem carItem : carData) {
            String id = carItem.getData_id();
            if (selectHashSet.contains(id)) {
                UpdatePricePostItem postItem = new UpdatePricePostItem();

                postItem.setData_id(id);
                if (carItem.getNew_price() == null) {
                    postItem.setData_price(carItem.getData_price());
                } else {
                    postItem.setData_price(carItem.getNew_price());
                }

                items.add(postItem);
            }
        }
        return items;
    }

    /**
     * Holds either the full set of row views or, through the two-argument constructor, only the
     * header's refresh_time; any field a constructor does not look up stays null.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView brand_name_tv, car_price_tv, car_region_color_tv, car_count_tv, floor_price_tv, car_config_btn, car_status;
        ImageView image_flag_icon, car_refit_icon, quotation_car_icon;
        ImageView car_type_icon;
        TextView car_type_tv;
        ImageView car_sales_status;
        RelativeLayout vin_layout;
        TextView car_vin;
        TextView refresh_time;
        TextView car_param_tv;

        /**
         * Row constructor: looks up every row view, so refresh_time stays null in these holders.
         */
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
            car_refit_icon = (ImageView) view.findViewById(R.id.car_refit_icon);
            quotation_car_icon = (ImageView) view.findViewById(R.id.quotation_car_icon);
            car_type_icon = (ImageView) view.findViewById(R.id.car_type_icon);
            car_type_tv = (TextView) view.findViewById(R.id.car_type_tv);
            car_sales_status = (ImageView) view.findViewById(R.id.car_sales_status);
            vin_layout = (RelativeLayout) view.findViewById(R.id.vin_layout);
            car_vin = (TextView) view.findViewById(R.id.car_vin);
            car_param_tv = (TextView) view.findViewById(R.id.car_param_tv);

        }

        // Header row
        public MyViewHolder(View view, boolean flag) {
            super(view);
            refresh_time = (TextView) view.findViewById(R.id.refresh_time);
        }
    }

    /**
     * View type 0 inflates a car row and any other value inflates the header layout;
     * getItemViewType returns 1 only for position 0, so only that position gets the header holder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == 0) {
            holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_special_car_list, parent, false));
        } else {
            holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_carsource_list_header, parent, false), true);

        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The header holder has only refresh_time, which shows the stored refresh time.
        if (position == 0) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            myViewHolder.refresh_time.setText("更新时间：" + refresh_timeString);
        } else {

            // Position 0 is the header, so data rows are shifted by one
            final int logicPosition = position - 1;

            final MyViewHolder myViewHolder = (MyViewHolder) holder;
            // Brand and model are joined with a space into the title text; its color is set below
            // by the source-type branch.
            SpannableStringBuilder regionAndColorStringBuilder = new SpannableStringBuilder(carData.get(logicPosition).getData_brand_name());
            regionAndColorStringBuilder.append(" ");
            regionAndColorStringBuilder.append(carData.get(logicPosition).getData_model_name());
            myViewHolder.brand_name_tv.setText(regionAndColorStringBuilder);
            // The status line joins province and comment with a space; String.format prints a null
            // value as the text null.
            myViewHolder.car_status.setText(String.format("%s %s", carData.get(logicPosition).getData_province(), carData.get(logicPosition).getData_comment()));
            myViewHolder.car_count_tv.setText(carData.get(logicPosition).getData_car_amount() + "辆");

            // Region first, then exterior and interior colors: region A with colors B and C gives
            // "A | B / C".
            myViewHolder.car_region_color_tv.setText(String.format("%s | %s / %s",
                    carData.get(logicPosition).getData_source_region(),
                    carData.get(logicPosition).getData_external_color(),
                    carData.get(logicPosition).getData_interior_color()
            ));

            // Each branch sets the title color and the icon and text-badge visibility explicitly,
            // so a recycled holder keeps nothing from its previous item. For TALDABEX items the
            // source color code decides: "1" gives a blue title with taldabex_icon, "4" gives a
            // black title with car_icon4, and any other value shows no badge. equals is called on
            // the type, so the type must be non-null.
            if (carData.get(logicPosition).getData_car_type().equals("TALDABEX")) {
                switch (carData.get(logicPosition).getData_car_source_color()) {
                    case "1":
                        myViewHolder.brand_name_tv.setTextColor(Color.parseColor("#008BE8"));
                        myViewHolder.car_type_icon.setVisibility(View.VISIBLE);
                        myViewHolder.car_type_icon.setImageResource(R.mipmap.taldabex_icon);
                        myViewHolder.car_type_tv.setVisibility(View.GONE);
                        break;
                    case "4":
                        myViewHolder.car_type_icon.setVisibility(View.VISIBLE);
                        myViewHolder.car_type_icon.setImageResource(R.mipmap.car_icon4);
                        myViewHolder.brand_name_tv.setTextColor(Color.parseColor("#000000"));
                        myViewHolder.car_type_tv.setVisibility(View.GONE);
                        break;
                    default:
                        myViewHolder.brand_name_tv.setTextColor(Color.parseColor("#000000"));
                        myViewHolder.car_type_icon.setVisibility(View.GONE);
                        myViewHolder.car_type_tv.setVisibility(View.GONE);
                        break;
                }
            } else if (carData.get(logicPosition).getData_car_type().equals("SHOWROOMS")) {
                myViewHolder.brand_name_tv.setTextColor(Color.parseColor("#000000"));
                myViewHolder.car_type_icon.setVisibility(View.VISIBLE);
                myViewHolder.car_type_icon.setImageResource(R.mipmap.car_icon4);
                myViewHolder.car_type_tv.setVisibility(View.GONE);
            } else if (carData.get(logicPosition).getData_car_type().equals("OTHER")) {
                myViewHolder.brand_name_tv.setTextColor(Color.parseColor("#000000"));
                myViewHolder.car_type_icon.setVisibility(View.GONE);
                myViewHolder.car_type_tv.setVisibility(View.VISIBLE);
                if (carData.get(logicPosition).getData_car_type_comment().isEmpty()) {
                    myViewHolder.car_type_tv.setText("其他车源");
                } else {
                    myViewHolder.car_type_tv.setText(carData.get(logicPosition).getData_car_type_comment());
                }
            } else {
                myViewHolder.brand_name_tv.setTextColor(Color.parseColor("#000000"));
                switch (carData.get(logicPosition).getData_car_source_color()) {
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
            // The price string is shown as received, with a unit suffix appended.
            myViewHolder.car_price_tv.setText(carData.get(logicPosition).getData_price() + "万");


            // The picture flag shows only when the item's image marker equals "1".
            if (carData.get(logicPosition).getData_is_image_url().equals("1")) {
                myViewHolder.image_flag_icon.setVisibility(View.VISIBLE);
            } else {
                myViewHolder.image_flag_icon.setVisibility(View.GONE);
            }


            // A null sales status hides the status image. A known status string picks its matching
            // image, and any other non-null string falls back to the guoneikeyuding image.
            if (carData.get(logicPosition).getData_sales_status() != null) {
                switch (carData.get(logicPosition).getData_sales_status()) {
                    case "已售":
                        myViewHolder.car_sales_status.setVisibility(View.VISIBLE);
                        myViewHolder.car_sales_status.setImageResource(R.mipmap.yishou);
                        break;
                    case "国内可预订":
                        myViewHolder.car_sales_status.setVisibility(View.VISIBLE);
                        myViewHolder.car_sales_status.setImageResource(R.mipmap.guoneikeyuding);
                        break;
                    case "国内期货":
                        myViewHolder.car_sales_status.setVisibility(View.VISIBLE);
                        myViewHolder.car_sales_status.setImageResource(R.mipmap.guoneiqihuo);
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
            } else {
                myViewHolder.car_sales_status.setVisibility(View.GONE);
            }
            // The VIN row is hidden for an empty VIN. isEmpty is called on the value, so it must
            // be non-null.
            if (carData.get(logicPosition).getData_vin_number().isEmpty()) {
                myViewHolder.vin_layout.setVisibility(View.GONE);
            } else {
                myViewHolder.vin_layout.setVisibility(View.VISIBLE);
                myViewHolder.car_vin.setText("VIN：" + carData.get(logicPosition).getData_vin_number());
            }


            // The text is set on every bind; only its visibility depends on the expanded state
            // below.
            myViewHolder.car_param_tv.setText(carData.get(logicPosition).getData_model_param_item());

            // Expanded state comes from hashSet rather than from the view, because the holder may
            // have been expanded for another row before it was recycled. Example: if row 3 was
            // expanded and its holder is reused for row 7, which is not in the set, the text is
            // hidden and the down arrow is shown.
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
            final TextView car_comment = myViewHolder.car_param_tv;
            // The toggle reads the current visibility of the configuration text, flips it, and
            // updates hashSet so later binds of this logical position restore the same state. The
            // listener captures logicPosition from this bind, and each new bind replaces the
            // listener, so the captured value matches the row shown.
            myViewHolder.car_config_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (car_comment.getVisibility()) {
                        case View.VISIBLE:
                            hashSet.remove(logicPosition);
                            car_comment.setVisibility(View.GONE);
                            myViewHolder.car_config_btn.setCompoundDrawables(null, null, drawableDown, null);
                            break;
                        case View.GONE:
                            hashSet.add(logicPosition);
                            car_comment.setVisibility(View.VISIBLE);
                            myViewHolder.car_config_btn.setCompoundDrawables(null, null, drawableUp, null);
                            break;
                        default:
                            break;
                    }
                }
            });
            //配置信息长按复制
            car_comment.setOnLongClickListener(new View.OnLongClickListener() {
                // Copies the trimmed configuration text to the clipboard and shows a toast.
                // Returning false leaves the long click unconsumed, so the view's other long-press
                // handling still runs.
                @Override
                public boolean onLongClick(View v) {
                    LogUtils.e("长按");
                    ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(car_comment.getText().toString().trim());
                    ToastUtil.showCenter(context, "配置信息已复制到剪切板");
                    return false;
                }
            });
            // Row clicks are wired only when a listener was given. getLayoutPosition counts the
            // header, so the reported pos is the data index plus one: the first car reports 1.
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

    }

    /**
     * Opens a price dialog for the car at logicPosition and writes an accepted price into the
     * TextView v. The Handler is built on the calling thread's Looper, so this must run on a
     * thread that has one, such as the main thread. Closing goes through message 1001, which hides
     * the keyboard for the dialog's edit field and then dismisses the dialog passed in msg.obj.
     */
    void popWindowModifyPrice(final MyViewHolder finalViewHolder, final View v, final int logicPosition) {
        final ChangeCarPriceDialog.Builder dialog = new ChangeCarPriceDialog.Builder(context);
        final Handler handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 1001:
                        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputMethodManager.hideSoftInputFromWindow(dialog.getEditView().getWindowToken(), 0);
                        DialogInterface dia = (DialogInterface) msg.obj;
                        dia.dismiss();
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        dialog.setTitle("请输入车辆最终价格");
        //点击确定按钮
        dialog.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {

            // Both the entry and the item's minimum price are parsed as doubles, and parseDouble
            // throws NumberFormatException on text that is not a number. A price below the minimum
            // shows a toast, and this code sends no dismiss message for it. Example: with minimum
            // 30.5, entering 29 is refused, while 31 sets the text, selects the car and stores 31
            // as its new_price, which getCarIds then posts.
            @Override
            public void onClick(DialogInterface dialogs, int which) {
                String newPrice = dialog.getCarPrice();
                if (Double.parseDouble(newPrice) < Double.parseDouble(carData.get(logicPosition).getData_min_price())) {
                    ToastUtil.show(context, "价格不能低于车辆初始价" + carData.get(logicPosition).getData_min_price() + "万");
                } else {
                    ((TextView) v).setText(newPrice);
                    selectHashSet.add(carData.get(logicPosition).getData_id());
                    carData.get(logicPosition).setNew_price(newPrice);
                    Message message = Message.obtain();
                    message.obj = dialogs;
                    message.what = 1001;
                    handler.sendMessage(message);
                }
            }
        });
        //点击取消按钮
        dialog.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
            // Cancel closes through the same 1001 message, so the keyboard is hidden before
            // dismissal just as it is after an accepted price.
            @Override
            public void onClick(DialogInterface dialogs, int which) {
                Message message = Message.obtain();
                message.obj = dialogs;
                message.what = 1001;
                handler.sendMessage(message);
            }
        });
        dialog.createChangePrice().show();

    }

    /**
     * Position 0 returns 1, the header type. Other positions return the base adapter's default of
     * 0, which onCreateViewHolder turns into a car row.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 1;
        }
        return super.getItemViewType(position);
    }

    /**
     * Adds one for the header, so an empty list still shows the header alone.
     */
    @Override
    public int getItemCount() {
        return carData.size() + 1;
    }

    /**
     * Receives the clicked row's view and its adapter position, with the header counted.
     */
    public static interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }

    public void setCarCheckStatus(boolean selected) {
        carCheckStatus = selected;
    }

    /**
     * Replaces the list reference used for counting, binding and getCarIds; the expanded-row and
     * selection sets keep their contents.
     */
    public void setData(ArrayList<TaldabexCarItem> items) {
        carData = items;
    }

    /**
     * Empties the selection, so getCarIds returns an empty list until ids are added again.
     */
    public void clearCarSelect() {
        selectHashSet.clear();
    }


}
