/*
 * Carries a feedback submission as app version, feedback type and content strings. Unlike most
 * beans in this package it does not implement Serializable, so Java object serialization rejects
 * it with NotSerializableException.
 */
package com.taldabex.cloud.bean;

public class FeedbackInfo {

    String data_app_version;
    String data_feedback_type;
    String data_content;

    public String getData_app_version() {
        return data_app_version;
    }

    public void setData_app_version(String data_app_version) {
        this.data_app_version = data_app_version;
    }

    public String getData_feedback_type() {
        return data_feedback_type;
    }

    public void setData_feedback_type(String data_feedback_type) {
        this.data_feedback_type = data_feedback_type;
    }

    public String getData_content() {
        return data_content;
    }

    public void setData_content(String data_content) {
        this.data_content = data_content;
    }
}
