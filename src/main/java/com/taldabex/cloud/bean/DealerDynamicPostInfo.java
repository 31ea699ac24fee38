/*
 * Carries an id, an image URL string and text content for a dealer post as three plain string
 * properties. The setters store values unchanged, so empty or null content is kept as given.
 */
package com.taldabex.cloud.bean;

import java.io.Serializable;

public class DealerDynamicPostInfo implements Serializable{
    String data_id;
    String data_image_url;
    String data_content;

    public String getData_id() {
        return data_id;
    }

    public void setData_id(String data_id) {
        this.data_id = data_id;
    }

    public String getData_image_url() {
        return data_image_url;
    }

    public void setData_image_url(String data_image_url) {
        this.data_image_url = data_image_url;
    }

    public String getData_content() {
        return data_content;
    }

    public void setData_content(String data_content) {
        this.data_content = data_content;
    }
}
