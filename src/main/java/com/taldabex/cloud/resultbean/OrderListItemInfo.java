/*
 * Carries one order's details as a flat set of text fields, each read and written through its own
 * getter and setter with no checks or conversion. Every value, including counts, prices and the
 * creation time, is held as a String, so any arithmetic or date handling is left to the caller
 * after parsing. The one collection, the image URL list, is stored and returned by reference
 * rather than copied.
 */
package com.taldabex.cloud.resultbean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Implements Serializable without declaring a serialVersionUID, so Java computes one from the
 * class shape. Adding, removing or renaming a field changes that value, and instances serialized
 * before the change can no longer be read.
 */
public class OrderListItemInfo implements Serializable {
    /**
     * Fields have package access, so other classes in this package can read or assign them
     * directly and bypass the setters. None is initialised, so each reads null until it is set.
     */
    String data_car_type;
    String data_car_type_comment;
    String data_is_refitted_vehicle;
    String data_brand_name;
    /**
     * Held as text, not a number. A caller that needs a count must parse it and deal with null or
     * non-numeric values itself.
     */
    String data_car_amount;
    /**
     * Stored as an unparsed string, in whatever format the setter was given.
     */
    String data_created;
    String data_external_color;
    /**
     * The price fields here and below are independent strings. Nothing in this class ties one to
     * another or keeps them in the same format.
     */
    String data_taldabex_price;
    String data_id;
    String data_interior_color;
    String data_inventory_price;
    String data_model_name;
    String data_model_param_item;
    String data_out_trade_no;
    String data_sales_name;
    String data_sales_phone;
    String data_sales_price;
    String data_sales_shop;
    String data_contact_name;
    String data_contact_phone;
    String data_inventory_price_shop;
    String data_car_source_color;

    public String getData_car_source_color() {
        return data_car_source_color;
    }

    public void setData_car_source_color(String data_car_source_color) {
        this.data_car_source_color = data_car_source_color;
    }

    public String getData_inventory_price_shop() {
        return data_inventory_price_shop;
    }

    public void setData_inventory_price_shop(String data_inventory_price_shop) {
        this.data_inventory_price_shop = data_inventory_price_shop;
    }

    public String getData_sales_shop() {
        return data_sales_shop;
    }

    public void setData_sales_shop(String data_sales_shop) {
        this.data_sales_shop = data_sales_shop;
    }

    public String getData_contact_name() {
        return data_contact_name;
    }

    public void setData_contact_name(String data_contact_name) {
        this.data_contact_name = data_contact_name;
    }

    public String getData_contact_phone() {
        return data_contact_phone;
    }

    public void setData_contact_phone(String data_contact_phone) {
        this.data_contact_phone = data_contact_phone;
    }

    /**
     * Like the fields above, this has package access and stays null until setData_source_region is
     * called.
     */
    String data_source_region;

    /**
     * Starts as null, not as an empty list, so code that iterates it must check for null first.
     */
    ArrayList<String> data_image_url;


    public String getData_brand_name() {
        return data_brand_name;
    }

    public void setData_brand_name(String data_brand_name) {
        this.data_brand_name = data_brand_name;
    }

    public String getData_car_amount() {
        return data_car_amount;
    }

    public void setData_car_amount(String data_car_amount) {
        this.data_car_amount = data_car_amount;
    }

    public String getData_car_type() {
        return data_car_type;
    }

    public void setData_car_type(String data_car_type) {
        this.data_car_type = data_car_type;
    }

    public String getData_created() {
        return data_created;
    }

    public void setData_created(String data_created) {
        this.data_created = data_created;
    }

    public String getData_external_color() {
        return data_external_color;
    }

    public void setData_external_color(String data_external_color) {
        this.data_external_color = data_external_color;
    }

    public String getData_taldabex_price() {
        return data_taldabex_price;
    }

    public void setData_taldabex_price(String data_taldabex_price) {
        this.data_taldabex_price = data_taldabex_price;
    }

    public String getData_id() {
        return data_id;
    }

    public void setData_id(String data_id) {
        this.data_id = data_id;
    }

    public String getData_interior_color() {
        return data_interior_color;
    }

    public void setData_interior_color(String data_interior_color) {
        this.data_interior_color = data_interior_color;
    }

    public String getData_inventory_price() {
        return data_inventory_price;
    }

    public void setData_inventory_price(String data_inventory_price) {
        this.data_inventory_price = data_inventory_price;
    }

    public String getData_model_name() {
        return data_model_name;
    }

    public void setData_model_name(String data_model_name) {
        this.data_model_name = data_model_name;
    }

    public String getData_model_param_item() {
        return data_model_param_item;
    }

    public void setData_model_param_item(String data_model_param_item) {
        this.data_model_param_item = data_model_param_item;
    }

    public String getData_out_trade_no() {
        return data_out_trade_no;
    }

    public void setData_out_trade_no(String data_out_trade_no) {
        this.data_out_trade_no = data_out_trade_no;
    }

    public String getData_sales_name() {
        return data_sales_name;
    }

    public void setData_sales_name(String data_sales_name) {
        this.data_sales_name = data_sales_name;
    }

    public String getData_sales_phone() {
        return data_sales_phone;
    }

    public void setData_sales_phone(String data_sales_phone) {
        this.data_sales_phone = data_sales_phone;
    }

    public String getData_sales_price() {
        return data_sales_price;
    }

    public void setData_sales_price(String data_sales_price) {
        this.data_sales_price = data_sales_price;
    }

    public String getData_source_region() {
        return data_source_region;
    }

    public void setData_source_region(String data_source_region) {
        this.data_source_region = data_source_region;
    }

    /**
     * Returns the stored list itself, so changes made through the returned reference alter this
     * object's state.
     */
    public ArrayList<String> getData_image_url() {
        return data_image_url;
    }

    /**
     * Keeps the caller's list rather than a copy, so later changes by the caller show through
     * getData_image_url. Passing null clears it.
     */
    public void setData_image_url(ArrayList<String> data_image_url) {
        this.data_image_url = data_image_url;
    }

    public String getData_car_type_comment() {
        return data_car_type_comment;
    }

    public void setData_car_type_comment(String data_car_type_comment) {
        this.data_car_type_comment = data_car_type_comment;
    }

    /**
     * Kept as a string rather than a boolean. The values that mean yes or no are not defined here,
     * so callers must agree on them.
     */
    public String getData_is_refitted_vehicle() {
        return data_is_refitted_vehicle;
    }

    public void setData_is_refitted_vehicle(String data_is_refitted_vehicle) {
        this.data_is_refitted_vehicle = data_is_refitted_vehicle;
    }
}
