/*
 * Describes one car listing in full: id and type, model, series and brand, region, colors, amount,
 * three price values, comments, flags, province, production date and emission standard, a failure
 * reason, dealer and contact details, sales status, price validity, VIN and a list of image
 * strings. Each getter and setter passes the reference straight through, so nothing is converted,
 * defaulted or validated, and any unset field reads as null. The fields are package-private, so
 * code in the same package can also set them directly without the setters.
 */
package com.taldabex.cloud.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding or removing
 * a field changes it, and serialized copies made before the change then fail to load with
 * InvalidClassException.
 */
public class TaldabexCarItem implements Serializable{

    String data_id;
    /**
     * Type and its comment are separate strings; nothing keeps the comment in step with the type
     * when one changes.
     */
    String data_car_type;
    String data_car_type_comment;
    String data_model_name;
    String data_model_param_item;
    /**
     * Region, the external and interior colors and data_car_source_color further down are
     * independent strings; setting one does not update another.
     */
    String data_source_region;
    String data_external_color;
    String data_interior_color;
    String data_series_name;
    String data_brand_name;
    /**
     * The amount is text; count arithmetic needs the caller to parse it and handle null or
     * non-numeric values.
     */
    String data_car_amount;

    /**
     * The three prices are unrelated here: no rule keeps data_min_price at or below data_price,
     * and setting new_price leaves data_price unchanged, so a caller applying a new price must
     * copy or compare the values itself. Comparing them as strings gives wrong answers, for
     * example "900" sorts after "1000", so parse before comparing.
     */
    String data_price;
    String new_price;
    String data_min_price;

    String data_comment;
    /**
     * Stored as a string; its allowed values are not defined in this class.
     */
    String data_is_image_url;

    /**
     * These is-style fields are strings rather than booleans, so tests must compare text and treat
     * null as a separate case.
     */
    String data_is_refitted_vehicle;
    String data_province;
    String data_is_public_environmental;
    String data_formalities_comment;

    /**
     * The production date is kept as text with no format imposed here.
     */
    String data_date_in_production;
    String data_emission_standard;
    /**
     * The failure reason and update marker are plain strings set by whoever fills the object; this
     * class does not clear the reason when other fields change.
     */
    String data_failed_reason;
    String data_is_update;

    String data_car_source_color;

    String data_dealer_name;
    String data_contact_name;
    String data_contact_phone;
    /**
     * Sales status and price validity are free strings; no state transitions are enforced.
     */
    String data_sales_status;
    String data_price_validity;
    String data_vin_number;

    /**
     * The list is stored and returned as the same ArrayList instance, so edits through the getter
     * change this object. Java serialization writes it along with the item, and it stays null
     * until set.
     */
    ArrayList<String> data_image_list;

    String data_is_quotation_car;
    public String getData_is_quotation_car() {
        return data_is_quotation_car;
    }

    public void setData_is_quotation_car(String data_is_quotation_car) {
        this.data_is_quotation_car = data_is_quotation_car;
    }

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

    public String getData_comment() {
        return data_comment;
    }

    public void setData_comment(String data_comment) {
        this.data_comment = data_comment;
    }

    public String getData_external_color() {
        return data_external_color;
    }

    public void setData_external_color(String data_external_color) {
        this.data_external_color = data_external_color;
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

    public String getData_is_image_url() {
        return data_is_image_url;
    }

    public void setData_is_image_url(String data_is_image_url) {
        this.data_is_image_url = data_is_image_url;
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

    public String getData_price() {
        return data_price;
    }

    public void setData_price(String data_price) {
        this.data_price = data_price;
    }

    public String getData_series_name() {
        return data_series_name;
    }

    public void setData_series_name(String data_series_name) {
        this.data_series_name = data_series_name;
    }

    public String getData_source_region() {
        return data_source_region;
    }

    public void setData_source_region(String data_source_region) {
        this.data_source_region = data_source_region;
    }

    /**
     * Returns new_price only; it does not fall back to data_price when new_price is null.
     */
    public String getNew_price() {
        return new_price;
    }

    public void setNew_price(String new_price) {
        this.new_price = new_price;
    }

    /**
     * The minimum price is returned as stored; no bound is derived from the other prices.
     */
    public String getData_min_price() {
        return data_min_price;
    }

    public void setData_min_price(String data_min_price) {
        this.data_min_price = data_min_price;
    }


    public void setData_car_type_comment(String data_car_type_comment) {
        this.data_car_type_comment = data_car_type_comment;
    }

    public String getData_car_type_comment() {
        return data_car_type_comment;
    }

    public String getData_is_refitted_vehicle() {
        return data_is_refitted_vehicle;
    }

    public void setData_is_refitted_vehicle(String data_is_refitted_vehicle) {
        this.data_is_refitted_vehicle = data_is_refitted_vehicle;
    }

    public String getData_province() {
        return data_province;
    }

    public void setData_province(String data_province) {
        this.data_province = data_province;
    }

    public String getData_is_public_environmental() {
        return data_is_public_environmental;
    }

    public void setData_is_public_environmental(String data_is_public_environmental) {
        this.data_is_public_environmental = data_is_public_environmental;
    }

    public ArrayList<String> getData_image_list() {
        return data_image_list;
    }

    public void setData_image_list(ArrayList<String> data_image_list) {
        this.data_image_list = data_image_list;
    }


    public String getData_formalities_comment() {
        return data_formalities_comment;
    }

    public void setData_formalities_comment(String data_formalities_comment) {
        this.data_formalities_comment = data_formalities_comment;
    }

    public String getData_date_in_production() {
        return data_date_in_production;
    }

    public void setData_date_in_production(String data_date_in_production) {
        this.data_date_in_production = data_date_in_production;
    }

    public String getData_emission_standard() {
        return data_emission_standard;
    }

    public void setData_emission_standard(String data_emission_standard) {
        this.data_emission_standard = data_emission_standard;
    }


    public String getData_failed_reason() {
        return data_failed_reason;
    }

    public void setData_failed_reason(String data_failed_reason) {
        this.data_failed_reason = data_failed_reason;
    }

    public String getData_is_update() {
        return data_is_update;
    }

    public void setData_is_update(String data_is_update) {
        this.data_is_update = data_is_update;
    }

    public String getData_car_source_color() {
        return data_car_source_color;
    }

    public void setData_car_source_color(String data_car_source_color) {
        this.data_car_source_color = data_car_source_color;
    }


    public String getData_dealer_name() {
        return data_dealer_name;
    }

    public void setData_dealer_name(String data_dealer_name) {
        this.data_dealer_name = data_dealer_name;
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

    public void setData_sales_status(String data_sales_status) {
        this.data_sales_status = data_sales_status;
    }

    public String getData_sales_status() {
        return data_sales_status;
    }

    public String getData_price_validity() {
        return data_price_validity;
    }

    public void setData_price_validity(String data_price_validity) {
        this.data_price_validity = data_price_validity;
    }

    /**
     * The VIN is stored as given; any length or character checks are left to callers.
     */
    public String getData_vin_number() {
        return data_vin_number;
    }

    public void setData_vin_number(String data_vin_number) {
        this.data_vin_number = data_vin_number;
    }
}
