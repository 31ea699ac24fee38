/*
 * Bundles two lists, one of CarModelListFilterItem and one of CarModelListItemInfo, behind getters
 * and setters that store and return the lists by reference.
 */
package com.taldabex.cloud.resultbean;

import java.util.ArrayList;

public class QuotationResultData {
    /**
     * Both lists are null until set, so callers must handle null as well as empty.
     */
    ArrayList<CarModelListFilterItem> data_filter_list;
    ArrayList<CarModelListItemInfo> data_quotation_model_list;

    public ArrayList<CarModelListFilterItem> getData_filter_list() {
        return data_filter_list;
    }

    public void setData_filter_list(ArrayList<CarModelListFilterItem> data_filter_list) {
        this.data_filter_list = data_filter_list;
    }

    public ArrayList<CarModelListItemInfo> getData_quotation_model_list() {
        return data_quotation_model_list;
    }

    public void setData_quotation_model_list(ArrayList<CarModelListItemInfo> data_quotation_model_list) {
        this.data_quotation_model_list = data_quotation_model_list;
    }
}
