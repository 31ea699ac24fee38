/*
 * Builds dealer price rows for a ListView. The source string chooses the layout: "ModelList" gives
 * the compact row, and any other value gives the big one. Each row shows the dealer name and
 * province, the price, and a delete label shown only when is_delete is "1". Taps on that label go
 * to the listener with the row position.
 */
package com.taldabex.cloud.adapter.quotation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldabex.cloud.R;
import com.taldabex.cloud.resultbean.ModelListPriceItemInfo;

import java.util.ArrayList;

public class ModelPriceListAdapter extends BaseAdapter {

    Context context;
    ArrayList<ModelListPriceItemInfo> data;
    String source;
    private OnItemClickListener mOnItemClickListener = null;

    /**
     * source must be non-null, since getView calls equals on it.
     */
    public ModelPriceListAdapter(Context context, ArrayList<ModelListPriceItemInfo> data, OnItemClickListener mOnItemClickListener, String source) {
        this.context = context;
        this.data = data;
        this.mOnItemClickListener = mOnItemClickListener;
        this.source = source;
    }
    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is ignored and a new view is inflated on every call, so no state carries
        // over from an earlier row.
        View view;
        if(source.equals("ModelList")){
             view = LayoutInflater.from(context).inflate(R.layout.item_model_price_list, parent, false);
        }else{
            view = LayoutInflater.from(context).inflate(R.layout.item_model_price_list_big, parent, false);
        }
        TextView guide_price = (TextView) view.findViewById(R.id.guide_price);
        TextView new_price = (TextView) view.findViewById(R.id.new_price);
        final TextView dele_price = (TextView) view.findViewById(R.id.dele_price);

        if(!data.get(position).getData_dealer_name().isEmpty()){
            // Dealer "D" with province "P" gives the two lines "D" and "P"; an empty dealer name
            // gives just "P".
            guide_price.setText(data.get(position).getData_dealer_name()+"\n"+data.get(position).getData_province());
        }else {
            guide_price.setText(data.get(position).getData_province());
        }
        new_price.setText(data.get(position).getData_price());

        // Only the exact string "1" shows the label; "0", an empty string or any other value hides
        // it.
        if (data.get(position).getData_is_delete().equals("1")){
            dele_price.setVisibility(View.VISIBLE);
        }else {
            dele_price.setVisibility(View.GONE);
        }

        // With a null listener, as ModelListAdapter passes, the label can be visible but does
        // nothing when tapped.
        if(mOnItemClickListener != null){
            dele_price.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(dele_price,position);
                }
            });
        }

        return view;
    }

    /**
     * Receives the tapped delete label and the position of its row.
     */
    public interface OnItemClickListener {

        void onItemClick(View view, int position);

    }

}
