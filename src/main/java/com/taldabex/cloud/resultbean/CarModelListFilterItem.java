/*
 * Pairs a title string with a list of ModelFilterItem entries; both start null.
 */
package com.taldabex.cloud.resultbean;

import java.io.Serializable;
import java.util.ArrayList;

public class CarModelListFilterItem implements Serializable {
	String data_model_title;
	ArrayList<ModelFilterItem> data_model_filter_list;

	public String getData_model_title() {
		return data_model_title;
	}

	public void setData_model_title(String data_model_title) {
		this.data_model_title = data_model_title;
	}

	public ArrayList<ModelFilterItem> getData_model_filter_list() {
		return data_model_filter_list;
	}

	/**
	 * Stores the caller's list itself, not a copy, so later changes to that list show through the
	 * getter.
	 */
	public void setData_model_filter_list(
			ArrayList<ModelFilterItem> data_model_filter_list) {
		this.data_model_filter_list = data_model_filter_list;
	}

}
