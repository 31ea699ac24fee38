/*
 * Holds three values set and read through plain getter and setter pairs: a list of source region
 * strings, a list of brandNameCn entries and one string flag. Nothing is validated or defaulted,
 * so unset fields stay null.
 */
package com.taldabex.cloud.resultbean;

import java.io.Serializable;
import java.util.ArrayList;

public class AddCarInfoResult implements Serializable {
	ArrayList<String> sourceRegionList;
	ArrayList<brandNameCn> brandNameCnList;
	/**
	 * A String rather than a boolean, so readers compare its text and must handle null.
	 */
	String data_is_specialCar_choose_quotation;

	public ArrayList<String> getSourceRegionList() {
		return sourceRegionList;
	}

	public void setSourceRegionList(ArrayList<String> sourceRegionList) {
		this.sourceRegionList = sourceRegionList;
	}

	public ArrayList<brandNameCn> getBrandNameCnList() {
		return brandNameCnList;
	}

	public void setBrandNameCnList(ArrayList<brandNameCn> brandNameCnList) {
		this.brandNameCnList = brandNameCnList;
	}

	public String getData_is_specialCar_choose_quotation() {
		return data_is_specialCar_choose_quotation;
	}

	public void setData_is_specialCar_choose_quotation(
			String data_is_specialCar_choose_quotation) {
		this.data_is_specialCar_choose_quotation = data_is_specialCar_choose_quotation;
	}

}
