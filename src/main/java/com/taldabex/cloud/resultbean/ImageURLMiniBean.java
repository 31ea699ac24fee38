/*
 * Serializable holder for a single String field with a plain getter and setter; the value is
 * stored exactly as given, with no check or normalization.
 */
package com.taldabex.cloud.resultbean;

import java.io.Serializable;

public class ImageURLMiniBean implements Serializable {
    String data_mini_app_shop_front_page_url;

    public String getData_mini_app_shop_front_page_url() {
        return data_mini_app_shop_front_page_url;
    }

    public void setData_mini_app_shop_front_page_url(String data_mini_app_shop_front_page_url) {
        this.data_mini_app_shop_front_page_url = data_mini_app_shop_front_page_url;
    }
}
