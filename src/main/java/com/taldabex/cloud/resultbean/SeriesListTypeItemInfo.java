/*
 * Holds an id and a name as two strings, each with a getter and setter. It is the element type of
 * the series lists in the two grouping classes.
 */
package com.taldabex.cloud.resultbean;

import java.io.Serializable;

public class SeriesListTypeItemInfo implements Serializable{
    String data_id;
    String data_name_cn;

    public String getData_id() {
        return data_id;
    }

    public void setData_id(String data_id) {
        this.data_id = data_id;
    }

    public String getData_name_cn() {
        return data_name_cn;
    }

    public void setData_name_cn(String data_name_cn) {
        this.data_name_cn = data_name_cn;
    }
}
