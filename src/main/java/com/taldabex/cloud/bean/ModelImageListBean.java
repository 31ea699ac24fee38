/*
 * Links a color name to an ArrayList of image strings. The setter keeps the passed list itself, so
 * later changes to that list show through the getter.
 */
package com.taldabex.cloud.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ModelImageListBean implements Serializable{
    String data_color_name_cn;
    ArrayList<String> data_images;


    public String getData_color_name_cn() {
        return data_color_name_cn;
    }

    public void setData_color_name_cn(String data_color_name_cn) {
        this.data_color_name_cn = data_color_name_cn;
    }

    public void setData_images(ArrayList<String> data_images) {
        this.data_images = data_images;
    }

    public ArrayList<String> getData_images() {
        return data_images;
    }
}
