/*
 * RecyclerView adapter that lists the active files of a DocumentData, showing each file's name and
 * an icon chosen by its type string. Tapping a row opens the file according to its type. Images go
 * to GalleryActivity as a one-element URL list. PDFs go to PDFBrowserActivity with the direct URL.
 * xlsx, docx and pptx go to PDFBrowserActivity with the URL wrapped in an online Office viewer
 * address. txt and mp4 start an intent that carries only the URI and a MIME type. Launch
 * exceptions are caught and printed for every type except images.
 */
package com.taldabex.cloud.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldabex.cloud.R;
import com.taldabex.cloud.activity.GalleryActivity;
import com.taldabex.cloud.activity.PDFBrowserActivity;
import com.taldabex.cloud.resultbean.DocumentData;
import com.taldabex.cloud.resultbean.DocumentItemData;

import java.util.ArrayList;

public class DocumentAdapter extends RecyclerView.Adapter {
    /**
     * Must be non-null with a non-null active file list, since the count and every bind read it
     * directly.
     */
    DocumentData documentDatas;
    Context context;

    public DocumentAdapter(Context context, DocumentData documentDatas) {
        this.context = context;
        this.documentDatas = documentDatas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_documentlist, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        // List elements are cast to DocumentItemData on each access.
        myViewHolder.doc_name.setText(((DocumentItemData) documentDatas.getActiveFileList().get(position)).getData_file_name());
        // Matching is exact and case-sensitive. An unrecognised type leaves the icon unchanged, so
        // a recycled holder keeps the previous row's icon. A null type makes the string switch
        // throw NullPointerException.
        switch (((DocumentItemData) documentDatas.getActiveFileList().get(position)).getData_file_type()) {
            case "image":
                myViewHolder.doc_icon.setImageResource(R.mipmap.image);
                break;
            case "pdf":
                myViewHolder.doc_icon.setImageResource(R.mipmap.pdf);
                break;
            case "xlsx":
                myViewHolder.doc_icon.setImageResource(R.mipmap.excle);
                break;
            case "mp4":
                myViewHolder.doc_icon.setImageResource(R.mipmap.mp4);
                break;
            case "pptx":
                myViewHolder.doc_icon.setImageResource(R.mipmap.ppt);
                break;
            case "docx":
                myViewHolder.doc_icon.setImageResource(R.mipmap.word);
                break;
            case "txt":
                myViewHolder.doc_icon.setImageResource(R.mipmap.txt);
                break;
        }

        // The listener uses the position captured at bind time to look up the file when clicked.
        myViewHolder.doc_item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The xlsx case replaces this intent. For txt and mp4 it is started with no action
                // or component, only the data and MIME type set below.
                Intent intent = new Intent();
                switch (((DocumentItemData) documentDatas.getActiveFileList().get(position)).getData_file_type()) {
                    case "image":
                        // The gallery receives the single file URL under "list", with start index
                        // 0 under "ID". This launch is not wrapped in a try block.
                        ArrayList<String> temp = new ArrayList<>();
                        temp.add(((DocumentItemData) documentDatas.getActiveFileList().get(position)).getData_file_url());
                        Bundle bundle = new Bundle();
                        bundle.putInt("ID", 0);
                        bundle.putStringArrayList("list", temp);
                        context.startActivity(new Intent(context, GalleryActivity.class).putExtras(bundle));
                        break;
                    case "pdf":
                        // Only the pdf case adds docType; the office cases pass just mUrl and
                        // docName.
                        Intent intent1 = new Intent(context, PDFBrowserActivity.class);
                        intent1.putExtra("mUrl", ((DocumentItemData) documentDatas.getActiveFileList().get(position)).getData_file_url());
                        intent1.putExtra("docType", "pdf");
                        intent1.putExtra("docName", ((DocumentItemData) documentDatas.getActiveFileList().get(position)).getData_file_name());
                        try {
                            context.startActivity(intent1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case "xlsx":
                        intent = new Intent(context, PDFBrowserActivity.class);
                        intent.putExtra("mUrl", "https://view.officeapps.live.com/op/view.aspx?src=" + ((DocumentItemData) documentDatas.getActiveFileList().get(position)).getData_file_url());
                        intent.putExtra("docName", ((DocumentItemData) documentDatas.getActiveFileList().get(position)).getData_file_name());
                        try {
                            context.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case "docx":
                        intent1 = new Intent(context, PDFBrowserActivity.class);
                        intent1.putExtra("mUrl", "https://view.officeapps.live.com/op/view.aspx?src=" + ((DocumentItemData) documentDatas.getActiveFileList().get(position)).getData_file_url());
                        intent1.putExtra("docName", ((DocumentItemData) documentDatas.getActiveFileList().get(position)).getData_file_name());
                        try {
                            context.startActivity(intent1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case "pptx":
                        intent1 = new Intent(context, PDFBrowserActivity.class);
                        intent1.putExtra("mUrl", "https://view.officeapps.live.com/op/view.aspx?src=" + ((DocumentItemData) documentDatas.getActiveFileList().get(position)).getData_file_url());
                        intent1.putExtra("docName", ((DocumentItemData) documentDatas.getActiveFileList().get(position)).getData_file_name());
                        try {
                            context.startActivity(intent1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case "txt":
                        // If no activity accepts the URI and MIME type, the exception is caught
                        // and printed, and nothing opens.
                        intent.setDataAndType(Uri.parse(((DocumentItemData) documentDatas.getActiveFileList().get(position)).getData_file_url()), "text/plain");
                        try {
                            context.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case "mp4":
                        intent.setDataAndType(Uri.parse(((DocumentItemData) documentDatas.getActiveFileList().get(position)).getData_file_url()), "video/mp4");
                        try {
                            context.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });
        // Tags the row with the position it was bound at.
        myViewHolder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        // No footer or header rows; the count equals the active file list size.
        return documentDatas.getActiveFileList().size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {


        ImageView doc_icon;
        TextView doc_name;
        RelativeLayout doc_item_layout;

        public MyViewHolder(View itemView) {
            super(itemView);
            doc_icon = (ImageView) itemView.findViewById(R.id.doc_icon);
            doc_name = (TextView) itemView.findViewById(R.id.doc_name);
            doc_item_layout = (RelativeLayout) itemView.findViewById(R.id.doc_item_layout);
        }
    }
}
