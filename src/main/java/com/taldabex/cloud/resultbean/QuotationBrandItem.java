/*
 * Holds one brand entry of four strings (first letter, id, app image URL and name), each exposed
 * by a getter and setter with no checks.
 */
package com.taldabex.cloud.resultbean;

import java.io.Serializable;

public class QuotationBrandItem implements Serializable {
    String data_first_letter;
    String data_id;
    /**
     * A URL kept as plain text. Nothing here checks that it is well formed or present.
     */
    String data_image_url_app;
    String data_name_cn;

    public String getData_first_letter() {
        return data_first_letter;
    }

    public void setData_first_letter(String data_first_letter) {
        this.data_first_letter = data_first_letter;
    }

    public String getData_id() {
        return data_id;
    }

    public void setData_id(String data_id) {
        this.data_id = data_id;
    }

    public String getData_image_url_app() {
        return data_image_url_app;
    }

    public void setData_image_url_app(String data_image_url_app) {
        this.data_image_url_app = data_image_url_app;
    }

    public String getData_name_cn() {
        return data_name_cn;
    }

    public void setData_name_cn(String data_name_cn) {
        this.data_name_cn = data_name_cn;
    }
}
