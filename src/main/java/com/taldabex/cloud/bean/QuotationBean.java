/*
 * Holds two separate ArrayLists of QuotationBrandItem, data_brands and data_common_brands. They
 * are set independently, so an item can appear in both or only one, and each getter returns the
 * stored list itself, or null if it was never set.
 */
package com.taldabex.cloud.bean;

import com.taldabex.cloud.resultbean.QuotationBrandItem;

import java.io.Serializable;
import java.util.ArrayList;

public class QuotationBean implements Serializable {
    ArrayList<QuotationBrandItem> data_brands;
    ArrayList<QuotationBrandItem> data_common_brands;

    public ArrayList<QuotationBrandItem> getData_brands() {
        return data_brands;
    }

    public void setData_brands(ArrayList<QuotationBrandItem> data_brands) {
        this.data_brands = data_brands;
    }

    public ArrayList<QuotationBrandItem> getData_common_brands() {
        return data_common_brands;
    }

    public void setData_common_brands(ArrayList<QuotationBrandItem> data_common_brands) {
        this.data_common_brands = data_common_brands;
    }
}
