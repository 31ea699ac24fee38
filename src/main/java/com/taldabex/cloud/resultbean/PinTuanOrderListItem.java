/*
 * Holds one order entry ready for display: preformatted price strings, a countdown, share and
 * first-image URLs, dealer contact details and several car counts. Every field is a String with a
 * plain getter and setter. Formatted values therefore arrive already as text, and nothing here
 * formats or recomputes them.
 */
package com.taldabex.cloud.resultbean;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so changing the fields alters the computed
 * serialization identity.
 */
public class PinTuanOrderListItem implements Serializable {
    String data_format_price; // 格式化后的价格
    String data_format_spell_price; // 拼团价
    /**
     * Stored as text, not as a live timer. It does not change as time passes, so it is only as
     * current as the moment it was set.
     */
    String data_count_down; // 倒计时
    String data_share_image_url; // 分享图片

    /**
     * This is the only field without the data_ prefix, and its accessors are getId and setId. Code
     * that maps fields by that prefix must treat it separately.
     */
    String id;
    String data_brand_name;
    String data_car_amount;
    /**
     * None of the amount fields (car, cha, group, order, spell, payment) is computed from the
     * others here, so each must be set on its own.
     */
    String data_cha_amount;
    String data_dealer_name;
    String data_dealer_phone;
    String data_group_car_amount;
    String data_model_name;
    String data_order_car_amount;
    String data_payment_amount;
    String data_spell_car_amount;
    /**
     * A single URL string, unlike the image lists in sibling classes. Nothing here fills it from
     * another field.
     */
    String data_first_image_url;

    /**
     * Free text, and the allowed values are not defined in this class.
     */
    String data_status; // 状态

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

    public String getData_cha_amount() {
        return data_cha_amount;
    }

    public void setData_cha_amount(String data_cha_amount) {
        this.data_cha_amount = data_cha_amount;
    }

    public String getData_dealer_name() {
        return data_dealer_name;
    }

    public void setData_dealer_name(String data_dealer_name) {
        this.data_dealer_name = data_dealer_name;
    }

    public String getData_dealer_phone() {
        return data_dealer_phone;
    }

    public void setData_dealer_phone(String data_dealer_phone) {
        this.data_dealer_phone = data_dealer_phone;
    }

    public String getData_group_car_amount() {
        return data_group_car_amount;
    }

    public void setData_group_car_amount(String data_group_car_amount) {
        this.data_group_car_amount = data_group_car_amount;
    }

    public String getData_model_name() {
        return data_model_name;
    }

    public void setData_model_name(String data_model_name) {
        this.data_model_name = data_model_name;
    }

    public String getData_order_car_amount() {
        return data_order_car_amount;
    }

    public void setData_order_car_amount(String data_order_car_amount) {
        this.data_order_car_amount = data_order_car_amount;
    }

    public String getData_payment_amount() {
        return data_payment_amount;
    }

    public void setData_payment_amount(String data_payment_amount) {
        this.data_payment_amount = data_payment_amount;
    }

    public String getData_spell_car_amount() {
        return data_spell_car_amount;
    }

    public void setData_spell_car_amount(String data_spell_car_amount) {
        this.data_spell_car_amount = data_spell_car_amount;
    }

    public String getData_status() {
        return data_status;
    }

    public void setData_status(String data_status) {
        this.data_status = data_status;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getData_first_image_url() {
        return data_first_image_url;
    }

    public void setData_first_image_url(String data_first_image_url) {
        this.data_first_image_url = data_first_image_url;
    }

    public String getData_format_price() {
        return data_format_price;
    }

    public void setData_format_price(String data_format_price) {
        this.data_format_price = data_format_price;
    }

    public String getData_format_spell_price() {
        return data_format_spell_price;
    }

    public void setData_format_spell_price(String data_format_spell_price) {
        this.data_format_spell_price = data_format_spell_price;
    }

    public String getData_count_down() {
        return data_count_down;
    }

    public void setData_count_down(String data_count_down) {
        this.data_count_down = data_count_down;
    }

    public String getData_share_image_url() {
        return data_share_image_url;
    }

    public void setData_share_image_url(String data_share_image_url) {
        this.data_share_image_url = data_share_image_url;
    }
}
