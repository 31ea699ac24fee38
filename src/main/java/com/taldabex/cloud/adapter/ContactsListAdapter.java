/*
 * Shows dealer contacts as a RecyclerView list, one row per contact with name and mobile number.
 * Tapping a row starts AddContactActivity with that contact as the serializable extra
 * "contactInfo" and "editContactType" set to "editContact". Only the last row hides its divider.
 */
package com.taldabex.cloud.adapter;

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
import com.taldabex.cloud.activity.AddContactActivity;
import com.taldabex.cloud.resultbean.DealerContactBean;

import java.util.List;

//联系人列表适配器
public class ContactsListAdapter extends RecyclerView.Adapter {

    List<DealerContactBean> data;
    Context context;

    public ContactsListAdapter(Context context, List<DealerContactBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        viewHolder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_contacts_list, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;
        viewHolder.contact_name.setText(data.get(position).getData_name());
        viewHolder.contact_phone.setText(data.get(position).getData_mobile());
        // Set on every bind and replacing the previous handler; the bound position is captured
        // when the row is bound.
        viewHolder.item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AddContactActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("contactInfo", data.get(position));
                intent.putExtras(bundle);
                intent.putExtra("editContactType", "editContact");
                context.startActivity(intent);
            }
        });

        //最后一个不显示分割线
        if (position == data.size() - 1) {
            viewHolder.divider_line.setVisibility(View.GONE);
        } else {
            viewHolder.divider_line.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // No header or footer rows, so adapter positions equal list indices.
        return data.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView contact_name, contact_phone;
        View divider_line;
        RelativeLayout item_layout;

        public MyViewHolder(View itemView) {
            super(itemView);
            contact_name = (TextView) itemView.findViewById(R.id.contact_name);
            contact_phone = (TextView) itemView.findViewById(R.id.contact_phone);
            divider_line = itemView.findViewById(R.id.divider_line);
            item_layout = (RelativeLayout) itemView.findViewById(R.id.item_layout);
        }
    }


}
