/*
 * Holds one dealer entry as five strings: id, contact phone, contact name, dealer name and
 * address. Each has a getter and setter that store the value exactly as given.
 */
package com.taldabex.cloud.resultbean;

import java.io.Serializable;

public class ShopDealerListItem implements Serializable {
    String data_id;
    /**
     * The phone is kept as text, so spaces or leading zeros are preserved. No validation is done
     * here.
     */
    String data_contact_phone;  //经销商联系方式
    String data_contact_name;  //经销商联系人
    /**
     * Name and address have no length or null checks, so display code must handle missing values.
     */
    String data_dealer_name;
    String data_dealer_address;

    public String getData_id() {
        return data_id;
    }

    public void setData_id(String data_id) {
        this.data_id = data_id;
    }

    public String getData_contact_phone() {
        return data_contact_phone;
    }

    public void setData_contact_phone(String data_contact_phone) {
        this.data_contact_phone = data_contact_phone;
    }

    public String getData_contact_name() {
        return data_contact_name;
    }

    public void setData_contact_name(String data_contact_name) {
        this.data_contact_name = data_contact_name;
    }

    public String getData_dealer_name() {
        return data_dealer_name;
    }

    public void setData_dealer_name(String data_dealer_name) {
        this.data_dealer_name = data_dealer_name;
    }

    public String getData_dealer_address() {
        return data_dealer_address;
    }

    public void setData_dealer_address(String data_dealer_address) {
        this.data_dealer_address = data_dealer_address;
    }
}
