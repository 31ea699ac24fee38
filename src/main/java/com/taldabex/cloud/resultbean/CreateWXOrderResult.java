/*
 * Holds five payment order strings: a nonce string, out trade number, prepay id, timestamp and
 * sign. Each is set and read as given without parsing, and like CreateOrderResult the class is not
 * Serializable.
 */
package com.taldabex.cloud.resultbean;

public class CreateWXOrderResult {
	String data_noncestr;
	String data_out_trade_no;
	String data_prepay_id;
	String data_time_stamp;
	/**
	 * The only field without the data_ prefix; its accessors are getSign and setSign.
	 */
	String sign;

	public String getData_noncestr() {
		return data_noncestr;
	}

	public void setData_noncestr(String data_noncestr) {
		this.data_noncestr = data_noncestr;
	}

	public String getData_out_trade_no() {
		return data_out_trade_no;
	}

	public void setData_out_trade_no(String data_out_trade_no) {
		this.data_out_trade_no = data_out_trade_no;
	}

	public String getData_prepay_id() {
		return data_prepay_id;
	}

	public void setData_prepay_id(String data_prepay_id) {
		this.data_prepay_id = data_prepay_id;
	}

	public String getData_time_stamp() {
		return data_time_stamp;
	}

	public void setData_time_stamp(String data_time_stamp) {
		this.data_time_stamp = data_time_stamp;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

}
