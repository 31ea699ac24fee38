/*
 * Describes one file record through six strings: created time, file name, type, URL, id and
 * status, each stored and returned unchanged.
 */
package com.taldabex.cloud.resultbean;

import java.io.Serializable;

public class DocumentItemData implements Serializable {
	String data_created_time;
	String data_file_name;
	/**
	 * File type and status are free text here. No set of allowed values is enforced, so callers
	 * must handle unexpected strings and null.
	 */
	String data_file_type;
	/**
	 * The URL is not checked or normalised when set.
	 */
	String data_file_url;
	String data_id;
	String data_status;

	public String getData_created_time() {
		return data_created_time;
	}

	public void setData_created_time(String data_created_time) {
		this.data_created_time = data_created_time;
	}

	public String getData_file_name() {
		return data_file_name;
	}

	public void setData_file_name(String data_file_name) {
		this.data_file_name = data_file_name;
	}

	public String getData_file_type() {
		return data_file_type;
	}

	public void setData_file_type(String data_file_type) {
		this.data_file_type = data_file_type;
	}

	public String getData_file_url() {
		return data_file_url;
	}

	public void setData_file_url(String data_file_url) {
		this.data_file_url = data_file_url;
	}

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

}
