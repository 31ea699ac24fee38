/*
 * Serializable leaf of the brand, series and model tree: holds one model's name, a source region
 * string and two string lists for exterior and interior names, all set and read through plain
 * accessors.
 */
package com.taldabex.cloud.resultbean;

import java.io.Serializable;
import java.util.ArrayList;

public class modelNameCn implements Serializable {

    String modelNameCn;
    String sourceRegion;

    public ArrayList<String> getExteriorNameCnList() {
        return exteriorNameCnList;
    }

    public void setExteriorNameCnList(ArrayList<String> exteriorNameCnList) {
        this.exteriorNameCnList = exteriorNameCnList;
    }

    public ArrayList<String> getInteriorNameCnList() {
        return interiorNameCnList;
    }

    public void setInteriorNameCnList(ArrayList<String> interiorNameCnList) {
        this.interiorNameCnList = interiorNameCnList;
    }

    /**
     * Both lists are null until their setters run, and each setter keeps the given list rather
     * than a copy, so later changes made by the caller show through.
     */
    ArrayList<String> exteriorNameCnList;
    ArrayList<String> interiorNameCnList;

    public String getModelNameCn() {
        return modelNameCn;
    }

    public void setModelNameCn(String modelName) {
        this.modelNameCn = modelName;
    }

    public String getSourceRegion() {
        return sourceRegion;
    }

    public void setSourceRegion(String sourceRegion) {
        this.sourceRegion = sourceRegion;
    }
}
