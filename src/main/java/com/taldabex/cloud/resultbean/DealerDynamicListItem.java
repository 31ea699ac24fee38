/*
 * One list entry with the same content, id and image URL list fields as DealerDynamicInfoResult,
 * plus a dealer id and an update time, all stored as given.
 */
package com.taldabex.cloud.resultbean;

import java.io.Serializable;
import java.util.ArrayList;

public class DealerDynamicListItem implements Serializable {
	String data_content;
	String data_dealer_id;
	String data_id;
	/**
	 * The update time is text, so ordering entries by it needs either parsing or a format whose
	 * string order matches time order.
	 */
	String data_updated_time;
	ArrayList<String> data_image_url;

	public String getData_content() {
		return data_content;
	}

	public void setData_content(String data_content) {
		this.data_content = data_content;
	}

	public String getData_dealer_id() {
		return data_dealer_id;
	}

	public void setData_dealer_id(String data_dealer_id) {
		this.data_dealer_id = data_dealer_id;
	}

	public String getData_id() {
		return data_id;
	}

	public void setData_id(String data_id) {
		this.data_id = data_id;
	}

	public String getData_updated_time() {
		return data_updated_time;
	}

	public void setData_updated_time(String data_updated_time) {
		this.data_updated_time = data_updated_time;
	}

	public ArrayList<String> getData_image_url() {
		return data_image_url;
	}

	public void setData_image_url(ArrayList<String> data_image_url) {
		this.data_image_url = data_image_url;
	}

}
