/*
 * Serializable holder of an id, a count and a spbill_create_ip String, all with plain accessors.
 * Count is text, so 2 and 02 are different values, and it must be parsed before use as a number.
 */
package com.taldabex.cloud.bean;

import java.io.Serializable;

public class CreateOrderBean implements Serializable {
  	String data_id;
	String count;
	String spbill_create_ip;

	public String getData_id() {
		return data_id;
	}
	public void setData_id(String data_id) {
		this.data_id = data_id;
	}
	public String getCount() {
		return count;
	}
	public void setCount(String count) {
		this.count = count;
	}
	public String getSpbill_create_ip() {
		return spbill_create_ip;
	}
	public void setSpbill_create_ip(String spbill_create_ip) {
		this.spbill_create_ip = spbill_create_ip;
	}

}
