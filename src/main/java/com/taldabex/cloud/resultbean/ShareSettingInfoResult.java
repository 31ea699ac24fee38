/*
 * Holds share settings as three strings (content, image URL and title), each with a plain getter
 * and setter and no defaults.
 */
package com.taldabex.cloud.resultbean;

import java.io.Serializable;

/**
 * Every field starts as null, so a caller building a share must supply fallbacks for any value
 * that was not set.
 */
public class ShareSettingInfoResult implements Serializable {
    String data_share_content;
    String data_share_image_url;
    String data_share_title;

    public String getData_share_content() {
        return data_share_content;
    }

    public void setData_share_content(String data_share_content) {
        this.data_share_content = data_share_content;
    }

    public String getData_share_image_url() {
        return data_share_image_url;
    }

    public void setData_share_image_url(String data_share_image_url) {
        this.data_share_image_url = data_share_image_url;
    }

    public String getData_share_title() {
        return data_share_title;
    }

    public void setData_share_title(String data_share_title) {
        this.data_share_title = data_share_title;
    }
}
