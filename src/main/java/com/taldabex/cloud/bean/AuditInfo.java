/*
 * Serializable record of three Strings: an id, a status and a failure reason. Each is null until
 * set, and each is package-visible as well as exposed through plain accessors.
 */
package com.taldabex.cloud.bean;

import java.io.Serializable;

public class AuditInfo implements Serializable{
	
  	String data_id;
	String data_status;
	String data_failed_reason;
	
	public String getData_id() {
		return data_id;
	}
	public void setData_id(String data_id) {
		this.data_id = data_id;
	}
	public String getData_status() {
		return data_status;
	}
	public void setData_status(String data_status) {
		this.data_status = data_status;
	}
	public String getData_failed_reason() {
		return data_failed_reason;
	}
	public void setData_failed_reason(String data_failed_reason) {
		this.data_failed_reason = data_failed_reason;
	}
	
}
