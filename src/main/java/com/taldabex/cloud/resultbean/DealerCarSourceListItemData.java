/*
 * Flat record for one dealer car source entry: brand, series and model naming, colours, counts,
 * several price and ratio strings, invoice details, car order id, promotion and type flags,
 * timestamps and image URLs. Every field is a String except the image URL list. Each accessor only
 * stores or returns the value, so no field is parsed, checked or derived from another.
 */
package com.taldabex.cloud.resultbean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * All fields are Strings or an ArrayList of Strings, which are serializable, so Java serialization
 * covers this class field for field. With no declared serialVersionUID, adding or removing a field
 * changes the derived one, and previously serialized forms no longer read back.
 */
public class DealerCarSourceListItemData implements Serializable {

	String data_brand_name;
	/**
	 * The car count is text; code that needs a number must parse it and handle null or non-numeric
	 * values.
	 */
	String data_car_amount;
	/**
	 * Car ids arrive as one String rather than a list, so any splitting into separate ids is left
	 * to the caller.
	 */
	String data_car_ids;
	String data_comment;
	/**
	 * Earnest amount, price, increase ratio and price increment are separate strings. Nothing here
	 * computes one from another, so setting a new price does not update the ratio or increment.
	 */
	String data_earnest_rmb;
	String data_price;
	String data_increase_ratio;
	/**
	 * Flag-like fields such as this one and data_is_on_promotion are Strings, so checks compare
	 * text and must treat null as a separate case.
	 */
	String data_is_erp_car;
	String data_interior_color;
	String data_external_color;
	String data_id;
	String data_model_id;
	String data_series_name;
	String data_model_name;
	String data_model_param_item;
	String data_source_region;
	String data_price_increment;
	/**
	 * A maximum count held as text, with no bound enforced here.
	 */
	String data_precreate_max_count;
	String data_car_type;
	String data_created_time;
	/**
	 * Image URLs form a list, while data_share_image_url is a single string; the two are not
	 * linked.
	 */
	ArrayList<String> data_image_url;
	/**
	 * Invoice date, price and type travel as three unrelated strings; no check ties a date to a
	 * price or type.
	 */
	String data_invoice_date;
	String data_is_on_promotion;
	String data_invoice_price;
	String data_car_order_id;
	String data_invoice_type;
	String data_share_image_url;
	public String getData_invoice_date() {
		return data_invoice_date;
	}

	public void setData_invoice_date(String data_invoice_date) {
		this.data_invoice_date = data_invoice_date;
	}

	public String getData_invoice_price() {
		return data_invoice_price;
	}

	public void setData_invoice_price(String data_invoice_price) {
		this.data_invoice_price = data_invoice_price;
	}

	public String getData_invoice_type() {
		return data_invoice_type;
	}

	public void setData_invoice_type(String data_invoice_type) {
		this.data_invoice_type = data_invoice_type;
	}


	public String getData_is_on_promotion() {
		return data_is_on_promotion;
	}

	public void setData_is_on_promotion(String data_is_on_promotion) {
		this.data_is_on_promotion = data_is_on_promotion;
	}

	public String getData_car_order_id() {
		return data_car_order_id;
	}

	public void setData_car_order_id(String data_car_order_id) {
		this.data_car_order_id = data_car_order_id;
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

	public String getData_car_ids() {
		return data_car_ids;
	}

	public void setData_car_ids(String data_car_ids) {
		this.data_car_ids = data_car_ids;
	}

	public String getData_comment() {
		return data_comment;
	}

	public void setData_comment(String data_comment) {
		this.data_comment = data_comment;
	}

	public String getData_earnest_rmb() {
		return data_earnest_rmb;
	}

	public void setData_earnest_rmb(String data_earnest_rmb) {
		this.data_earnest_rmb = data_earnest_rmb;
	}

	public String getData_price() {
		return data_price;
	}

	public void setData_price(String data_price) {
		this.data_price = data_price;
	}

	public String getData_increase_ratio() {
		return data_increase_ratio;
	}

	public void setData_increase_ratio(String data_increase_ratio) {
		this.data_increase_ratio = data_increase_ratio;
	}

	public String getData_is_erp_car() {
		return data_is_erp_car;
	}

	public void setData_is_erp_car(String data_is_erp_car) {
		this.data_is_erp_car = data_is_erp_car;
	}

	public String getData_interior_color() {
		return data_interior_color;
	}

	public void setData_interior_color(String data_interior_color) {
		this.data_interior_color = data_interior_color;
	}

	public String getData_external_color() {
		return data_external_color;
	}

	public void setData_external_color(String data_external_color) {
		this.data_external_color = data_external_color;
	}

	public String getData_id() {
		return data_id;
	}

	public void setData_id(String data_id) {
		this.data_id = data_id;
	}

	public String getData_model_id() {
		return data_model_id;
	}

	public void setData_model_id(String data_model_id) {
		this.data_model_id = data_model_id;
	}

	public String getData_series_name() {
		return data_series_name;
	}

	public void setData_series_name(String data_series_name) {
		this.data_series_name = data_series_name;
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

	public String getData_source_region() {
		return data_source_region;
	}

	public void setData_source_region(String data_source_region) {
		this.data_source_region = data_source_region;
	}

	public String getData_price_increment() {
		return data_price_increment;
	}

	public void setData_price_increment(String data_price_increment) {
		this.data_price_increment = data_price_increment;
	}

	public String getData_precreate_max_count() {
		return data_precreate_max_count;
	}

	public void setData_precreate_max_count(String data_precreate_max_count) {
		this.data_precreate_max_count = data_precreate_max_count;
	}

	public ArrayList<String> getData_image_url() {
		return data_image_url;
	}

	/**
	 * Keeps the caller's list by reference, so adding to it afterwards also changes what
	 * getData_image_url returns.
	 */
	public void setData_image_url(ArrayList<String> data_image_url) {
		this.data_image_url = data_image_url;
	}

	public String getData_share_image_url() {
		return data_share_image_url;
	}

	public void setData_share_image_url(String data_share_image_url) {
		this.data_share_image_url = data_share_image_url;
	}

	public String getData_car_type() {
		return data_car_type;
	}

	public void setData_car_type(String data_car_type) {
		this.data_car_type = data_car_type;
	}

	public String getData_created_time() {
		return data_created_time;
	}

	public void setData_created_time(String data_created_time) {
		this.data_created_time = data_created_time;
	}

}
