/*
 * Bottom level of the filter tree: a model's name and a type string.
 */
package com.taldabex.cloud.resultbean;

import java.io.Serializable;

/**
 * 车源筛选的车型
 */
public class FilterModelsItemResult implements Serializable {
    String name;
    String type;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
