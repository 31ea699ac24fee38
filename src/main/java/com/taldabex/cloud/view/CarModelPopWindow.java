/*
 * A full-screen popup that shows a brand name over a list of that brand's car series. The caller's
 * items and image loader feed a CarModelPopWindowAdapter, and row taps go straight to the caller's
 * listener. Tapping the popup's root view dismisses it.
 */
package com.taldabex.cloud.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldabex.cloud.R;
import com.taldabex.cloud.adapter.CarModelPopWindowAdapter;
import com.taldabex.cloud.resultbean.seriesNameCn;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 品牌车型车系弹出框
 *
 *
 */
public class CarModelPopWindow extends PopupWindow {
    private View myView;
    CarModelPopWindowAdapter carModelPopWindowAdapter;
    ListView lv;
    RelativeLayout blank_block;
    TextView car_brand_name;
    private ImageLoader mImageLoader;

    public CarModelPopWindow(Context context,List<seriesNameCn> carSearchItems ,String brandName,ImageLoader mImageLoader,AdapterView.OnItemClickListener onItemClick) {
        super(context);
        this.mImageLoader = mImageLoader;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        myView = inflater.inflate(R.layout.pop_window_car_model, null);
        car_brand_name = (TextView) myView.findViewById(R.id.car_brand_name);
        car_brand_name.setText(brandName);
        lv = (ListView) myView.findViewById(R.id.seriesList);
        // The same list goes to the adapter's constructor and again through setList before the
        // adapter is attached to the list view.
        carModelPopWindowAdapter = new CarModelPopWindowAdapter(context,carSearchItems,mImageLoader);
        carModelPopWindowAdapter.setList(carSearchItems);
        carModelPopWindowAdapter.notifyDataSetChanged();
        lv.setAdapter(carModelPopWindowAdapter);
        lv.setOnItemClickListener(onItemClick);

        // Fires only for taps that reach the root view, not for rows the list view consumes.
        myView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        this.setContentView(myView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // ARGB 0x44000000 is black at roughly a quarter opacity, dimming what lies behind the
        // full-size popup.
        ColorDrawable dw = new ColorDrawable(0x44000000);
        this.setBackgroundDrawable(dw);
    }
}
