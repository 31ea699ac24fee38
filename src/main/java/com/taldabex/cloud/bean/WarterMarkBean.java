/*
 * Holds one image watermark value as a String; the setter stores it as given and the getter
 * returns it unchanged.
 */
package com.taldabex.cloud.bean;

import java.io.Serializable;

public class WarterMarkBean implements Serializable {
    String data_image_watermark;

    public String getData_image_watermark() {
        return data_image_watermark;
    }

    public void setData_image_watermark(String data_image_watermark) {
        this.data_image_watermark = data_image_watermark;
    }
}
