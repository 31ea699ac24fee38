/*
 * Describes one order row: id, model and brand names, car amount, creation and transaction times,
 * three status flags and a VIN, all stored as strings. It is the element type of the list held by
 * DomesticOrderListInfo. Nothing converts or checks values, so amounts and times keep whatever
 * format the source supplied.
 */
package com.taldabex.cloud.bean;

import java.io.Serializable;

public class DomesticOrderInfo implements Serializable{
    String data_id;
    String data_model_name;
    String data_brand_name;
    /**
     * The amount is text, so arithmetic needs the caller to parse it and handle null or
     * non-numeric values.
     */
    String data_car_amount;
    /**
     * Neither time has a format imposed here; comparing them as text orders them correctly only if
     * the source uses one fixed, sortable format.
     */
    String data_created_time;
    String data_transaction_time;


    /**
     * These three flags keep their mixed-case field names, and the accessor names repeat them
     * exactly, so renaming a field means renaming its getter and setter too and changes its Java
     * serialized form.
     */
    String data_is_TARIFF_COMMODITY_CONSISTENCY;
    String data_is_COMMODITY_INSPECTION;
    String data_is_TARIFF_RECEIPT;

    String data_vin_number;



    public String getData_id() {
        return data_id;
    }

    public void setData_id(String data_id) {
        this.data_id = data_id;
    }

    public String getData_model_name() {
        return data_model_name;
    }

    public void setData_model_name(String data_model_name) {
        this.data_model_name = data_model_name;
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

    public String getData_created_time() {
        return data_created_time;
    }

    public void setData_created_time(String data_created_time) {
        this.data_created_time = data_created_time;
    }

    public String getData_transaction_time() {
        return data_transaction_time;
    }

    public void setData_transaction_time(String data_transaction_time) {
        this.data_transaction_time = data_transaction_time;
    }

    public String getData_is_TARIFF_COMMODITY_CONSISTENCY() {
        return data_is_TARIFF_COMMODITY_CONSISTENCY;
    }

    public void setData_is_TARIFF_COMMODITY_CONSISTENCY(String data_is_TARIFF_COMMODITY_CONSISTENCY) {
        this.data_is_TARIFF_COMMODITY_CONSISTENCY = data_is_TARIFF_COMMODITY_CONSISTENCY;
    }

    public String getData_is_COMMODITY_INSPECTION() {
        return data_is_COMMODITY_INSPECTION;
    }

    public void setData_is_COMMODITY_INSPECTION(String data_is_COMMODITY_INSPECTION) {
        this.data_is_COMMODITY_INSPECTION = data_is_COMMODITY_INSPECTION;
    }

    public String getData_is_TARIFF_RECEIPT() {
        return data_is_TARIFF_RECEIPT;
    }

    public void setData_is_TARIFF_RECEIPT(String data_is_TARIFF_RECEIPT) {
        this.data_is_TARIFF_RECEIPT = data_is_TARIFF_RECEIPT;
    }

    public String getData_vin_number() {
        return data_vin_number;
    }

    public void setData_vin_number(String data_vin_number) {
        this.data_vin_number = data_vin_number;
    }
}
