/*
 * Carries a model name and free content text as two Strings; each setter stores its value as
 * given, and nothing ties the content to the model.
 */
package com.taldabex.cloud.bean;

import java.io.Serializable;

public class ReserveCarPostBean implements Serializable {
    String data_model_name;
    String data_content;

    public String getData_model_name() {
        return data_model_name;
    }

    public void setData_model_name(String data_model_name) {
        this.data_model_name = data_model_name;
    }

    public String getData_content() {
        return data_content;
    }

    public void setData_content(String data_content) {
        this.data_content = data_content;
    }
}
