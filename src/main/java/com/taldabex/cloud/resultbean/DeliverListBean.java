/*
 * Wraps a single list of DeliverItem entries under data_dealer_traffic_pictures, with one getter
 * and one setter that keep the list by reference.
 */
package com.taldabex.cloud.resultbean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 列车清单实体类
 */
public class DeliverListBean implements Serializable {
	ArrayList<DeliverItem> data_dealer_traffic_pictures;

	public ArrayList<DeliverItem> getData_dealer_traffic_pictures() {
		return data_dealer_traffic_pictures;
	}

	public void setData_dealer_traffic_pictures(
			ArrayList<DeliverItem> data_dealer_traffic_pictures) {
		this.data_dealer_traffic_pictures = data_dealer_traffic_pictures;
	}

}
