/*
 * RecyclerView adapter for a paged order list with one footer row appended after the orders.
 * getItemCount is the order count plus one, and the last position always takes the footer type.
 * updateList appends a page, records whether more pages exist and rebinds everything, so the
 * footer shows either the loading tip or the end tip. Each order row shows the first VIN, brand
 * and model, car count, and the transaction time, falling back to the creation time. A
 * display-only icon grid built by init shows which document flags are set.
 */
package com.taldabex.cloud.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldabex.cloud.R;
import com.taldabex.cloud.bean.DomesticOrderInfo;
import com.taldabex.cloud.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class DomesticOrderListAdapter extends RecyclerView.Adapter {
    ArrayList<DomesticOrderInfo> orderListData;
    Context context;
    IconGridviewAdapter iconGridviewAdapter;
    private DomesticOrderListAdapter.OnItemClickListener mOnItemClickListener = null;
    /**
     * Bound to the main looper so the delayed footer runnable touches the view on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private int normalType = 0;
    private int footType = 1;
    /**
     * Set true once the end tip has been hidden and back to false on the next loading-state footer
     * bind; read through isFadeTips.
     */
    private boolean fadeTips = false;
    /**
     * Starts true, so the footer first shows the loading tip.
     */
    private boolean hasMore = true;
    private int lastVisibleItem = 0;

    public DomesticOrderListAdapter(Context context, ArrayList<DomesticOrderInfo> orderListData, DomesticOrderListAdapter.OnItemClickListener onItemClickListener) {
        this.context = context;
        this.orderListData = orderListData;
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the footer, so with no orders position 0 is the footer.
        return position == getItemCount() - 1 ? footType : normalType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == normalType ? new DomesticOrderListAdapter.MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_domestis_orderlist, parent, false)) : new DomesticOrderListAdapter.FootHolder(LayoutInflater.from(context).inflate(R.layout.footview, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof DomesticOrderListAdapter.MyViewHolder) {
            final DomesticOrderListAdapter.MyViewHolder myViewHolder = (DomesticOrderListAdapter.MyViewHolder) holder;
            // The VIN field holds comma-separated values. Only the first is shown, followed by
            // "..." when there are more: "A,B" gives "A...". An empty field splits to one empty
            // element, so bb[0] always exists.
            String[] bb = orderListData.get(position).getData_vin_number().split(",");

            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(bb[0]);
            if (bb.length > 1)
                builder.append("...");
            myViewHolder.vin_tv.setText(builder);
            myViewHolder.car_name.setText(orderListData.get(position).getData_brand_name() + " " + orderListData.get(position).getData_model_name());
            myViewHolder.order_car_count.setText(orderListData.get(position).getData_car_amount() + "辆");
            if (!orderListData.get(position).getData_transaction_time().isEmpty())
                myViewHolder.order_time_tv.setText(orderListData.get(position).getData_transaction_time());
            else
                myViewHolder.order_time_tv.setText(orderListData.get(position).getData_created_time());
            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = myViewHolder.getLayoutPosition();
                        mOnItemClickListener.onItemClick(myViewHolder.itemView, pos);
                    }
                });
            }

            // The icon grid is made non-clickable and disabled on every bind; it only displays
            // icons.
            myViewHolder.icon_gridview.setClickable(false);
            myViewHolder.icon_gridview.setPressed(false);
            myViewHolder.icon_gridview.setEnabled(false);
            // An empty icon list hides the grid; otherwise a new IconGridviewAdapter is created
            // for each bind.
            List<Integer> resource = init(orderListData.get(position));
            if (resource.size() == 0)
                myViewHolder.icon_gridview.setVisibility(View.GONE);
            else {
                myViewHolder.icon_gridview.setVisibility(View.VISIBLE);
                iconGridviewAdapter = new IconGridviewAdapter(resource, context);
                myViewHolder.icon_gridview.setAdapter(iconGridviewAdapter);
            }
        } else {
            // The footer says loading while hasMore is true. Otherwise it shows "no more" and
            // after 500 ms hides the tip, sets fadeTips and resets hasMore to true. Text is set
            // only when orders exist. Every footer bind shows the tip again.
            (((DomesticOrderListAdapter.FootHolder) holder).tips).setVisibility(View.VISIBLE);
            if (hasMore) {
                fadeTips = false;
                if (orderListData.size() > 0) {
                    (((DomesticOrderListAdapter.FootHolder) holder).tips).setText("正在加载更多...");
                }
            } else {
                if (orderListData.size() > 0) {
                    (((DomesticOrderListAdapter.FootHolder) holder).tips).setText("没有更多数据了");
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            (((DomesticOrderListAdapter.FootHolder) holder).tips).setVisibility(View.GONE);
                            fadeTips = true;
                            hasMore = true;
                        }
                    }, 500);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // The extra item is the footer row.
        return orderListData.size() + 1;
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView vin_tv, car_name, order_car_count, order_time_tv;
        MyGridView icon_gridview;

        public MyViewHolder(View view) {

            super(view);
            vin_tv = (TextView) view.findViewById(R.id.vin_tv);
            car_name = (TextView) view.findViewById(R.id.car_name);
            order_car_count = (TextView) view.findViewById(R.id.order_car_count);
            order_time_tv = (TextView) view.findViewById(R.id.order_time_tv);
            icon_gridview = (MyGridView) view.findViewById(R.id.icon_gridview);
        }
    }

    public void setOnItemClickListener(DomesticOrderListAdapter.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * 底部加载的footview
     */
    class FootHolder extends RecyclerView.ViewHolder {

        private TextView tips;

        public FootHolder(View itemView) {
            super(itemView);
            tips = (TextView) itemView.findViewById(R.id.tips);
        }
    }

    public boolean isFadeTips() {
        return fadeTips;
    }

    /**
     * 最后进行刷新的position
     *
     * @return
     */
    public int getRealLastPosition() {
        // The footer's position, which equals the number of orders.
        return orderListData.size();
    }

    /**
     * Only stores the value; nothing in this adapter reads it.
     */
    public void setLastPos(int lastpos) {
        this.lastVisibleItem = lastpos;
    }

    /**
     * 更新 recycview 的 list
     *
     * @param newDatas 新加载的数据
     * @param hasMore  是否还有更多
     */
    public void updateList(List<DomesticOrderInfo> newDatas, boolean hasMore) {

        // A null page appends nothing but still updates hasMore and rebinds, so the footer can
        // switch to the end tip.
        if (newDatas != null) {
            orderListData.addAll(newDatas);
        }
        this.hasMore = hasMore;
        notifyDataSetChanged();
    }

    /**
     * Replaces the list with a new empty one without notifying or changing hasMore. The list
     * passed to the constructor is no longer shared afterwards.
     */
    public void resetDatas() {
        orderListData = new ArrayList<>();
    }

    /**
     * Adds icons in a fixed order (customs, inspection, consistency) for each flag equal to "1".
     * For example, flags "1", "0", "1" give [customs, consistency]. The flags must be non-null
     * because equals is called on them.
     */
    public List<Integer> init(DomesticOrderInfo dealerAllowanceOrderListItem) {
        List<Integer> resource = new ArrayList<>();
        if (dealerAllowanceOrderListItem.getData_is_TARIFF_RECEIPT().equals("1"))
            resource.add(R.mipmap.customs_declaration_icon);
        if (dealerAllowanceOrderListItem.getData_is_COMMODITY_INSPECTION().equals("1"))
            resource.add(R.mipmap.commodity_inspection_icon);
        if (dealerAllowanceOrderListItem.getData_is_TARIFF_COMMODITY_CONSISTENCY().equals("1"))
            resource.add(R.mipmap.commodity_consistency_icon);
        return resource;
    }
}
