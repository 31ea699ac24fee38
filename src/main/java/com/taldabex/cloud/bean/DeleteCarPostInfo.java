/*
 * Names a car record by id, together with a car type and a status string, as three independent
 * string properties with no defaults, so unset fields stay null.
 */
package com.taldabex.cloud.bean;

import java.io.Serializable;

public class DeleteCarPostInfo implements Serializable{

    String data_id;
    String data_car_type;
    String data_status;

    public String getData_id() {
        return data_id;
    }

    public void setData_id(String data_id) {
        this.data_id = data_id;
    }

    public String getData_car_type() {
        return data_car_type;
    }

    public void setData_car_type(String data_car_type) {
        this.data_car_type = data_car_type;
    }

    public String getData_status() {
        return data_status;
    }

    public void setData_status(String data_status) {
        this.data_status = data_status;
    }
}
