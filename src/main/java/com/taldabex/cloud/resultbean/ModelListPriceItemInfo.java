/*
 * Serializable row of six String values describing one price entry; ModelDetailInfo holds a list
 * of these as its price list, and each field is read and written by a direct getter or setter with
 * no conversion.
 */
package com.taldabex.cloud.resultbean;

import java.io.Serializable;

public class ModelListPriceItemInfo implements Serializable {
    String data_dealer_name;
    String data_id;
    /**
     * A flag kept as text; this class never interprets it, so callers decide which values mean
     * deleted, and an entry marked so still sits in any list holding it.
     */
    String data_is_delete;
    String data_price;
    String data_price_change_value;
    String data_province;

    public String getData_dealer_name() {
        return data_dealer_name;
    }

    public void setData_dealer_name(String data_dealer_name) {
        this.data_dealer_name = data_dealer_name;
    }

    public String getData_id() {
        return data_id;
    }

    public void setData_id(String data_id) {
        this.data_id = data_id;
    }

    public String getData_is_delete() {
        return data_is_delete;
    }

    public void setData_is_delete(String data_is_delete) {
        this.data_is_delete = data_is_delete;
    }

    public String getData_price() {
        return data_price;
    }

    public void setData_price(String data_price) {
        this.data_price = data_price;
    }

    public String getData_price_change_value() {
        return data_price_change_value;
    }

    public void setData_price_change_value(String data_price_change_value) {
        this.data_price_change_value = data_price_change_value;
    }

    public String getData_province() {
        return data_province;
    }

    public void setData_province(String data_province) {
        this.data_province = data_province;
    }
}
