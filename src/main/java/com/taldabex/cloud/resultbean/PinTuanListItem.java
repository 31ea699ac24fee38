/*
 * Carries one listing item with brand, model, colours, prices, dates and an image list. Every
 * field is a String except the image list. Each field has a matching getter and setter that do no
 * checking, so parsing counts, prices or times is left to the caller.
 */
package com.taldabex.cloud.resultbean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Implements Serializable without a declared serialVersionUID, so the JVM derives one from the
 * class shape. Changing the fields or methods breaks the reading of older serialized copies.
 */
public class PinTuanListItem implements Serializable {
    String data_brand_name;  // 品牌名称
    String data_car_amount;  // 购买数量
    String data_comment;
    /**
     * Identifiers are kept as strings, so leading zeros or non-numeric ids pass through unchanged.
     */
    String data_created_id;
    /**
     * Both timestamps (created and updated) are plain strings. Comparing or ordering them needs
     * parsing first, because string order matches time order only for fixed-width formats.
     */
    String data_created_time;
    String data_dealer_id;
    String data_external_color;  // 外饰
    String data_id;  // id
    String data_interior_color; // 内饰颜色
    String data_model_name;  // 车型名称
    String data_model_param_item;  // 车型描述
    /**
     * Held separately from data_spell_price. No code here derives one from the other or checks how
     * they relate.
     */
    String data_price;  // 原价
    String data_series_name;  // 车系名称
    String data_source_region;
    /**
     * The data_spell_ fields are independent strings. Nothing in this class ties
     * data_spell_car_amount to data_car_amount or data_spell_price to data_price.
     */
    String data_spell_car_amount;
    String data_spell_date;
    String data_spell_price;
    /**
     * Free-text status, and this class defines no allowed values.
     */
    String data_status;
    String data_updated_time;
    /**
     * Null until set, so callers should be ready for null as well as for an empty list.
     */
    ArrayList<String> data_image_url;  // 图片地址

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

    public String getData_comment() {
        return data_comment;
    }

    public void setData_comment(String data_comment) {
        this.data_comment = data_comment;
    }

    public String getData_created_id() {
        return data_created_id;
    }

    public void setData_created_id(String data_created_id) {
        this.data_created_id = data_created_id;
    }

    public String getData_created_time() {
        return data_created_time;
    }

    public void setData_created_time(String data_created_time) {
        this.data_created_time = data_created_time;
    }

    public String getData_dealer_id() {
        return data_dealer_id;
    }

    public void setData_dealer_id(String data_dealer_id) {
        this.data_dealer_id = data_dealer_id;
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

    public String getData_spell_car_amount() {
        return data_spell_car_amount;
    }

    public void setData_spell_car_amount(String data_spell_car_amount) {
        this.data_spell_car_amount = data_spell_car_amount;
    }

    public String getData_spell_date() {
        return data_spell_date;
    }

    public void setData_spell_date(String data_spell_date) {
        this.data_spell_date = data_spell_date;
    }

    public String getData_spell_price() {
        return data_spell_price;
    }

    public void setData_spell_price(String data_spell_price) {
        this.data_spell_price = data_spell_price;
    }

    public String getData_status() {
        return data_status;
    }

    public void setData_status(String data_status) {
        this.data_status = data_status;
    }

    public String getData_updated_time() {
        return data_updated_time;
    }

    public void setData_updated_time(String data_updated_time) {
        this.data_updated_time = data_updated_time;
    }

    /**
     * Returns the internal list reference, so edits made by the caller change this item.
     */
    public ArrayList<String> getData_image_url() {
        return data_image_url;
    }

    /**
     * Stores the list it is given without copying it.
     */
    public void setData_image_url(ArrayList<String> data_image_url) {
        this.data_image_url = data_image_url;
    }
}
