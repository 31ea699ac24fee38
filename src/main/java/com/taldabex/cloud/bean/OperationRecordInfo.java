/*
 * Plain mutable holder for five String values: a page name, an event, a comment, a view element id
 * and content. Each setter stores its argument as given and each getter returns it, with no
 * checks, so null and empty strings pass through.
 */
package com.taldabex.cloud.bean;

/**
 * Unlike most beans in this package it does not implement Serializable.
 */
public class OperationRecordInfo {
    String data_page_name;
    String data_event;
    String data_comment;
    String data_view_element_id;
    String data_content;

    public String getData_page_name() {
        return data_page_name;
    }

    public void setData_page_name(String data_page_name) {
        this.data_page_name = data_page_name;
    }

    public String getData_event() {
        return data_event;
    }

    public void setData_event(String data_event) {
        this.data_event = data_event;
    }

    public String getData_comment() {
        return data_comment;
    }

    public void setData_comment(String data_comment) {
        this.data_comment = data_comment;
    }

    public String getData_view_element_id() {
        return data_view_element_id;
    }

    public void setData_view_element_id(String data_view_element_id) {
        this.data_view_element_id = data_view_element_id;
    }

    public String getData_content() {
        return data_content;
    }

    public void setData_content(String data_content) {
        this.data_content = data_content;
    }
}
