/*
 * Serializable bean gathering the details of one model: single values as Strings plus two lists, a
 * price list of ModelListPriceItemInfo rows and a list of image strings. Every getter returns its
 * field directly and every setter assigns it directly, so the bean does no parsing, validation or
 * copying, and any field is null until set. Values are independent: setting the price list does
 * not change data_price or data_price_change_value, and setting those does not touch the list.
 */
package com.taldabex.cloud.resultbean;

import java.io.Serializable;
import java.util.ArrayList;

public class ModelDetailInfo implements Serializable {
    String data_id;
    String data_name_cn;
    /**
     * Price and change value are text, not numbers, so formatting such as a sign or decimal places
     * comes through exactly as set; a caller computing with them must parse them and handle null.
     */
    String data_price;
    String data_price_change_value;
    String data_price_source;
    String data_source_region;
    String data_updated_time;
    String data_guide_price;
    /**
     * These two is-flags are Strings, not booleans, so the class accepts any text; callers
     * comparing them must pick the exact flag values and treat null as unset.
     */
    String data_is_public_environmental;
    String data_is_update_guide_price;
    /**
     * The price list is held by reference: setData_price_list stores the caller's ArrayList and
     * getData_price_list hands back that same object, so adding or removing rows through either
     * side changes what the bean later serializes.
     */
    ArrayList<ModelListPriceItemInfo> data_price_list;
    /**
     * Image entries are plain Strings with no URL check; like the price list, the list object is
     * shared with whoever set or read it, and it may be null or empty.
     */
    ArrayList<String> data_image_list;

    /**
     * The fields from here down are likewise unparsed text; the arrival time in particular is not
     * a date type, so ordering or comparing it needs parsing by the caller.
     */
    String  data_arrival_time;
    String data_color_name_cn;
    String data_comment;
    String data_formalities;
    String data_items;
    String data_source_location;
    String data_vin_number;

    public String getData_guide_price() {
        return data_guide_price;
    }

    public void setData_guide_price(String data_guide_price) {
        this.data_guide_price = data_guide_price;
    }

    public String getData_id() {
        return data_id;
    }

    public void setData_id(String data_id) {
        this.data_id = data_id;
    }

    public String getData_name_cn() {
        return data_name_cn;
    }

    public void setData_name_cn(String data_name_cn) {
        this.data_name_cn = data_name_cn;
    }

    public String getData_price() {
        return data_price;
    }

    public void setData_price(String data_price) {
        this.data_price = data_price;
    }

    public String getData_price_change_value() {
        return data_price_change_value;
    }

    public void setData_price_change_value(String data_price_change_value) {
        this.data_price_change_value = data_price_change_value;
    }

    public String getData_price_source() {
        return data_price_source;
    }

    public void setData_price_source(String data_price_source) {
        this.data_price_source = data_price_source;
    }

    public String getData_source_region() {
        return data_source_region;
    }

    public void setData_source_region(String data_source_region) {
        this.data_source_region = data_source_region;
    }

    public String getData_updated_time() {
        return data_updated_time;
    }

    public void setData_updated_time(String data_updated_time) {
        this.data_updated_time = data_updated_time;
    }

    public ArrayList<ModelListPriceItemInfo> getData_price_list() {
        return data_price_list;
    }

    public void setData_price_list(ArrayList<ModelListPriceItemInfo> data_price_list) {
        this.data_price_list = data_price_list;
    }

    public ArrayList<String> getData_image_list() {
        return data_image_list;
    }

    public void setData_image_list(ArrayList<String> data_image_list) {
        this.data_image_list = data_image_list;
    }

    public String getData_arrival_time() {
        return data_arrival_time;
    }

    public void setData_arrival_time(String data_arrival_time) {
        this.data_arrival_time = data_arrival_time;
    }

    public String getData_color_name_cn() {
        return data_color_name_cn;
    }

    public void setData_color_name_cn(String data_color_name_cn) {
        this.data_color_name_cn = data_color_name_cn;
    }

    public String getData_comment() {
        return data_comment;
    }

    public void setData_comment(String data_comment) {
        this.data_comment = data_comment;
    }

    public String getData_formalities() {
        return data_formalities;
    }

    public void setData_formalities(String data_formalities) {
        this.data_formalities = data_formalities;
    }

    public String getData_items() {
        return data_items;
    }

    public void setData_items(String data_items) {
        this.data_items = data_items;
    }

    public String getData_source_location() {
        return data_source_location;
    }

    public void setData_source_location(String data_source_location) {
        this.data_source_location = data_source_location;
    }

    public String getData_vin_number() {
        return data_vin_number;
    }

    public void setData_vin_number(String data_vin_number) {
        this.data_vin_number = data_vin_number;
    }

    public String getData_is_public_environmental() {
        return data_is_public_environmental;
    }

    public void setData_is_public_environmental(String data_is_public_environmental) {
        this.data_is_public_environmental = data_is_public_environmental;
    }

    public String getData_is_update_guide_price() {
        return data_is_update_guide_price;
    }

    public void setData_is_update_guide_price(String data_is_update_guide_price) {
        this.data_is_update_guide_price = data_is_update_guide_price;
    }
}
