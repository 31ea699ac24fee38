/*
 * Wraps a list of UpdatePricePostItem entries; the list reference is stored and returned as is,
 * without copying.
 */
package com.taldabex.cloud.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class UpdatePricePostInfo implements Serializable {
    ArrayList<UpdatePricePostItem> list;

    public ArrayList<UpdatePricePostItem> getList() {
        return list;
    }

    public void setList(ArrayList<UpdatePricePostItem> list) {
        this.list = list;
    }
}
