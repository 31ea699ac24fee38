/*
 * Groups a list of SeriesListTypeItemInfo entries under one data_series_type string. The list is
 * stored and returned by reference, not copied.
 */
package com.taldabex.cloud.resultbean;

import java.io.Serializable;
import java.util.ArrayList;

public class SeriesListCompareItemInfo implements Serializable {
    /**
     * Null until setData_series_list is called, so readers must check for null before iterating.
     */
    ArrayList<SeriesListTypeItemInfo> data_series_list;
    String data_series_type;

    public String getData_series_type() {
        return data_series_type;
    }

    public void setData_series_type(String data_series_type) {
        this.data_series_type = data_series_type;
    }

    public ArrayList<SeriesListTypeItemInfo> getData_series_list() {
        return data_series_list;
    }

    public void setData_series_list(ArrayList<SeriesListTypeItemInfo> data_series_list) {
        this.data_series_list = data_series_list;
    }
}
