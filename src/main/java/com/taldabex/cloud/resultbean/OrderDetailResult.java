/*
 * Serializable bean with the full detail of one order: descriptive text, prices, contact and sales
 * details, counts and timestamps, all as Strings, plus one ArrayList of image strings. Each field
 * has a plain getter and setter that pass the value straight through, with no parsing, validation,
 * defaults or cross-field updates, so everything is null until set and any text is accepted.
 * Numeric-looking values such as amounts and ratios are therefore never checked for range or
 * format here.
 */
package com.taldabex.cloud.resultbean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No custom serialization methods are declared, so default Java serialization writes every field
 * as it stands, including the image list and its elements.
 */
public class OrderDetailResult implements Serializable {
    /**
     * Kept as text whose inner structure, if any, this class never reads or splits.
     */
    String data_model_param_item;
    String data_source_region;
    String data_brand_name;
    String data_model_name;
    String data_external_color;
    String data_interior_color;
    String data_comment;
    /**
     * Increment and ratio are separate fields; setting one does not recompute the other, so
     * setting the ratio to "5" leaves the increment at whatever it held before.
     */
    String data_price_increment;
    String data_increase_ratio;
    /**
     * Phone values here and in the sales and contact fields are stored verbatim; no format or
     * length check is made, so an empty string is kept as is.
     */
    String data_user_phone;
    /**
     * The image list is stored by reference: the setter keeps the caller's ArrayList and the
     * getter returns that same object, so edits on either side change this bean's state, and
     * serialization writes whatever the list holds at that moment.
     */
    ArrayList<String> data_image_url;
    /**
     * Car amount and the later buy car amount are two separate String fields; neither is derived
     * from the other.
     */
    String data_car_amount;
    String data_car_type;
    /**
     * data_created and data_created_time are distinct fields with separate accessors, so setting
     * one leaves the other null or unchanged.
     */
    String data_created;
    /**
     * None of the price fields here (price, taldabex, inventory, sales, payment car price, payment
     * amount) is derived from another in this class, so each must be set on its own.
     */
    String data_taldabex_price;
    String data_id;
    String data_inventory_price;
    String data_sales_name;
    String data_sales_phone;
    String data_sales_price;
    String data_car_type_comment;
    String data_price;
    /**
     * Trade number text is stored unchanged and is not checked for uniqueness or format.
     */
    String data_out_trade_no;
    String data_payment_amount;
    String data_payment_car_price;
    String data_buy_car_amount;
    String data_created_time;

    /**
     * The fields from here on follow the same pattern; the refitted flag is a String rather than a
     * boolean, so any text, including null, is accepted and callers must interpret it.
     */
    String data_is_refitted_vehicle;
    String data_contact_name;
    String data_contact_phone;
    /**
     * Sales shop and inventory price shop are separate from the sales name, sales phone and
     * inventory price fields; filling one does not fill the others.
     */
    String data_sales_shop;
    String data_inventory_price_shop;
    /**
     * Source colour is independent of the external and interior colour fields above.
     */
    String  data_car_source_color;

    /**
     * The buy car amount accessors come first but behave like every other pair: a direct read and
     * a direct assignment with no check.
     */
    public String getData_buy_car_amount() {
        return data_buy_car_amount;
    }

    public void setData_buy_car_amount(String data_buy_car_amount) {
        this.data_buy_car_amount = data_buy_car_amount;
    }

    public String getData_source_region() {
        return data_source_region;
    }

    public void setData_source_region(String data_source_region) {
        this.data_source_region = data_source_region;
    }

    public String getData_brand_name() {
        return data_brand_name;
    }

    public void setData_brand_name(String data_brand_name) {
        this.data_brand_name = data_brand_name;
    }

    public String getData_model_name() {
        return data_model_name;
    }

    public void setData_model_name(String data_model_name) {
        this.data_model_name = data_model_name;
    }

    public String getData_external_color() {
        return data_external_color;
    }

    public void setData_external_color(String data_external_color) {
        this.data_external_color = data_external_color;
    }

    public String getData_interior_color() {
        return data_interior_color;
    }

    public void setData_interior_color(String data_interior_color) {
        this.data_interior_color = data_interior_color;
    }

    public String getData_comment() {
        return data_comment;
    }

    public void setData_comment(String data_comment) {
        this.data_comment = data_comment;
    }

    public String getData_created_time() {
        return data_created_time;
    }

    public void setData_created_time(String data_created_time) {
        this.data_created_time = data_created_time;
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

    public String getData_payment_amount() {
        return data_payment_amount;
    }

    public void setData_payment_amount(String data_payment_amount) {
        this.data_payment_amount = data_payment_amount;
    }

    public String getData_payment_car_price() {
        return data_payment_car_price;
    }

    public void setData_payment_car_price(String data_payment_car_price) {
        this.data_payment_car_price = data_payment_car_price;
    }

    public String getData_price() {
        return data_price;
    }

    public void setData_price(String data_price) {
        this.data_price = data_price;
    }

    public String getData_increase_ratio() {
        return data_increase_ratio;
    }

    public void setData_increase_ratio(String data_increase_ratio) {
        this.data_increase_ratio = data_increase_ratio;
    }

    public String getData_price_increment() {
        return data_price_increment;
    }

    public void setData_price_increment(String data_price_increment) {
        this.data_price_increment = data_price_increment;
    }

    public String getData_user_phone() {
        return data_user_phone;
    }

    public void setData_user_phone(String data_user_phone) {
        this.data_user_phone = data_user_phone;
    }

    public ArrayList<String> getData_image_url() {
        return data_image_url;
    }

    public void setData_image_url(ArrayList<String> data_image_url) {
        this.data_image_url = data_image_url;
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

    public String getData_inventory_price() {
        return data_inventory_price;
    }

    public void setData_inventory_price(String data_inventory_price) {
        this.data_inventory_price = data_inventory_price;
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

    public String getData_car_type_comment() {
        return data_car_type_comment;
    }

    public void setData_car_type_comment(String data_car_type_comment) {
        this.data_car_type_comment = data_car_type_comment;
    }


    public String getData_is_refitted_vehicle() {
        return data_is_refitted_vehicle;
    }

    public void setData_is_refitted_vehicle(String data_is_refitted_vehicle) {
        this.data_is_refitted_vehicle = data_is_refitted_vehicle;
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

    public String getData_sales_shop() {
        return data_sales_shop;
    }

    public void setData_sales_shop(String data_sales_shop) {
        this.data_sales_shop = data_sales_shop;
    }

    public String getData_inventory_price_shop() {
        return data_inventory_price_shop;
    }

    public void setData_inventory_price_shop(String data_inventory_price_shop) {
        this.data_inventory_price_shop = data_inventory_price_shop;
    }

    public String getData_car_source_color() {
        return data_car_source_color;
    }

    public void setData_car_source_color(String data_car_source_color) {
        this.data_car_source_color = data_car_source_color;
    }
}
