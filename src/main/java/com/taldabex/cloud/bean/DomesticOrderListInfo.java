/*
 * Wraps an ArrayList of DomesticOrderInfo rows; the getter hands back the stored list itself, so
 * edits through it change this object, and it is null until set.
 */
package com.taldabex.cloud.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class DomesticOrderListInfo implements Serializable {
    ArrayList<DomesticOrderInfo> data_dealer_allowance_order_info;

    public ArrayList<DomesticOrderInfo> getData_dealer_allowance_order_info() {
        return data_dealer_allowance_order_info;
    }

    public void setData_dealer_allowance_order_info(ArrayList<DomesticOrderInfo> data_dealer_allowance_order_info) {
        this.data_dealer_allowance_order_info = data_dealer_allowance_order_info;
    }
}
