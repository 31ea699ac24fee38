/*
 * Pairs a picture id with the picture value itself, both strings, for a dealer traffic picture;
 * the class does no conversion or validation.
 */
package com.taldabex.cloud.bean;

import java.io.Serializable;

public class DealerTrafficPicturePostInfo implements Serializable {
    String data_dealer_traffic_picture_id;
    /**
     * Its format is not fixed here; the string is stored exactly as set and returned unchanged.
     */
    String data_dealer_traffic_picture;

    public String getData_dealer_traffic_picture_id() {
        return data_dealer_traffic_picture_id;
    }

    public void setData_dealer_traffic_picture_id(String data_dealer_traffic_picture_id) {
        this.data_dealer_traffic_picture_id = data_dealer_traffic_picture_id;
    }

    public String getData_dealer_traffic_picture() {
        return data_dealer_traffic_picture;
    }

    public void setData_dealer_traffic_picture(String data_dealer_traffic_picture) {
        this.data_dealer_traffic_picture = data_dealer_traffic_picture;
    }
}
