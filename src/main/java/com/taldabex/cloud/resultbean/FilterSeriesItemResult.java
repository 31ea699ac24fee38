/*
 * Middle level of the filter tree: a series name and the list of models under it.
 */
package com.taldabex.cloud.resultbean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 车源筛选的车系，带车系下的车型
 */
public class FilterSeriesItemResult implements Serializable {
    String name;
    ArrayList<FilterModelsItemResult> models;

    public String getName() {
        return name;
    }

    public ArrayList<FilterModelsItemResult> getModels() {
        return models;
    }
}
