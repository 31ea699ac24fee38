/*
 * Carries a price for a model and province, plus an id, as four Strings. The price stays text, so
 * decimal format and currency handling fall to whoever builds or reads it, and this class makes no
 * field required.
 */
package com.taldabex.cloud.bean;

import java.io.Serializable;

public class QuotationPricePostInfo implements Serializable {
    String data_model_id;
    String data_province;
    String data_price;
    String data_id;

    public String getData_id() {
        return data_id;
    }

    public void setData_id(String data_id) {
        this.data_id = data_id;
    }

    public String getData_model_id() {
        return data_model_id;
    }

    public void setData_model_id(String data_model_id) {
        this.data_model_id = data_model_id;
    }

    public String getData_province() {
        return data_province;
    }

    public void setData_province(String data_province) {
        this.data_province = data_province;
    }

    public String getData_price() {
        return data_price;
    }

    public void setData_price(String data_price) {
        this.data_price = data_price;
    }
}
