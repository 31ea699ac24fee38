/*
 * Serializable middle level of the brand, series and model tree: a series name plus the list of
 * modelNameCn entries under it, which stays null until setModelNameCnList stores the given list.
 */
package com.taldabex.cloud.resultbean;

import java.io.Serializable;
import java.util.ArrayList;

public class seriesNameCn implements Serializable {

    String seriesNameCn;
    ArrayList<modelNameCn> modelNameCnList;

    public String getSeriesNameCn() {
        return seriesNameCn;
    }

    public void setSeriesNameCn(String seriesName) {
        this.seriesNameCn = seriesName;
    }

    public  ArrayList<modelNameCn>getModelNameCnList() {
        return modelNameCnList;
    }

    public void setModelNameCnList( ArrayList<modelNameCn> modelNameCnList) {
        this.modelNameCnList = modelNameCnList;
    }

}
