/*
 * Wraps a list of DocumentTypeListResult entries in one Serializable holder; serializing it also
 * writes the list and each entry, which must then be Serializable.
 */
package com.taldabex.cloud.bean;

import com.taldabex.cloud.resultbean.DocumentTypeListResult;

import java.io.Serializable;
import java.util.List;

public class DocumentTypeListBean implements Serializable{

    private List<DocumentTypeListResult> dataList;

    public List<DocumentTypeListResult> getDataList() {
        return dataList;
    }

    public void setDataList(List<DocumentTypeListResult> dataList) {
        this.dataList = dataList;
    }
}
