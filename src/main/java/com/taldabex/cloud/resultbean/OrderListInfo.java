/*
 * Serializable container for two separate lists of OrderListItemInfo; the setters store the given
 * list objects themselves, so later changes by the caller show through the getters, and either
 * list is null until set.
 */
package com.taldabex.cloud.resultbean;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderListInfo implements Serializable {
   ArrayList<OrderListItemInfo> paymentList;
    ArrayList<OrderListItemInfo> soldList;

    public ArrayList<OrderListItemInfo> getPaymentList() {
        return paymentList;
    }

    public void setPaymentList(ArrayList<OrderListItemInfo> paymentList) {
        this.paymentList = paymentList;
    }

    public ArrayList<OrderListItemInfo> getSoldList() {
        return soldList;
    }

    public void setSoldList(ArrayList<OrderListItemInfo> soldList) {
        this.soldList = soldList;
    }
}
