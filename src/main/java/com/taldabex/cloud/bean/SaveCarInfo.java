/*
 * Carries one car listing as 26 String fields: id, brand, series, model and VIN, colours and
 * image, price and amount, contact details, region and province, production and emission data, and
 * status, failure reason and sales data. Every field, including price, amount, flags and dates, is
 * plain text. Setters store their arguments unchanged and getters return them, so parsing,
 * defaults and null handling fall to callers. Accessors run in roughly reverse field order, which
 * has no effect on behaviour.
 */
package com.taldabex.cloud.bean;

import java.io.Serializable;

public class SaveCarInfo implements Serializable {
    /**
     * Id text; nothing here makes it required, so a bean may be built and sent without one.
     */
    String data_id;
    String data_brand_name;
    String data_series_name;
    String data_model_name;
    /**
     * VIN as free text with no length or character check.
     */
    String data_vin_number;
    String data_image_url;
    String data_interior_color;
    String data_external_color;
    /**
     * Model parameters packed into one String; any inner structure is left to the code that builds
     * or reads it.
     */
    String data_model_param_item;
    String data_comment;//车辆描述
    String data_source_region;//来源
    /**
     * Price as text, so a value like 12.5 stays the string "12.5" and no rounding or unit
     * conversion occurs here.
     */
    String data_price;
    /**
     * Car amount is text rather than a number; a caller summing amounts must parse it and handle
     * non-numeric input itself.
     */
    String data_car_amount;
    String data_car_type;//车型
    String data_car_type_comment;//车型描述
    /**
     * Contact name and phone are independent strings; the phone is not format-checked.
     */
    String data_contact_name;
    String data_contact_phone;
    /**
     * Province as text; data_no_sales_province below is a separate string, and nothing stops the
     * two from naming the same province.
     */
    String data_province;
    String data_is_public_environmental;//是否有环保公示
    /**
     * Production date as raw text; no date type or format is enforced.
     */
    String data_date_in_production;
    String data_formalities_comment;
    /**
     * Emission standard as text, set independently of the environmental publicity flag above.
     */
    String data_emission_standard;
    /**
     * Status text; nothing here links it to data_failed_reason, so a failure reason can remain set
     * after the status changes.
     */
    String data_status;
    /**
     * Failure reason text, kept until a caller overwrites it with the setter.
     */
    String data_failed_reason;
    /**
     * Provinces where the car is not sold, held in a single String; how several provinces are
     * separated is decided outside this class.
     */
    String data_no_sales_province;
    /**
     * Sales status, separate from data_status; each is set on its own.
     */
    String data_sales_status;

    public String getData_no_sales_province() {
        return data_no_sales_province;
    }

    public void setData_no_sales_province(String data_no_sales_province) {
        this.data_no_sales_province = data_no_sales_province;
    }

    public String getData_sales_status() {
        return data_sales_status;
    }

    public void setData_sales_status(String data_sales_status) {
        this.data_sales_status = data_sales_status;
    }

    public String getData_failed_reason() {
        return data_failed_reason;
    }

    public void setData_failed_reason(String data_failed_reason) {
        this.data_failed_reason = data_failed_reason;
    }

    public String getData_status() {
        return data_status;
    }

    public void setData_status(String data_status) {
        this.data_status = data_status;
    }

    public String getData_emission_standard() {
        return data_emission_standard;
    }

    public void setData_emission_standard(String data_emission_standard) {
        this.data_emission_standard = data_emission_standard;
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

    public String getData_id() {
        return data_id;
    }

    public void setData_id(String data_id) {
        this.data_id = data_id;
    }

    public String getData_is_public_environmental() {
        return data_is_public_environmental;
    }

    public void setData_is_public_environmental(String data_is_public_environmental) {
        this.data_is_public_environmental = data_is_public_environmental;
    }

    public String getData_province() {
        return data_province;
    }

    public void setData_province(String data_province) {
        this.data_province = data_province;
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

    public String getData_car_type_comment() {
        return data_car_type_comment;
    }

    public void setData_car_type_comment(String data_car_type_comment) {
        this.data_car_type_comment = data_car_type_comment;
    }

    public String getData_car_type() {
        return data_car_type;
    }

    public void setData_car_type(String data_car_type) {
        this.data_car_type = data_car_type;
    }

    public String getData_car_amount() {
        return data_car_amount;
    }

    public void setData_car_amount(String data_car_amount) {
        this.data_car_amount = data_car_amount;
    }

    public String getData_source_region() {
        return data_source_region;
    }

    public void setData_source_region(String data_source_region) {
        this.data_source_region = data_source_region;
    }

    public String getData_price() {
        return data_price;
    }

    public void setData_price(String data_price) {
        this.data_price = data_price;
    }

    public String getData_comment() {
        return data_comment;
    }

    public void setData_comment(String data_comment) {
        this.data_comment = data_comment;
    }

    public String getData_model_param_item() {
        return data_model_param_item;
    }

    public void setData_model_param_item(String data_model_param_item) {
        this.data_model_param_item = data_model_param_item;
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

    public String getData_image_url() {
        return data_image_url;
    }

    public void setData_image_url(String data_image_url) {
        this.data_image_url = data_image_url;
    }

    public String getData_vin_number() {
        return data_vin_number;
    }

    public void setData_vin_number(String data_vin_number) {
        this.data_vin_number = data_vin_number;
    }

    public String getData_model_name() {
        return data_model_name;
    }

    public void setData_model_name(String data_model_name) {
        this.data_model_name = data_model_name;
    }

    public String getData_series_name() {
        return data_series_name;
    }

    public void setData_series_name(String data_series_name) {
        this.data_series_name = data_series_name;
    }

    public String getData_brand_name() {
        return data_brand_name;
    }

    public void setData_brand_name(String data_brand_name) {
        this.data_brand_name = data_brand_name;
    }
}
