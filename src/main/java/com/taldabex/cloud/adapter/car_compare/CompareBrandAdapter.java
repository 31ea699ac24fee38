/*
 * Reuses the parent brand adapter unchanged, including its letter headers and getCityMap, for the
 * car-compare brand list.
 */
package com.taldabex.cloud.adapter.car_compare;

import android.content.Context;

import com.taldabex.cloud.adapter.quotation.QuotationBrandAdapter;
import com.taldabex.cloud.resultbean.QuotationBrandItem;

import java.util.ArrayList;

/**
 * 车型对比的品牌列表，与报价的全部品牌列表相同（按首字母分段）。
 */
public class CompareBrandAdapter extends QuotationBrandAdapter {

    public CompareBrandAdapter(Context context, ArrayList<QuotationBrandItem> data) {
        super(context, data);
    }
}
