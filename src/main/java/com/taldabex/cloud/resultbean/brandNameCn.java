/*
 * Serializable holder for one brand's name, an image URL string and its list of seriesNameCn
 * entries, the top level of a brand, series and model tree.
 */
package com.taldabex.cloud.resultbean;

import java.io.Serializable;
import java.util.ArrayList;

public class brandNameCn implements Serializable {

    String brandNameCn;
    /**
     * Null until setSeriesNameCnList is called, and the setter stores the caller's list itself.
     */
    ArrayList<seriesNameCn> seriesNameCnList;
    String imageUrlBriefcase;

    public String getBrandNameCn() {
        return brandNameCn;
    }

    public void setBrandNameCn(String brandName) {
        this.brandNameCn = brandName;
    }

    public  ArrayList<seriesNameCn> getSeriesNameCnList() {
        return seriesNameCnList;
    }

    public void setSeriesNameCnList( ArrayList<seriesNameCn> seriesNameCnList) {
        this.seriesNameCnList = seriesNameCnList;
    }

    public String getImageUrlBriefcas() {
        return imageUrlBriefcase;
    }

    public void setImageUrlBriefcas(String imageUrlBriefcas) {
        this.imageUrlBriefcase = imageUrlBriefcas;
    }

}
