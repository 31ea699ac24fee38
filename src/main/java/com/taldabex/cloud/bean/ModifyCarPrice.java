/*
 * Carries a record id and a price increment as strings; the increment is neither parsed nor
 * range-checked here, so callers own its format.
 */
package com.taldabex.cloud.bean;

public class ModifyCarPrice {

    String data_id;
    String price_increment;

    public String getData_id() {
        return data_id;
    }

    public void setData_id(String data_id) {
        this.data_id = data_id;
    }

    public String getPrice_increment() {
        return price_increment;
    }

    public void setPrice_increment(String price_increment) {
        this.price_increment = price_increment;
    }
}
