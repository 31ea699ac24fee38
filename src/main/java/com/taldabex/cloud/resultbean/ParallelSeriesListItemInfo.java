/*
 * Holds one list entry of four strings (brand name, first letter, id and series name), each with a
 * getter and setter that store and return the value unchanged.
 */
package com.taldabex.cloud.resultbean;

import java.io.Serializable;

public class ParallelSeriesListItemInfo implements Serializable {
    String data_brand_name_cn;
    /**
     * Kept as a String, so nothing limits it to one character. Code that groups by it must handle
     * empty, longer or null values.
     */
    String data_first_letter;
    String data_id;
    String data_series_name_cn;

    public String getData_brand_name_cn() {
        return data_brand_name_cn;
    }

    public void setData_brand_name_cn(String data_brand_name_cn) {
        this.data_brand_name_cn = data_brand_name_cn;
    }

    public String getData_first_letter() {
        return data_first_letter;
    }

    public void setData_first_letter(String data_first_letter) {
        this.data_first_letter = data_first_letter;
    }

    public String getData_id() {
        return data_id;
    }

    public void setData_id(String data_id) {
        this.data_id = data_id;
    }

    public String getData_series_name_cn() {
        return data_series_name_cn;
    }

    public void setData_series_name_cn(String data_series_name_cn) {
        this.data_series_name_cn = data_series_name_cn;
    }
}
