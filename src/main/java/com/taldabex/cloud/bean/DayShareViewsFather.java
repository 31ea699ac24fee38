/*
 * Groups a contact name and a dealer name with a list of DayShareViewsSon rows. It forms the outer
 * level of a two-level structure whose rows hold the per-line values.
 */
package com.taldabex.cloud.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class DayShareViewsFather implements Serializable {

    String data_contact_name;
    String data_dealer_name;

    /**
     * The setter keeps the passed ArrayList and the getter returns that same instance, so edits
     * made through the getter change this object; it is null until set.
     */
    ArrayList<DayShareViewsSon> data_share_views_list;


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

    public ArrayList<DayShareViewsSon> getData_share_views_list() {
        return data_share_views_list;
    }

    public void setData_share_views_list(ArrayList<DayShareViewsSon> data_share_views_list) {
        this.data_share_views_list = data_share_views_list;
    }
}
