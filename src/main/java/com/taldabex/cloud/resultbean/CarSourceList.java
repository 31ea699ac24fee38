/*
 * Top-level holder for a paged car source response: a dealer name, two separately typed car lists,
 * paging strings, two amount strings and a search filter list. Each is exposed through a getter
 * and setter with no logic.
 */
package com.taldabex.cloud.resultbean;

import java.io.Serializable;
import java.util.ArrayList;

//经销商车源列表顶级List
public class CarSourceList implements Serializable{

	/**
	 * Holds the dealer and the taldabex lists side by side. Either list may be null independently.
	 */
	String data_dealer_name;
	ArrayList<DealerCarSourceListItemData>  dealer_car_source_list;


	public ArrayList<DealerCarSourceListItemData> getDealer_car_source_list() {
		return dealer_car_source_list;
	}


	public void setDealer_car_source_list(
			ArrayList<DealerCarSourceListItemData> dealer_car_source_list) {
		this.dealer_car_source_list = dealer_car_source_list;
	}

	ArrayList<TaldabexCarSourceListItemData> taldabex_car_source_list;
	/**
	 * Paging values are Strings; callers must parse them and cope with null before using them as
	 * numbers.
	 */
	String page;
	String results;
	/**
	 * The amounts are independent strings, and nothing here ties them to the sizes of the two
	 * lists, so they can disagree.
	 */
	String data_dealer_car_amount;
	String data_taldabex_car_amount;


	public ArrayList<TaldabexCarSourceListItemData> getTaldabex_car_source_list() {
		return taldabex_car_source_list;
	}


	public void setTaldabex_car_source_list(
			ArrayList<TaldabexCarSourceListItemData> taldabex_car_source_list) {
		this.taldabex_car_source_list = taldabex_car_source_list;
	}


	public String getPage() {
		return page;
	}


	public void setPage(String page) {
		this.page = page;
	}


	public String getResults() {
		return results;
	}


	public void setResults(String results) {
		this.results = results;
	}


	public String getData_dealer_car_amount() {
		return data_dealer_car_amount;
	}


	public void setData_dealer_car_amount(String data_dealer_car_amount) {
		this.data_dealer_car_amount = data_dealer_car_amount;
	}


	public String getData_taldabex_car_amount() {
		return data_taldabex_car_amount;
	}


	public void setData_taldabex_car_amount(String data_taldabex_car_amount) {
		this.data_taldabex_car_amount = data_taldabex_car_amount;
	}


	public void setData_dealer_name(String data_dealer_name) {
		this.data_dealer_name = data_dealer_name;
	}


	public String getData_dealer_name() {
		return data_dealer_name;
	}
	//筛选
	 ArrayList<FilterItemResult> search;
	 
	/**
	 * The search list of FilterItemResult sits in the same object as the car lists, so all of them
	 * come and go together with one instance.
	 */
	public ArrayList<FilterItemResult> getSearch() {
			return search;
		}


		public void setSearch(ArrayList<FilterItemResult> search) {
			this.search = search;
		}}
