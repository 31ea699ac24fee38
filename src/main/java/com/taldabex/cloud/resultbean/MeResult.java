/*
 * Serializable holder for two independent String values, each stored and returned unchanged by its
 * own getter and setter.
 */
package com.taldabex.cloud.resultbean;

import java.io.Serializable;

public class MeResult implements Serializable {
    /**
     * Held as a String rather than a number, so this class neither parses nor range-checks it, and
     * it stays null until set.
     */
    String data_quotation_price_up_rate;
    String data_is_special_car_province;

    public String getData_quotation_price_up_rate() {
        return data_quotation_price_up_rate;
    }

    public void setData_quotation_price_up_rate(String data_quotation_price_up_rate) {
        this.data_quotation_price_up_rate = data_quotation_price_up_rate;
    }

    public String getData_is_special_car_province() {
        return data_is_special_car_province;
    }

    public void setData_is_special_car_province(String data_is_special_car_province) {
        this.data_is_special_car_province = data_is_special_car_province;
    }
}
