/*
 * Holds the outcome of a status query as five strings: dealer id, trade number, payment status,
 * group id and order status. Each has a plain getter and setter. It implements Serializable,
 * unlike OrderStatusResult, which has a similar set of fields.
 */
package com.taldabex.cloud.resultbean;

import java.io.Serializable;

public class PinTuanOrderStatusResult implements Serializable {
    String data_dealer_id;  // 经销商ID
    String data_out_trade_no; // 外部交易ID
    /**
     * The payment status and the order status are separate strings, and this class never checks
     * them against each other.
     */
    String data_payment_status;  // 支付状态
    /**
     * The only field with a camel-case part after the prefix. Its accessors keep that spelling:
     * getData_spellGroup_id and setData_spellGroup_id.
     */
    String data_spellGroup_id; // 拼团ID
    String data_trade_order_status; // 订单状态

    public String getData_dealer_id() {
        return data_dealer_id;
    }

    public void setData_dealer_id(String data_dealer_id) {
        this.data_dealer_id = data_dealer_id;
    }

    public String getData_out_trade_no() {
        return data_out_trade_no;
    }

    public void setData_out_trade_no(String data_out_trade_no) {
        this.data_out_trade_no = data_out_trade_no;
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

    public String getData_spellGroup_id() {
        return data_spellGroup_id;
    }

    public void setData_spellGroup_id(String data_spellGroup_id) {
        this.data_spellGroup_id = data_spellGroup_id;
    }
}
