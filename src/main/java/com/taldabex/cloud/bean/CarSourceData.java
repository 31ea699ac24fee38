/*
 * Holds a search list of FilterItemResult entries, three show-price flags kept as Strings, a
 * dealer name and three lists of car items. Unlike the Serializable beans beside it, it does not
 * implement Serializable. Every field starts null and changes only through its setter or package
 * access.
 */
package com.taldabex.cloud.bean;

import com.taldabex.cloud.resultbean.FilterItemResult;

import java.util.ArrayList;

public class CarSourceData {

	/**
	 * Declared first, with its accessors further down; the getter returns this same list, so edits
	 * made through it change the bean.
	 */
	ArrayList<FilterItemResult> search;
	
	public String getIs_show_taldabex_car_source_price() {
		return is_show_taldabex_car_source_price;
	}
	public void setIs_show_taldabex_car_source_price(
			String is_show_taldabex_car_source_price) {
		this.is_show_taldabex_car_source_price = is_show_taldabex_car_source_price;
	}
	public String getIs_show_showrooms_car_source_price() {
		return is_show_showrooms_car_source_price;
	}
	public void setIs_show_showrooms_car_source_price(
			String is_show_showrooms_car_source_price) {
		this.is_show_showrooms_car_source_price = is_show_showrooms_car_source_price;
	}
	public String getIs_show_inventory_car_source_price() {
		return is_show_inventory_car_source_price;
	}
	public void setIs_show_inventory_car_source_price(
			String is_show_inventory_car_source_price) {
		this.is_show_inventory_car_source_price = is_show_inventory_car_source_price;
	}
	/**
	 * The three flags are independent Strings, and no code here ties a flag to the list of the
	 * same name, so any link between them is left to callers.
	 */
	String is_show_taldabex_car_source_price;
	String is_show_showrooms_car_source_price;
	String is_show_inventory_car_source_price;
	public ArrayList<FilterItemResult> getSearch() {
		return search;
	}
	public void setSearch(ArrayList<FilterItemResult> search) {
		this.search = search;
	}
	public String getData_dealer_name() {
		return data_dealer_name;
	}
	public void setData_dealer_name(String data_dealer_name) {
		this.data_dealer_name = data_dealer_name;
	}
	String data_dealer_name;
	/**
	 * The three source lists share the TaldabexCarItem element type, and any of them is null until
	 * set.
	 */
	ArrayList<TaldabexCarItem> data_taldabex_car_source_list;
	public ArrayList<TaldabexCarItem> getData_taldabex_car_source_list() {
		return data_taldabex_car_source_list;
	}
	public void setData_taldabex_car_source_list(
			ArrayList<TaldabexCarItem> data_taldabex_car_source_list) {
		this.data_taldabex_car_source_list = data_taldabex_car_source_list;
	}
	public ArrayList<TaldabexCarItem> getData_inventory_car_source_list() {
		return data_inventory_car_source_list;
	}
	public void setData_inventory_car_source_list(
			ArrayList<TaldabexCarItem> data_inventory_car_source_list) {
		this.data_inventory_car_source_list = data_inventory_car_source_list;
	}
	public ArrayList<TaldabexCarItem> getData_showrooms_car_source_list() {
		return data_showrooms_car_source_list;
	}
	public void setData_showrooms_car_source_list(
			ArrayList<TaldabexCarItem> data_showrooms_car_source_list) {
		this.data_showrooms_car_source_list = data_showrooms_car_source_list;
	}
	/**
	 * Setting one source list never touches the other two, because each accessor pair reads and
	 * writes only its own field.
	 */
	ArrayList<TaldabexCarItem> data_inventory_car_source_list;
	ArrayList<TaldabexCarItem> data_showrooms_car_source_list;
}
