/*
 * Holds the fields of a front-page picture exchange: a request type, a name, a phone and an
 * address, a page URL and a TIPS text. Each is a plain string property with no defaults or checks,
 * so any field left unset reads as null.
 */
package com.taldabex.cloud.bean;

import java.io.Serializable;

public class FrontPictureInfo implements Serializable {

    /**
     * The request type is free text; no allowed values are defined or checked here.
     */
    String data_request_type;
    String data_propagate_name;
    String data_propagate_phone;
    String data_propagate_address;

    /**
     * Null until set; nothing here ties this URL to the other fields.
     */
    String data_mini_app_shop_front_page_url;

    /**
     * The upper-case field name is mirrored in getTIPS and setTIPS; renaming one without the
     * others breaks the pairing.
     */
    String TIPS;

    public String getData_request_type() {
        return data_request_type;
    }

    public void setData_request_type(String data_request_type) {
        this.data_request_type = data_request_type;
    }

    public String getData_propagate_name() {
        return data_propagate_name;
    }

    public void setData_propagate_name(String data_propagate_name) {
        this.data_propagate_name = data_propagate_name;
    }

    public String getData_propagate_phone() {
        return data_propagate_phone;
    }

    public void setData_propagate_phone(String data_propagate_phone) {
        this.data_propagate_phone = data_propagate_phone;
    }

    public String getData_propagate_address() {
        return data_propagate_address;
    }

    public void setData_propagate_address(String data_propagate_address) {
        this.data_propagate_address = data_propagate_address;
    }

    public String getData_mini_app_shop_front_page_url() {
        return data_mini_app_shop_front_page_url;
    }

    public void setData_mini_app_shop_front_page_url(String data_mini_app_shop_front_page_url) {
        this.data_mini_app_shop_front_page_url = data_mini_app_shop_front_page_url;
    }

    public String getTIPS() {
        return TIPS;
    }

    public void setTIPS(String TIPS) {
        this.TIPS = TIPS;
    }
}
