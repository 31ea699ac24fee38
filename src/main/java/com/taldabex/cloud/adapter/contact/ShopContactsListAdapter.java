/*
 * Lists shop contacts, with the dealer name on the first line and the contact name and phone
 * joined by a space on the second. Tapping a row opens ContactDetailActivity with the row's item
 * as the serialized contactInfo extra and editContactType set to editContact. The divider under a
 * row is hidden only at the last position.
 */
package com.taldabex.cloud.adapter.contact;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldabex.cloud.R;
import com.taldabex.cloud.activity.contact.ContactDetailActivity;
import com.taldabex.cloud.resultbean.ShopDealerListItem;

import java.util.List;

public class ShopContactsListAdapter extends RecyclerView.Adapter {
    Context               context;
    List<ShopDealerListItem> data;

    public ShopContactsListAdapter(Context context, List<ShopDealerListItem> data) {
        this.context = context;
        this.data = data;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = new MyViewHolder(
                LayoutInflater.from(context).inflate(
                        R.layout.item_contacts_list, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;
        viewHolder.contact_name.setText(data.get(position).getData_dealer_name());
        viewHolder.contact_phone.setText(data.get(position).getData_contact_name()+" "+data.get(position).getData_contact_phone());
        // Each bind replaces the previous listener, so a recycled row opens the item at its
        // current position. putSerializable compiles only because ShopDealerListItem is
        // Serializable.
        viewHolder.item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,ContactDetailActivity.class);
                Bundle bundle=new Bundle();
                bundle.putSerializable("contactInfo",data.get(position));
                intent.putExtras(bundle);
                intent.putExtra("editContactType","editContact");
                context.startActivity(intent);
            }
        });
        // With a single item, position 0 is also the last, so no divider shows. The else branch
        // restores the divider on recycled holders that were once last.
        if(position==data.size()-1){
            viewHolder.divider_line.setVisibility(View.GONE);
        }else {
            viewHolder.divider_line.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Holds the row's two text lines, its divider and the clickable container that receives the
     * listener.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView    contact_name,contact_phone;
        View divider_line;
        RelativeLayout item_layout;
        public MyViewHolder(View itemView) {
            super(itemView);
            contact_name = itemView.findViewById(R.id.contact_name);
            contact_phone = itemView.findViewById(R.id.contact_phone);
            divider_line = itemView.findViewById(R.id.divider_line);
            item_layout = itemView.findViewById(R.id.item_layout);

        }
    }

}
