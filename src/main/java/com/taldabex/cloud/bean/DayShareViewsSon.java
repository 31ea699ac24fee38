/*
 * Holds one row of share-view data as strings: four generic columns, two id fields, a total
 * marker, a more marker and a name. Each has a paired getter and setter with no logic between
 * them. Instances are the elements of the list owned by DayShareViewsFather, and serializing that
 * parent also writes every row.
 */
package com.taldabex.cloud.bean;

import java.io.Serializable;

public class DayShareViewsSon implements Serializable {
    /**
     * The four columns are positional slots; their meaning comes from whoever fills them, not from
     * this class.
     */
    String data_column_one;
    String data_column_two;
    String data_column_three;
    String data_column_four;

    /**
     * Each id field is one string, not a list; this class does not split or parse it.
     */
    String data_dealer_contact_ids;
    String data_dealer_ids;
    /**
     * The total marker is text rather than boolean, so callers compare strings and must treat null
     * as unset.
     */
    String data_is_total;
    String data_more;
    String data_name;




    public String getData_column_one() {
        return data_column_one;
    }

    public void setData_column_one(String data_column_one) {
        this.data_column_one = data_column_one;
    }

    public String getData_column_two() {
        return data_column_two;
    }

    public void setData_column_two(String data_column_two) {
        this.data_column_two = data_column_two;
    }

    public String getData_column_three() {
        return data_column_three;
    }

    public void setData_column_three(String data_column_three) {
        this.data_column_three = data_column_three;
    }

    public String getData_column_four() {
        return data_column_four;
    }

    public void setData_column_four(String data_column_four) {
        this.data_column_four = data_column_four;
    }

    public String getData_dealer_contact_ids() {
        return data_dealer_contact_ids;
    }

    public void setData_dealer_contact_ids(String data_dealer_contact_ids) {
        this.data_dealer_contact_ids = data_dealer_contact_ids;
    }

    public String getData_dealer_ids() {
        return data_dealer_ids;
    }

    public void setData_dealer_ids(String data_dealer_ids) {
        this.data_dealer_ids = data_dealer_ids;
    }

    public String getData_is_total() {
        return data_is_total;
    }

    public void setData_is_total(String data_is_total) {
        this.data_is_total = data_is_total;
    }

    public String getData_more() {
        return data_more;
    }

    public void setData_more(String data_more) {
        this.data_more = data_more;
    }

    public String getData_name() {
        return data_name;
    }

    public void setData_name(String data_name) {
        this.data_name = data_name;
    }
}
