/*
 * Pairs a list of UpdatePricePostItem id and price entries with one car type String, so the whole
 * list shares that single car type; the list is stored and returned by reference.
 */
package com.taldabex.cloud.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class SyncToCarSouecePostInfo implements Serializable {
    ArrayList<UpdatePricePostItem> list;
    String data_car_type;

    public ArrayList<UpdatePricePostItem> getList() {
        return list;
    }

    public void setList(ArrayList<UpdatePricePostItem> list) {
        this.list = list;
    }

    public String getData_car_type() {
        return data_car_type;
    }

    public void setData_car_type(String data_car_type) {
        this.data_car_type = data_car_type;
    }
}
