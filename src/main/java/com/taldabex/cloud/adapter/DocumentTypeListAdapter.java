/*
 * Binds a RecyclerView to a list of document types, one inflated cell per entry showing its
 * Chinese type name. Cells are created in onCreateViewHolder and filled by position in
 * onBindViewHolder.
 */
package com.taldabex.cloud.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldabex.cloud.R;
import com.taldabex.cloud.resultbean.DocumentTypeListResult;

import java.util.List;

/**
 * 资料类型网格，每格显示类型的中文名。
 */
public class DocumentTypeListAdapter extends RecyclerView.Adapter {

    Context context;
    List<DocumentTypeListResult> dataList;

    public DocumentTypeListAdapter(Context context, List<DocumentTypeListResult> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but with attachToRoot false keeps the item XML's layout params
        // while leaving attachment to the RecyclerView.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_document_type, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((MyViewHolder) holder).doc_type_name.setText(dataList.get(position).getData_material_type_name_cn());
    }

    /**
     * dataList must be non-null, since its size is read directly with no empty fallback.
     */
    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView doc_type_name;

        public MyViewHolder(View itemView) {
            super(itemView);
            doc_type_name = (TextView) itemView.findViewById(R.id.doc_type_name);
        }
    }
}
