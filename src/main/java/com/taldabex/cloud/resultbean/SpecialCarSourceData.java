/*
 * Groups TaldabexCarItem entries into four separate lists by state: active, waiting audit, audit
 * rejected and inactive. Each list has its own getter and setter. Nothing here moves items between
 * lists or stops one item from appearing in more than one.
 */
package com.taldabex.cloud.resultbean;

import com.taldabex.cloud.bean.TaldabexCarItem;

import java.util.ArrayList;

/**
 * Not Serializable, unlike several sibling result classes. All four lists start as null.
 */
public class SpecialCarSourceData {
    ArrayList<TaldabexCarItem> data_active_car_source_list;
    ArrayList<TaldabexCarItem> data_waiting_audit_car_source_list;
    ArrayList<TaldabexCarItem> data_audit_rejected_car_source_list;
    ArrayList<TaldabexCarItem> data_inActive_car_source_list;

    /**
     * Each getter returns the stored list itself, so adding or removing items through it changes
     * this object.
     */
    public ArrayList<TaldabexCarItem> getData_active_car_source_list() {
        return data_active_car_source_list;
    }

    /**
     * Each setter keeps the given reference without copying it. Passing null leaves that state
     * with no list.
     */
    public void setData_active_car_source_list(ArrayList<TaldabexCarItem> data_active_car_source_list) {
        this.data_active_car_source_list = data_active_car_source_list;
    }

    public ArrayList<TaldabexCarItem> getData_waiting_audit_car_source_list() {
        return data_waiting_audit_car_source_list;
    }

    public void setData_waiting_audit_car_source_list(ArrayList<TaldabexCarItem> data_waiting_audit_car_source_list) {
        this.data_waiting_audit_car_source_list = data_waiting_audit_car_source_list;
    }

    public ArrayList<TaldabexCarItem> getData_audit_rejected_car_source_list() {
        return data_audit_rejected_car_source_list;
    }

    public void setData_audit_rejected_car_source_list(ArrayList<TaldabexCarItem> data_audit_rejected_car_source_list) {
        this.data_audit_rejected_car_source_list = data_audit_rejected_car_source_list;
    }

    public ArrayList<TaldabexCarItem> getData_inActive_car_source_list() {
        return data_inActive_car_source_list;
    }

    public void setData_inActive_car_source_list(ArrayList<TaldabexCarItem> data_inActive_car_source_list) {
        this.data_inActive_car_source_list = data_inActive_car_source_list;
    }
}
