/*
 * Carries one price up rate as a String; no numeric parsing or range check happens, so the text
 * passes through unchanged.
 */
package com.taldabex.cloud.bean;

import java.io.Serializable;

public class PriceUpRatePostInfo implements Serializable {
    String data_price_up_rate;

    public String getData_price_up_rate() {
        return data_price_up_rate;
    }

    public void setData_price_up_rate(String data_price_up_rate) {
        this.data_price_up_rate = data_price_up_rate;
    }
}
