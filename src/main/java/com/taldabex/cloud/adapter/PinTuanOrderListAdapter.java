/*
 * Shows a user's group-buy car orders in a RecyclerView, one row per PinTuanOrderListItem, and
 * lets the user call the dealer or share an invite. onCreateViewHolder inflates a row and
 * MyViewHolder caches its views. onBindViewHolder fills the texts, picks the row layout from the
 * order status, and attaches click handlers that read the item at the bound position. The invite
 * handler combines that item with the dealer_id read in the constructor into a WeChat mini-program
 * share, and umShareListener reports the outcome with a toast.
 */
package com.taldabex.cloud.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.taldabex.cloud.R;
import com.taldabex.cloud.resultbean.PinTuanOrderListItem;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;

import java.util.ArrayList;

public class PinTuanOrderListAdapter extends RecyclerView.Adapter{

    ArrayList<PinTuanOrderListItem> pinTuanOrderListItems;
    Context context;
    String dealer_id;

    private PinTuanListAdapter.OnItemClickListener mOnItemClickListener      = null;


    public PinTuanOrderListAdapter(Context context, ArrayList<PinTuanOrderListItem> pinTuanOrderListItems) {
        this.context = context;
        this.pinTuanOrderListItems = pinTuanOrderListItems;
        // dealer_id is read once here, from the private "userInfo" preferences, and falls back to
        // an empty string when the key is absent. Every invite path built later reuses this value,
        // so a dealer change after construction is not picked up.
        SharedPreferences sharedPreferences = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        dealer_id = sharedPreferences.getString("dealer_id","");
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = new MyViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_pintuan_order_list, parent,false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever returns MyViewHolder, whatever the
        // view type.
        final MyViewHolder viewHolder = (MyViewHolder) holder;

        viewHolder.car_name.setText(pinTuanOrderListItems.get(position).getData_brand_name()+" "+pinTuanOrderListItems.get(position).getData_model_name());
        viewHolder.dealer_name.setText(pinTuanOrderListItems.get(position).getData_dealer_name());
        viewHolder.car_amount.setText("我下单"+pinTuanOrderListItems.get(position).getData_order_car_amount()+"台");
        // The status decides the layout. "WAITING" shows the invite row, the number of units still
        // missing and the deposit paid. "CANCEL" hides both the invite row and the deposit. Any
        // other status counts as a completed group and shows the deposit without the invite row.
        // Each branch sets every view's visibility so that recycled rows don't keep an earlier
        // state.
        if(pinTuanOrderListItems.get(position).getData_status().equals("WAITING")){
            viewHolder.invite_layout.setVisibility(View.VISIBLE);
            viewHolder.order_status.setText("还差"+pinTuanOrderListItems.get(position).getData_cha_amount()+"台拼成");
            viewHolder.hard_money.setVisibility(View.VISIBLE);
            viewHolder.hard_money.setText("已支付定金"+pinTuanOrderListItems.get(position).getData_payment_amount()+"元");
        }else if(pinTuanOrderListItems.get(position).getData_status().equals("CANCEL")) {
            viewHolder.invite_layout.setVisibility(View.GONE);
            viewHolder.order_status.setText("已取消");
            viewHolder.hard_money.setVisibility(View.GONE);
        }else {
            viewHolder.invite_layout.setVisibility(View.GONE);
            viewHolder.order_status.setText("拼团成功");
            viewHolder.hard_money.setVisibility(View.VISIBLE);
            viewHolder.hard_money.setText("已支付定金"+pinTuanOrderListItems.get(position).getData_payment_amount()+"元");
        }


        viewHolder.dealer_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                // A "tel:" URI with ACTION_VIEW opens the dialer with the dealer's number filled
                // in; it does not place the call.
                intent.setData(Uri.parse("tel:"+pinTuanOrderListItems.get(position).getData_dealer_phone()));
                context.startActivity(intent);
            }
        });

        viewHolder.invite_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String address = "http://www.importcars.example";
                UMMin umMin = new UMMin(address);
                // The share card's cover image is loaded from the item's own share image URL.
                UMImage thumb =  new UMImage(context, pinTuanOrderListItems.get(position).getData_share_image_url());
                umMin.setThumb(thumb);  //设置小程序消息的展示封面图

                // For example, with 2 units missing, a spell price of 30.5, 1 ordered unit and
                // model "X", the title becomes "【仅剩2台车】我30.5万拼了1台X".
                String title = "【仅剩"+pinTuanOrderListItems.get(position).getData_cha_amount()+"台车】我"+pinTuanOrderListItems.get(position).getData_format_spell_price()+"万拼了"+pinTuanOrderListItems.get(position).getData_order_car_amount()+"台"+pinTuanOrderListItems.get(position).getData_model_name();
                String descript = "示例进口车";
                umMin.setTitle(title);         //标题
                umMin.setDescription(descript);

                // The mini-program page receives the dealer and the group-buy id as query
                // parameters, so the invitee lands on this specific group.
                umMin.setPath("/pages/invite/invite?dealerId="+dealer_id+"&spellGroupId="+pinTuanOrderListItems.get(position).getId());
                umMin.setUserName("YOUR_MINI_PROGRAM_ID");
                // ShareAction needs an Activity, so this adapter must be built with an Activity
                // context or the cast throws ClassCastException.
                new ShareAction((Activity)context).withMedia(umMin).setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(umShareListener).share();

                // The analytics event is logged as soon as share() returns, whatever the later
                // outcome of the share.
                MobclickAgent.onEvent(context, "TaldabexCloud_PintuanOrderShare");
            }
        });
    }

    @Override
    public int getItemCount() {
        return pinTuanOrderListItems.size();
    }



    /**
     * Only the list reference is swapped. Nothing here notifies the RecyclerView, so the rows
     * redraw only when the adapter is notified elsewhere.
     */
    public void setData(ArrayList<PinTuanOrderListItem> pinTuanOrderListItems){
        this.pinTuanOrderListItems = pinTuanOrderListItems;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView car_name,order_status,dealer_name,car_amount,hard_money;
        TextView invite_btn;
        RelativeLayout invite_layout;

        public MyViewHolder(View itemView) {
            super(itemView);

            car_name = (TextView)itemView.findViewById(R.id.car_name);
            order_status = (TextView)itemView.findViewById(R.id.order_status);
            dealer_name = (TextView)itemView.findViewById(R.id.dealer_name);
            car_amount = (TextView)itemView.findViewById(R.id.car_amount);
            hard_money = (TextView)itemView.findViewById(R.id.hard_money);
            invite_btn = (TextView)itemView.findViewById(R.id.invite_btn);
            invite_layout = (RelativeLayout)itemView.findViewById(R.id.invite_layout);

        }
    }

    /**
     * Shared by every row's invite share. onStart does nothing, and success, failure and cancel
     * each show a short toast on the adapter's context.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(context, " 分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(context, " 分享失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(context, " 取消分享", Toast.LENGTH_SHORT).show();
        }
    };


}
