/*
 * Carries four display settings as Strings: whether to show three kinds of car source price, plus
 * a special car province value. The flags are text, and no boolean conversion happens, so callers
 * must agree on the exact strings used. The last two fields are declared after their accessors,
 * which Java allows.
 */
package com.taldabex.cloud.bean;

import java.io.Serializable;

public class UpdateShowPricePostInfo implements Serializable {
    /**
     * Flag for showing car source prices, set independently of the inventory and showroom flags.
     */
    String data_is_show_taldabex_car_source_price;
    String data_is_show_inventory_car_source_price;//是否显示库存车源价格


    public String getData_is_show_taldabex_car_source_price() {
        return data_is_show_taldabex_car_source_price;
    }

    public void setData_is_show_taldabex_car_source_price(String data_is_show_taldabex_car_source_price) {
        this.data_is_show_taldabex_car_source_price = data_is_show_taldabex_car_source_price;
    }

    public String getData_is_show_inventory_car_source_price() {
        return data_is_show_inventory_car_source_price;
    }

    public void setData_is_show_inventory_car_source_price(String data_is_show_inventory_car_source_price) {
        this.data_is_show_inventory_car_source_price = data_is_show_inventory_car_source_price;
    }

    public String getData_is_show_showrooms_car_source_price() {
        return data_is_show_showrooms_car_source_price;
    }

    public void setData_is_show_showrooms_car_source_price(String data_is_show_showrooms_car_source_price) {
        this.data_is_show_showrooms_car_source_price = data_is_show_showrooms_car_source_price;
    }

    public String getData_is_special_car_province() {
        return data_is_special_car_province;
    }

    public void setData_is_special_car_province(String data_is_special_car_province) {
        this.data_is_special_car_province = data_is_special_car_province;
    }

    String data_is_show_showrooms_car_source_price;//是否显示展厅车源价格
    /**
     * Stored and returned unchanged, like the three price flags.
     */
    String data_is_special_car_province;
}
