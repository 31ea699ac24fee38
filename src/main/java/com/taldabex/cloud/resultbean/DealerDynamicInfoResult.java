/*
 * Carries a content string, an id and a list of image URL strings, each stored and returned as
 * given.
 */
package com.taldabex.cloud.resultbean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 经销商直播信息
 */
public class DealerDynamicInfoResult implements Serializable {
	String data_content;
	String data_id;
	/**
	 * Null until set; an empty list and a null list are different states to callers.
	 */
	ArrayList<String> data_image_url;

	public String getData_content() {
		return data_content;
	}

	public void setData_content(String data_content) {
		this.data_content = data_content;
	}

	public String getData_id() {
		return data_id;
	}

	public void setData_id(String data_id) {
		this.data_id = data_id;
	}

	public ArrayList<String> getData_image_url() {
		return data_image_url;
	}

	public void setData_image_url(ArrayList<String> data_image_url) {
		this.data_image_url = data_image_url;
	}

}
