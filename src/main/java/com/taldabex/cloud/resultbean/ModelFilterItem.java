/*
 * Serializable pair of an id and a name, both Strings with plain accessors; neither is checked,
 * and both stay null until their setters run.
 */
package com.taldabex.cloud.resultbean;

import java.io.Serializable;

public class ModelFilterItem implements Serializable {
    String data_id;
    String data_model_name_cn;

    public String getData_id() {
        return data_id;
    }

    public void setData_id(String data_id) {
        this.data_id = data_id;
    }

    public String getData_model_name_cn() {
        return data_model_name_cn;
    }

    public void setData_model_name_cn(String data_model_name_cn) {
        this.data_model_name_cn = data_model_name_cn;
    }
}
