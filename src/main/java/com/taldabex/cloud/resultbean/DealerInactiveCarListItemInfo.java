/*
 * Flat record for one inactive dealer car: id, brand, series and model naming, colours, amount,
 * comment, price, region and image URLs, plus four further strings for car type, sales status, an
 * environmental flag and province. The first twelve fields have getter and setter pairs; the last
 * four have getters only.
 */
package com.taldabex.cloud.resultbean;

import java.io.Serializable;
import java.util.ArrayList;

public class DealerInactiveCarListItemInfo implements Serializable {
	String data_id;
	String data_brand_name;
	/**
	 * Car amount and, further down, price are Strings, so any numeric use needs parsing and a null
	 * check.
	 */
	String data_car_amount;
	String data_comment;
	String data_external_color;
	String data_interior_color;
	String data_model_name;
	String data_model_param_item;
	String data_price;
	String data_series_name;
	String data_source_region;
	/**
	 * A list of image URL strings; the setter keeps the caller's list rather than copying it.
	 */
	ArrayList<String> data_image_url;
	// 重新上架时AddCarActivity要用到
	String data_car_type;
	/**
	 * These three, like data_car_type, have no setter, so outside this package they cannot be
	 * assigned through a method and stay null unless the field is set directly.
	 */
	String data_sales_status;
	String data_is_public_environmental;
	String data_province;

	public String getData_id() {
		return data_id;
	}

	public void setData_id(String data_id) {
		this.data_id = data_id;
	}

	public String getData_brand_name() {
		return data_brand_name;
	}

	public void setData_brand_name(String data_brand_name) {
		this.data_brand_name = data_brand_name;
	}

	public String getData_car_amount() {
		return data_car_amount;
	}

	public void setData_car_amount(String data_car_amount) {
		this.data_car_amount = data_car_amount;
	}

	public String getData_comment() {
		return data_comment;
	}

	public void setData_comment(String data_comment) {
		this.data_comment = data_comment;
	}

	public String getData_external_color() {
		return data_external_color;
	}

	public void setData_external_color(String data_external_color) {
		this.data_external_color = data_external_color;
	}

	public String getData_interior_color() {
		return data_interior_color;
	}

	public void setData_interior_color(String data_interior_color) {
		this.data_interior_color = data_interior_color;
	}

	public String getData_model_name() {
		return data_model_name;
	}

	public void setData_model_name(String data_model_name) {
		this.data_model_name = data_model_name;
	}

	public String getData_model_param_item() {
		return data_model_param_item;
	}

	public void setData_model_param_item(String data_model_param_item) {
		this.data_model_param_item = data_model_param_item;
	}

	public String getData_price() {
		return data_price;
	}

	public void setData_price(String data_price) {
		this.data_price = data_price;
	}

	public String getData_series_name() {
		return data_series_name;
	}

	public void setData_series_name(String data_series_name) {
		this.data_series_name = data_series_name;
	}

	public String getData_source_region() {
		return data_source_region;
	}

	public void setData_source_region(String data_source_region) {
		this.data_source_region = data_source_region;
	}

	public ArrayList<String> getData_image_url() {
		return data_image_url;
	}

	public void setData_image_url(ArrayList<String> data_image_url) {
		this.data_image_url = data_image_url;
	}

	/**
	 * Getter for one of the four setter-less fields; it returns whatever was last assigned
	 * directly to the field.
	 */
	public String getData_car_type() {
		return data_car_type;
	}

	public String getData_sales_status() {
		return data_sales_status;
	}

	public String getData_is_public_environmental() {
		return data_is_public_environmental;
	}

	public String getData_province() {
		return data_province;
	}

}
