/*
 * Serializable summary of one order with five String fields and plain accessors; nothing is
 * parsed, validated or defaulted, so each getter returns null until its setter runs.
 */
package com.taldabex.cloud.resultbean;

import java.io.Serializable;

public class OrderListItem implements Serializable {
    String data_id;
    /**
     * Amount and created time are kept as raw text; a caller wanting arithmetic or date ordering
     * must parse them itself, since this class does neither.
     */
    String data_car_amount;
    String data_car_name;
    String data_created_time;
    String data_color;

    public String getData_id() {
        return data_id;
    }

    public void setData_id(String data_id) {
        this.data_id = data_id;
    }

    public String getData_car_amount() {
        return data_car_amount;
    }

    public void setData_car_amount(String data_car_amount) {
        this.data_car_amount = data_car_amount;
    }

    public String getData_car_name() {
        return data_car_name;
    }

    public void setData_car_name(String data_car_name) {
        this.data_car_name = data_car_name;
    }

    public String getData_created_time() {
        return data_created_time;
    }

    public void setData_created_time(String data_created_time) {
        this.data_created_time = data_created_time;
    }

    public String getData_color() {
        return data_color;
    }

    public void setData_color(String data_color) {
        this.data_color = data_color;
    }
}
