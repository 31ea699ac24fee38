/*
 * Holds one contact's id, mobile number, name and title as strings, each read and written through
 * a plain getter and setter.
 */
package com.taldabex.cloud.resultbean;

import java.io.Serializable;

public class DealerContactBean implements Serializable {
	String data_id;
	/**
	 * Kept as a String, which preserves any leading zero or plus sign that a numeric type would
	 * lose.
	 */
	String data_mobile;
	String data_name;
	String data_title;

	public String getData_id() {
		return data_id;
	}

	public void setData_id(String data_id) {
		this.data_id = data_id;
	}

	public String getData_mobile() {
		return data_mobile;
	}

	public void setData_mobile(String data_mobile) {
		this.data_mobile = data_mobile;
	}

	public String getData_name() {
		return data_name;
	}

	public void setData_name(String data_name) {
		this.data_name = data_name;
	}

	public String getData_title() {
		return data_title;
	}

	public void setData_title(String data_title) {
		this.data_title = data_title;
	}

}
