/*
 * Holds the token and account fields returned by login as plain strings, with getters only.
 * Flag-like values such as the editor, audit and payment permissions stay text, so callers must
 * compare them as strings.
 */
package com.taldabex.cloud.bean;

import java.io.Serializable;

/**
 * 登录返回的令牌和账号信息
 */
public class Token implements Serializable {
    /**
     * There are no setters and the fields are package-private, so values come only from reflective
     * deserialization or from code in this package.
     */
    String access_token;
    String user_type;
    String data_is_editor_contact;
    String data_is_audit_vehicle_source;
    String data_is_special_car_payment;
    String data_dealer_name;
    String contact_name;
    String dealer_id;

    public String getAccess_token() {
        return access_token;
    }

    public String getUser_type() {
        return user_type;
    }

    public String getData_is_editor_contact() {
        return data_is_editor_contact;
    }

    public String getData_is_audit_vehicle_source() {
        return data_is_audit_vehicle_source;
    }

    public String getData_is_special_car_payment() {
        return data_is_special_car_payment;
    }

    public String getData_dealer_name() {
        return data_dealer_name;
    }

    public String getContact_name() {
        return contact_name;
    }

    public String getDealer_id() {
        return dealer_id;
    }
}
