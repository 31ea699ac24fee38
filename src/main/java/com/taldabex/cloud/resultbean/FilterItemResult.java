/*
 * Top level of the car filter tree: a brand with its name, logo URL and series list. Each series
 * in turn holds its models.
 */
package com.taldabex.cloud.resultbean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 车源筛选的品牌，带品牌下的车系
 */
public class FilterItemResult implements Serializable {
    String name;
    String image_url;
    ArrayList<FilterSeriesItemResult> series;

    public String getName() {
        return name;
    }

    public String getImage_url() {
        return image_url;
    }

    /**
     * Null when the response has no series field.
     */
    public ArrayList<FilterSeriesItemResult> getSeries() {
        return series;
    }
}
