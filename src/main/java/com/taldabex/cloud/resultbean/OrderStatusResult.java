/*
 * Holds an order status snapshot: a trade number, a payment id, payment and order statuses and an
 * amount, each a String with a plain getter and setter. Unlike most sibling result classes it does
 * not implement Serializable, so it cannot go through Java serialization as is.
 */
package com.taldabex.cloud.resultbean;

public class OrderStatusResult {
    String data_out_trade_no;
    String data_payment_id;
    /**
     * Both status fields are free text, and no allowed values are checked here.
     */
    String data_payment_status;
    String data_trade_order_status;
    String data_car_amount;

    public String getData_out_trade_no() {
        return data_out_trade_no;
    }

    public void setData_out_trade_no(String data_out_trade_no) {
        this.data_out_trade_no = data_out_trade_no;
    }

    public String getData_payment_id() {
        return data_payment_id;
    }

    public void setData_payment_id(String data_payment_id) {
        this.data_payment_id = data_payment_id;
    }

    public String getData_payment_status() {
        return data_payment_status;
    }

    public void setData_payment_status(String data_payment_status) {
        this.data_payment_status = data_payment_status;
    }

    public String getData_trade_order_status() {
        return data_trade_order_status;
    }

    public void setData_trade_order_status(String data_trade_order_status) {
        this.data_trade_order_status = data_trade_order_status;
    }

    public String getData_car_amount() {
        return data_car_amount;
    }

    public void setData_car_amount(String data_car_amount) {
        this.data_car_amount = data_car_amount;
    }
}
