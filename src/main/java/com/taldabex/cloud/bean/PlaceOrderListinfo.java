/*
 * Serializable wrapper around one ArrayList of OrderListItem entries; the setter keeps the list
 * reference it is given and the getter returns that same list, so changes made through either are
 * shared.
 */
package com.taldabex.cloud.bean;

import com.taldabex.cloud.resultbean.OrderListItem;

import java.io.Serializable;
import java.util.ArrayList;

public class PlaceOrderListinfo implements Serializable {
    ArrayList<OrderListItem> data_place_order_list;

    public ArrayList<OrderListItem> getData_place_order_list() {
        return data_place_order_list;
    }

    public void setData_place_order_list(ArrayList<OrderListItem> data_place_order_list) {
        this.data_place_order_list = data_place_order_list;
    }
}
