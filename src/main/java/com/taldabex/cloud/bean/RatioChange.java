/*
 * Holds one increase ratio as text; the string is stored and returned unchanged, with no
 * percentage or decimal conversion.
 */
package com.taldabex.cloud.bean;

import java.io.Serializable;

public class RatioChange implements Serializable {
    String data_increase_ratio;

    public String getData_increase_ratio() {
        return data_increase_ratio;
    }

    public void setData_increase_ratio(String data_increase_ratio) {
        this.data_increase_ratio = data_increase_ratio;
    }
}
