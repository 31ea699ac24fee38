/*
 * Couples an image type label with a list of ImageItem entries, and toString renders both.
 */
package com.taldabex.cloud.bean;

import java.io.Serializable;
import java.util.List;

public class ImageListInfo implements Serializable {

    private String imageType;

    private List<ImageItem> list;

    public String getImageType() {
        return imageType;
    }

    public void setImageType(String imageType) {
        this.imageType = imageType;
    }

    public List<ImageItem> getList() {
        return list;
    }

    public void setList(List<ImageItem> list) {
        this.list = list;
    }

    /**
     * String concatenation turns a null field into the text null; for imageType "a" and an empty
     * ArrayList it yields ImageListInfo{imageType='a', list=[]}.
     */
    @Override
    public String toString() {
        return "ImageListInfo{" +
                "imageType='" + imageType + '\'' +
                ", list=" + list +
                '}';
    }
}
