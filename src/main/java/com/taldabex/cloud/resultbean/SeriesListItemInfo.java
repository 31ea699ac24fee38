/*
 * Pairs a list of SeriesListTypeItemInfo entries with a data_source_region_type string. It has the
 * same shape as SeriesListCompareItemInfo but is keyed by that field instead of a series type.
 */
package com.taldabex.cloud.resultbean;

import java.io.Serializable;
import java.util.ArrayList;

public class SeriesListItemInfo implements Serializable {
    /**
     * Null until set, and the getter returns this same list object.
     */
    ArrayList<SeriesListTypeItemInfo> data_series_list;
    String data_source_region_type;

    public String getData_source_region_type() {
        return data_source_region_type;
    }

    public void setData_source_region_type(String data_source_region_type) {
        this.data_source_region_type = data_source_region_type;
    }

    public ArrayList<SeriesListTypeItemInfo> getData_series_list() {
        return data_series_list;
    }

    public void setData_series_list(ArrayList<SeriesListTypeItemInfo> data_series_list) {
        this.data_series_list = data_series_list;
    }
}
