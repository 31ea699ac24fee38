/*
 * Records one user operation: page and action names, start and end of the operation, API call and
 * receive times, app version, operating system, token, device, and location and IP details. Every
 * value is a string, so times keep whatever format the caller writes, and any duration must be
 * computed by parsing them. The class is not Serializable and has only the default constructor, so
 * an instance starts with all fields null.
 */
package com.taldabex.cloud.bean;

public class OperationInfo {


    String data_page;          //页面名称
    String data_operation;     //动作名称
    /**
     * The start, end, call and receive times are independent strings; nothing here ensures end
     * follows start, so a duration such as end minus start needs the caller to parse both and
     * handle null.
     */
    String data_op_start;            //操作开始
    String data_op_end;              //操作结束
    String data_api_call_time;       //接口调用时间
    String data_api_receive_time;    //返回数据时间
    String data_app_version;
    String data_operating_system;    //操作系统
    String data_token;
    String data_device;
    /**
     * Address, city, province and IP are separate strings with no consistency check between them.
     */
    String data_address;
    String data_city;
    String data_province;
    String data_ip;

    /**
     * The accessors run in a different order from the field list, starting with the location
     * fields; the order has no effect on behavior.
     */
    public String getData_ip() {
        return data_ip;
    }

    public void setData_ip(String data_ip) {
        this.data_ip = data_ip;
    }

    public String getData_province() {
        return data_province;
    }

    public void setData_province(String data_province) {
        this.data_province = data_province;
    }

    public String getData_city() {
        return data_city;
    }

    public void setData_city(String data_city) {
        this.data_city = data_city;
    }

    public String getData_address() {
        return data_address;
    }

    public void setData_address(String data_address) {
        this.data_address = data_address;
    }

    public String getData_device() {
        return data_device;
    }

    public void setData_device(String data_device) {
        this.data_device = data_device;
    }

    public String getData_token() {
        return data_token;
    }

    public void setData_token(String data_token) {
        this.data_token = data_token;
    }

    public String getData_page() {
        return data_page;
    }

    public void setData_page(String data_page) {
        this.data_page = data_page;
    }

    public String getData_operation() {
        return data_operation;
    }

    public void setData_operation(String data_operation) {
        this.data_operation = data_operation;
    }

    public String getData_op_start() {
        return data_op_start;
    }

    public void setData_op_start(String data_op_start) {
        this.data_op_start = data_op_start;
    }

    public String getData_op_end() {
        return data_op_end;
    }

    public void setData_op_end(String data_op_end) {
        this.data_op_end = data_op_end;
    }

    public String getData_api_call_time() {
        return data_api_call_time;
    }

    public void setData_api_call_time(String data_api_call_time) {
        this.data_api_call_time = data_api_call_time;
    }

    public String getData_api_receive_time() {
        return data_api_receive_time;
    }

    public void setData_api_receive_time(String data_api_receive_time) {
        this.data_api_receive_time = data_api_receive_time;
    }

    public String getData_app_version() {
        return data_app_version;
    }

    public void setData_app_version(String data_app_version) {
        this.data_app_version = data_app_version;
    }

    public String getData_operating_system() {
        return data_operating_system;
    }

    public void setData_operating_system(String data_operating_system) {
        this.data_operating_system = data_operating_system;
    }
}
