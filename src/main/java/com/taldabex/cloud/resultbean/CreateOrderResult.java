/*
 * Holds the two strings produced by order creation, an order info string and an out trade number;
 * unlike most beans here it is not Serializable.
 */
package com.taldabex.cloud.resultbean;

public class CreateOrderResult {
	String data_order_info;
	String data_out_trade_no;

	public String getData_order_info() {
		return data_order_info;
	}

	public void setData_order_info(String data_order_info) {
		this.data_order_info = data_order_info;
	}

	public String getData_out_trade_no() {
		return data_out_trade_no;
	}

	public void setData_out_trade_no(String data_out_trade_no) {
		this.data_out_trade_no = data_out_trade_no;
	}

}
