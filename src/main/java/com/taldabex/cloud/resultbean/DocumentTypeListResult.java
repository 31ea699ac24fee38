/*
 * Holds one material type name in Chinese and in English as two independent strings; neither is
 * filled from the other, and unlike most beans here the class is not Serializable.
 */
package com.taldabex.cloud.resultbean;

public class DocumentTypeListResult {
	String data_material_type_name_cn;
	String data_material_type_name_en;

	public String getData_material_type_name_cn() {
		return data_material_type_name_cn;
	}

	public void setData_material_type_name_cn(String data_material_type_name_cn) {
		this.data_material_type_name_cn = data_material_type_name_cn;
	}

	public String getData_material_type_name_en() {
		return data_material_type_name_en;
	}

	public void setData_material_type_name_en(String data_material_type_name_en) {
		this.data_material_type_name_en = data_material_type_name_en;
	}

}
