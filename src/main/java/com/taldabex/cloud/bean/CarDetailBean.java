/*
 * Serializable holder for one car's details, filled from outside through its setters: names,
 * colours, prices, dealer, sales contact, invoice and status flags. Every scalar value is a
 * String, including amounts, prices, ratios and yes/no flags, so callers parse or compare text
 * themselves. The two image collections are ArrayLists of Strings. No method computes, validates
 * or links one field from another, and every field is null until its setter runs. Fields are
 * package-visible, so classes in this package can read or write them without the accessors.
 */
package com.taldabex.cloud.bean;

import java.io.Serializable;
import java.util.ArrayList;

/** 
* @ClassName: CarDetailBean 
* @Description: 汽车信息
*  
*/
public class CarDetailBean implements Serializable {

	/**
	 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing
	 * or retyping a field stops earlier serialized instances from loading.
	 */
	String data_id;
	String data_brand_name;
	String data_series_name;
	String data_model_name;
	String data_car_type_comment;
	String data_comment;
	String data_external_color;
	String data_interior_color;
	String data_model_param_item;
	/**
	 * The amount and the price fields are text; a numeric parse of null or an empty string throws,
	 * so callers must handle that before arithmetic.
	 */
	String data_car_amount;
	String data_payment_car_price;
	String data_price;
	/**
	 * Kept as a single String; nothing in this class splits it into parts.
	 */
	String data_car_ids;
	/**
	 * Ratio and increment are stored independently; setting one does not adjust the other or
	 * data_price.
	 */
	String data_increase_ratio;
	String data_price_increment;
	/**
	 * data_image_url and data_image_list are separate lists with separate accessors, and filling
	 * one leaves the other null.
	 */
	ArrayList<String> data_image_url;
	ArrayList<String> data_image_list;
	String data_is_erp_car;
	String data_earnest_rmb;	
	String data_precreate_max_count;	
	String data_car_order_id;
	String data_dealer_code;
	String data_is_on_promotion;
	public String getData_is_on_promotion() {
		return data_is_on_promotion;
	}
	public void setData_is_on_promotion(String data_is_on_promotion) {
		this.data_is_on_promotion = data_is_on_promotion;
	}
	/**
	 * This getter sits above its field's declaration; Java resolves field names across the whole
	 * class, so the order has no effect.
	 */
	public String getData_currency_symbol() {
		return data_currency_symbol;
	}
	public void setData_currency_symbol(String data_currency_symbol) {
		this.data_currency_symbol = data_currency_symbol;
	}
	String data_currency_symbol;
	/**
	 * data_dealer_code is distinct from the dealer_code field at the end of the class, and each
	 * accessor pair touches only its own field.
	 */
	public String getData_dealer_code() {
		return data_dealer_code;
	}
	public void setData_dealer_code(String data_dealer_code) {
		this.data_dealer_code = data_dealer_code;
	}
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


	/**
	 * The invoice date is a String, so no date format is enforced and whatever text is set comes
	 * back unchanged.
	 */
	String data_invoice_date;
	String data_invoice_price;
	String data_invoice_type;
	
	public String getData_is_payment_order() {
		return data_is_payment_order;
	}
	public void setData_is_payment_order(String data_is_payment_order) {
		this.data_is_payment_order = data_is_payment_order;
	}
	/**
	 * Like the other is_ fields, this flag is text rather than a boolean, so any value, including
	 * null, can be stored.
	 */
	String data_is_payment_order;
	String data_is_update_price;
	public String getData_is_update_price() {
		return data_is_update_price;
	}
	public void setData_is_update_price(String data_is_update_price) {
		this.data_is_update_price = data_is_update_price;
	}
	public String getData_model_id() {
		return data_model_id;
	}
	public void setData_model_id(String data_model_id) {
		this.data_model_id = data_model_id;
	}
	String data_model_id;
	public String getData_payment_currency() {
		return data_payment_currency;
	}
	public void setData_payment_currency(String data_payment_currency) {
		this.data_payment_currency = data_payment_currency;
	}
	/**
	 * The payment currency and data_currency_symbol are independent; nothing checks that they
	 * match.
	 */
	String data_payment_currency;
	
	public String getData_car_order_id() {
		return data_car_order_id;
	}
	public void setData_car_order_id(String data_car_order_id) {
		this.data_car_order_id = data_car_order_id;
	}
	public String getData_dealer_name() {
		return data_dealer_name;
	}
	public void setData_dealer_name(String data_dealer_name) {
		this.data_dealer_name = data_dealer_name;
	}
	String data_dealer_name;
	
	public String getData_share_image_url() {
		return data_share_image_url;
	}
	public void setData_share_image_url(String data_share_image_url) {
		this.data_share_image_url = data_share_image_url;
	}
	public String getData_share_image_url_no_price() {
		return data_share_image_url_no_price;
	}
	public void setData_share_image_url_no_price(String data_share_image_url_no_price) {
		this.data_share_image_url_no_price = data_share_image_url_no_price;
	}
	/**
	 * The share image addresses with and without price are separate values; neither is derived
	 * from the other.
	 */
	String data_share_image_url;
	String data_share_image_url_no_price;
	
	String data_car_type;
	public String getData_car_type() {
		return data_car_type;
	}
	public void setData_car_type(String data_car_type) {
		this.data_car_type = data_car_type;
	}
	/**
	 * Returns the stored list itself, not a copy, so changes made through the result show up in
	 * this bean.
	 */
	public ArrayList<String> getData_image_list() {
		return data_image_list;
	}
	/**
	 * Stores the caller's list reference, so later changes the caller makes to that list appear
	 * here too; null is accepted.
	 */
	public void setData_image_list(ArrayList<String> data_image_list) {
		this.data_image_list = data_image_list;
	}
	public String getData_car_type_comment() {
		return data_car_type_comment;
	}
	public void setData_car_type_comment(String data_car_type_comment) {
		this.data_car_type_comment = data_car_type_comment;
	}
	public String getData_date_in_production() {
		return data_date_in_production;
	}
	public void setData_date_in_production(String data_date_in_production) {
		this.data_date_in_production = data_date_in_production;
	}
	
	String data_date_in_production;
	String data_remark;
	public String getData_remark() {
		return data_remark;
	}
	public void setData_remark(String data_remark) {
		this.data_remark = data_remark;
	}
	public String getData_formalities_comment() {
		return data_formalities_comment;
	}
	public void setData_formalities_comment(String data_formalities_comment) {
		this.data_formalities_comment = data_formalities_comment;
	}
	public String getData_contact_name() {
		return data_contact_name;
	}
	public void setData_contact_name(String data_contact_name) {
		this.data_contact_name = data_contact_name;
	}
	public String getData_contact_phone() {
		return data_contact_phone;
	}
	public void setData_contact_phone(String data_contact_phone) {
		this.data_contact_phone = data_contact_phone;
	}
	String data_formalities_comment;
	String data_contact_name;
	String data_contact_phone;
	/**
	 * Holds only what was set; no status field here is updated along with it.
	 */
	String data_failed_reason;
	String data_province;
	String data_is_public_environmental;
	String data_emission_standard;
	String data_is_update;
	public String getData_failed_reason() {
		return data_failed_reason;
	}
	public void setData_failed_reason(String data_failed_reason) {
		this.data_failed_reason = data_failed_reason;
	}
	public String getData_province() {
		return data_province;
	}
	public void setData_province(String data_province) {
		this.data_province = data_province;
	}
	public String getData_is_public_environmental() {
		return data_is_public_environmental;
	}
	public void setData_is_public_environmental(String data_is_public_environmental) {
		this.data_is_public_environmental = data_is_public_environmental;
	}
	public String getData_emission_standard() {
		return data_emission_standard;
	}
	public void setData_emission_standard(String data_emission_standard) {
		this.data_emission_standard = data_emission_standard;
	}
	public String getData_is_update() {
		return data_is_update;
	}
	public void setData_is_update(String data_is_update) {
		this.data_is_update = data_is_update;
	}
	public String getData_sales_name() {
		return data_sales_name;
	}
	public void setData_sales_name(String data_sales_name) {
		this.data_sales_name = data_sales_name;
	}
	public String getData_sales_phone() {
		return data_sales_phone;
	}
	public void setData_sales_phone(String data_sales_phone) {
		this.data_sales_phone = data_sales_phone;
	}
	public String getData_sales_shop() {
		return data_sales_shop;
	}
	public void setData_sales_shop(String data_sales_shop) {
		this.data_sales_shop = data_sales_shop;
	}
	public String getData_no_sales_province() {
		return data_no_sales_province;
	}
	public void setData_no_sales_province(String data_no_sales_province) {
		this.data_no_sales_province = data_no_sales_province;
	}
	public String getData_min_price() {
		return data_min_price;
	}
	public void setData_min_price(String data_min_price) {
		this.data_min_price = data_min_price;
	}

	/**
	 * The sales contact fields are stored as given, and the phone number is not checked for
	 * format.
	 */
	String data_sales_name;
	String data_sales_phone;
	String data_sales_shop;
	String data_no_sales_province;
	/**
	 * Never compared with data_price or any other price field in this class.
	 */
	String data_min_price;
	String data_sales_status;
	
	public void setData_sales_status(String data_sales_status) {
		this.data_sales_status = data_sales_status;
	}
	public String getData_sales_status() {
		return data_sales_status;
	}
	
	public String getData_is_quotation_car() {
		return data_is_quotation_car;
	}
	public void setData_is_quotation_car(String data_is_quotation_car) {
		this.data_is_quotation_car = data_is_quotation_car;
	}
	public String getData_price_validity() {
		return data_price_validity;
	}
	public void setData_price_validity(String data_price_validity) {
		this.data_price_validity = data_price_validity;
	}
	public String getData_payment_way() {
		return data_payment_way;
	}
	public void setData_payment_way(String data_payment_way) {
		this.data_payment_way = data_payment_way;
	}
	/**
	 * Price validity and payment way are plain text, and no expiry is evaluated against
	 * data_price_validity.
	 */
	String data_is_quotation_car;
	String data_price_validity;
	String data_payment_way;
	public String getData_vin_number() {
		return data_vin_number;
	}
	public void setData_vin_number(String data_vin_number) {
		this.data_vin_number = data_vin_number;
	}
	/**
	 * Stored without any length or character checks.
	 */
	String data_vin_number;
	String data_source_region;
	
	public String getData_source_region() {
		return data_source_region;
	}
	public void setData_source_region(String data_source_region) {
		this.data_source_region = data_source_region;
	}
	public String getData_brand_name() {
		return data_brand_name;
	}
	public void setData_brand_name(String data_brand_name) {
		this.data_brand_name = data_brand_name;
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
	public String getData_model_param_item() {
		return data_model_param_item;
	}
	public void setData_model_param_item(String data_model_param_item) {
		this.data_model_param_item = data_model_param_item;
	}
	public String getData_car_amount() {
		return data_car_amount;
	}
	public void setData_car_amount(String data_car_amount) {
		this.data_car_amount = data_car_amount;
	}
	/**
	 * Returns the bean's own list in the same way as getData_image_list.
	 */
	public ArrayList<String> getData_image_url() {
		return data_image_url;
	}
	public void setData_image_url(ArrayList<String> data_image_url) {
		this.data_image_url = data_image_url;
	}
	public String getData_price() {
		return data_price;
	}
	public void setData_price(String data_price) {
		this.data_price = data_price;
	}
	public String getData_car_ids() {
		return data_car_ids;
	}
	public void setData_car_ids(String data_car_ids) {
		this.data_car_ids = data_car_ids;
	}
	public String getData_increase_ratio() {
		return data_increase_ratio;
	}
	public void setData_increase_ratio(String data_increase_ratio) {
		this.data_increase_ratio = data_increase_ratio;
	}
	public String getData_price_increment() {
		return data_price_increment;
	}
	public void setData_price_increment(String data_price_increment) {
		this.data_price_increment = data_price_increment;
	}
	public void setData_is_erp_car(String data_is_erp_car) {
		this.data_is_erp_car = data_is_erp_car;
	}
	public String getData_is_erp_car() {
		return data_is_erp_car;
	}
	public String getData_id() {
		return data_id;
	}
	public void setData_id(String data_id) {
		this.data_id = data_id;
	}
	/**
	 * The earnest amount and the maximum precreate count are text, so the count must be parsed
	 * before it can serve as a limit.
	 */
	public String getData_earnest_rmb() {
		return data_earnest_rmb;
	}
	public void setData_earnest_rmb(String data_earnest_rmb) {
		this.data_earnest_rmb = data_earnest_rmb;
	}
	public String getData_precreate_max_count() {
		return data_precreate_max_count;
	}
	public void setData_precreate_max_count(String data_precreate_max_count) {
		this.data_precreate_max_count = data_precreate_max_count;
	}
	public String getData_payment_car_price() {
		return data_payment_car_price;
	}
	public void setData_payment_car_price(String data_payment_car_price) {
		this.data_payment_car_price = data_payment_car_price;
	}

	/**
	 * A second dealer code accessor pair, backed by dealer_code rather than data_dealer_code, so a
	 * value written through one is not seen through the other.
	 */
	public String getDealer_code() {
		return dealer_code;
	}
	public void setDealer_code(String dealer_code) {
		this.dealer_code = dealer_code;
	}

	String dealer_code;
	
}
