/*
 * Serializable pair of Strings, an order id and a price increment, each null until set; the
 * increment is text, so a caller must parse it before any arithmetic.
 */
package com.taldabex.cloud.bean;

import java.io.Serializable;

public class CopyCarPostInfo implements Serializable {
	String data_price_increment;

	public String getData_order_id() {
		return data_order_id;
	}
	public void setData_order_id(String data_order_id) {
		this.data_order_id = data_order_id;
	}
	public String getData_price_increment() {
		return data_price_increment;
	}
	public void setData_price_increment(String data_price_increment) {
		this.data_price_increment = data_price_increment;
	}
	String data_order_id;
}
