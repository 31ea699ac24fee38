/*
 * Carries an order-creation request as three strings: a car id, a count and spbill_create_ip, each
 * passed through plain accessors with no checks.
 */
package com.taldabex.cloud.bean;

import java.io.Serializable;

public class CreatePinTuanOrder implements Serializable{
    String carId;
    /**
     * The count is text; nothing here parses it, so a caller needing a number must handle null or
     * non-numeric values.
     */
    String count;
    String spbill_create_ip;

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setSpbill_create_ip(String spbill_create_ip) {
        this.spbill_create_ip = spbill_create_ip;
    }

    public String getSpbill_create_ip() {
        return spbill_create_ip;
    }
}
