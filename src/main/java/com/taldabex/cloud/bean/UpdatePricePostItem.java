/*
 * One id and price pair, both kept as Strings; the price is not parsed, so "abc" or an empty
 * string is stored as given.
 */
package com.taldabex.cloud.bean;

import java.io.Serializable;

public class UpdatePricePostItem implements Serializable {
    String data_id;
    String data_price;

    public String getData_id() {
        return data_id;
    }

    public void setData_id(String data_id) {
        this.data_id = data_id;
    }

    public String getData_price() {
        return data_price;
    }

    public void setData_price(String data_price) {
        this.data_price = data_price;
    }
}
