/*
 * Groups a list of DocumentItemData with a material name string.
 */
package com.taldabex.cloud.resultbean;

import java.io.Serializable;
import java.util.ArrayList;

public class DocumentData implements Serializable{
	ArrayList<DocumentItemData> data_activeFileList	;
	String data_materialName;

	/**
	 * The accessors are named activeFileList while the field is data_activeFileList, so
	 * property-based and field-based lookups see different names.
	 */
	public ArrayList<DocumentItemData> getActiveFileList() {
		return data_activeFileList;
	}

	public void setActiveFileList(ArrayList<DocumentItemData> activeFileList) {
		this.data_activeFileList = activeFileList;
	}

	public String getData_materialName() {
		return data_materialName;
	}

	public void setData_materialName(String data_materialName) {
		this.data_materialName = data_materialName;
	}

	
}
