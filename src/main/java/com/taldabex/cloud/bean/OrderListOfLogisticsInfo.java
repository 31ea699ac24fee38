/*
 * Mutable holder for one order entry of a logistics result, carrying vehicle details, shipping
 * estimates, parking location, declaration data and document flags as String fields. Instances sit
 * in the order list of OrderLogisticsInfo. Every value, including the data_is_ flags and all
 * times, is kept as raw text. Each setter stores its argument unchanged and each getter returns
 * it, so parsing, defaults and null handling are left to callers. The class does not implement
 * Serializable, unlike its container.
 */
package com.taldabex.cloud.bean;

/**
 * Accessors are not in field order, and data_video_url is declared near the end of the class after
 * its own getter and setter, which Java allows for fields.
 */
public class OrderListOfLogisticsInfo {
    /**
     * Order key for this entry; nothing here checks that it is non-null or unique within the list.
     */
    private String data_order_id;
    // 采购方式(中文)
    private String data_purchase_method_cn;
    // 采购方式(英文)
    private String data_purchase_method_en;
    // 购买地区
    private String data_source_region;
    // 车型名称
    private String data_model_name;
    // 内饰颜色
    private String data_interior_color_cn;
    // 外观颜色
    private String data_external_color_cn;
    // 视频地址(m3u8后缀)
    private String data_hls_output_url;
    // 车架号(17位)
    private String data_vin_number;
    // 预计发车时间
    private String data_estimated_shipping_time;
    // 预计到港时间
    private String data_estimated_arrival_time;
    /**
     * Name plate icon flag, kept as text like every data_is_ field; its accepted values are
     * decided outside this class.
     */
    private String data_is_name_plate_icon;
    // 是否存在引擎图标
    private String data_is_engine_icon;
    // 是否存在轮胎图标
    private String data_is_tire_icon;
    /**
     * Packing mileage flag stored as a string; there is no boolean conversion, so a caller must
     * compare the exact text it expects.
     */
    private String data_is_packing_mileage;
    // 外观是否有损坏图标
    private String data_is_damage;
    // 是否展示车窗贴图标
    private String data_is_windows_sticker_icon;
    // 停车位
    private String data_parking_slot;
    // 停车位所在图片
    private String data_parking_slot_image_url;
    /**
     * ERP user flag as text; it sits beside data_erp_user_name, but the two are set independently
     * and nothing keeps them consistent.
     */
    private String data_is_erp_user;
    // erp负责人
    private String data_erp_user_name;
    // 申报状态
    private String data_declaration_status;
    // 物流阶段
    private String data_logistics_stage;
    /**
     * Dealer name as free text; the enclosing OrderLogisticsInfo has its own data_dealer_id field,
     * and nothing links the two.
     */
    private String data_dealer_name;
    // LC编号
    private String data_lc_code;
    // 起运时间
    private String data_star_time;
    /**
     * Appearance flag as text, independent of data_is_damage; nothing here derives one from the
     * other.
     */
    private String data_is_appearance;
    // 包装钥匙是否有图标
    private String data_is_packing_key;
    /**
     * Tariff and commodity consistency icon flag, stored as text beside the separate tariff
     * receipt and commodity inspection flags.
     */
    private String data_is_tariff_commodity_consistency_icon;
    // 关税单
    private String data_is_tariff_receipt_icon;

    /**
     * Commodity inspection icon flag, text like the other flags, set and read only through its own
     * accessor pair.
     */
    private String data_is_commodity_inspection_icon;
    // 提单
    private String data_is_bill_of_lading;


    public String getData_is_erp_user() {
        return data_is_erp_user;
    }

    public void setData_is_erp_user(String data_is_erp_user) {
        this.data_is_erp_user = data_is_erp_user;
    }

    public String getData_dealer_name() {
        return data_dealer_name;
    }

    public void setData_dealer_name(String data_dealer_name) {
        this.data_dealer_name = data_dealer_name;
    }

    public String getData_declaration_status() {
        return data_declaration_status;
    }

    public void setData_declaration_status(String data_declaration_status) {
        this.data_declaration_status = data_declaration_status;
    }

    public String getData_is_engine_icon() {
        return data_is_engine_icon;
    }

    public void setData_is_engine_icon(String data_is_engine_icon) {
        this.data_is_engine_icon = data_is_engine_icon;
    }

    public String getData_erp_user_name() {
        return data_erp_user_name;
    }

    public void setData_erp_user_name(String data_erp_user_name) {
        this.data_erp_user_name = data_erp_user_name;
    }

    /**
     * Estimated times are strings, so ordering them against each other needs parsing by the
     * caller.
     */
    public String getData_estimated_arrival_time() {
        return data_estimated_arrival_time;
    }

    public void setData_estimated_arrival_time(String data_estimated_arrival_time) {
        this.data_estimated_arrival_time = data_estimated_arrival_time;
    }

    public String getData_estimated_shipping_time() {
        return data_estimated_shipping_time;
    }

    public void setData_estimated_shipping_time(String data_estimated_shipping_time) {
        this.data_estimated_shipping_time = data_estimated_shipping_time;
    }

    public String getData_external_color_cn() {
        return data_external_color_cn;
    }

    public void setData_external_color_cn(String data_external_color_cn) {
        this.data_external_color_cn = data_external_color_cn;
    }

    /**
     * Returns the stored URL string; nothing here checks the m3u8 suffix the field comment
     * mentions.
     */
    public String getData_hls_output_url() {
        return data_hls_output_url;
    }

    public void setData_hls_output_url(String data_hls_output_url) {
        this.data_hls_output_url = data_hls_output_url;
    }

    public String getData_interior_color_cn() {
        return data_interior_color_cn;
    }

    public void setData_interior_color_cn(String data_interior_color_cn) {
        this.data_interior_color_cn = data_interior_color_cn;
    }

    public String getData_lc_code() {
        return data_lc_code;
    }

    public void setData_lc_code(String data_lc_code) {
        this.data_lc_code = data_lc_code;
    }

    public String getData_logistics_stage() {
        return data_logistics_stage;
    }

    public void setData_logistics_stage(String data_logistics_stage) {
        this.data_logistics_stage = data_logistics_stage;
    }

    public String getData_model_name() {
        return data_model_name;
    }

    public void setData_model_name(String data_model_name) {
        this.data_model_name = data_model_name;
    }

    public String getData_is_name_plate_icon() {
        return data_is_name_plate_icon;
    }

    public void setData_is_name_plate_icon(String data_is_name_plate_icon) {
        this.data_is_name_plate_icon = data_is_name_plate_icon;
    }

    /**
     * The order id comes back exactly as set; a duplicate id in the same list is not detected
     * here.
     */
    public String getData_order_id() {
        return data_order_id;
    }

    public void setData_order_id(String data_order_id) {
        this.data_order_id = data_order_id;
    }

    public String getData_parking_slot() {
        return data_parking_slot;
    }

    public void setData_parking_slot(String data_parking_slot) {
        this.data_parking_slot = data_parking_slot;
    }

    /**
     * Image URL for the parking slot, separate from data_parking_slot; setting one leaves the
     * other unchanged.
     */
    public String getData_parking_slot_image_url() {
        return data_parking_slot_image_url;
    }

    public void setData_parking_slot_image_url(String data_parking_slot_image_url) {
        this.data_parking_slot_image_url = data_parking_slot_image_url;
    }

    /**
     * Chinese and English purchase method are separate fields; setting one does not fill the
     * other.
     */
    public String getData_purchase_method_cn() {
        return data_purchase_method_cn;
    }

    public void setData_purchase_method_cn(String data_purchase_method_cn) {
        this.data_purchase_method_cn = data_purchase_method_cn;
    }

    public String getData_purchase_method_en() {
        return data_purchase_method_en;
    }

    public void setData_purchase_method_en(String data_purchase_method_en) {
        this.data_purchase_method_en = data_purchase_method_en;
    }

    public String getData_source_region() {
        return data_source_region;
    }

    public void setData_source_region(String data_source_region) {
        this.data_source_region = data_source_region;
    }

    /**
     * Start time as raw text; no date parsing or format check happens here, so comparing it with
     * the estimated times is up to callers.
     */
    public String getData_star_time() {
        return data_star_time;
    }

    public void setData_star_time(String data_star_time) {
        this.data_star_time = data_star_time;
    }

    public String getData_is_tire_icon() {
        return data_is_tire_icon;
    }

    public void setData_is_tire_icon(String data_is_tire_icon) {
        this.data_is_tire_icon = data_is_tire_icon;
    }

    /**
     * Reads data_video_url, a field declared further down the class; it is separate from
     * data_hls_output_url and neither setter touches the other.
     */
    public String getData_video_url() {
        return data_video_url;
    }

    public void setData_video_url(String data_video_url) {
        this.data_video_url = data_video_url;
    }

    /**
     * Returns the VIN text unchanged; its length is not checked here.
     */
    public String getData_vin_number() {
        return data_vin_number;
    }

    /**
     * Stores the VIN as given; a value shorter or longer than 17 characters is accepted.
     */
    public void setData_vin_number(String data_vin_number) {
        this.data_vin_number = data_vin_number;
    }

    private String data_video_url;

    public String getData_is_windows_sticker_icon() {
        return data_is_windows_sticker_icon;
    }

    public void setData_is_windows_sticker_icon(String data_is_windows_sticker_icon) {
        this.data_is_windows_sticker_icon = data_is_windows_sticker_icon;
    }

    public String getData_is_appearance() {
        return data_is_appearance;
    }

    public void setData_is_appearance(String data_is_appearance) {
        this.data_is_appearance = data_is_appearance;
    }

    public String getData_is_packing_key() {
        return data_is_packing_key;
    }

    public void setData_is_packing_key(String data_is_packing_key) {
        this.data_is_packing_key = data_is_packing_key;
    }

    public String getData_is_packing_mileage() {
        return data_is_packing_mileage;
    }

    public void setData_is_packing_mileage(String data_is_packing_mileage) {
        this.data_is_packing_mileage = data_is_packing_mileage;
    }

    public String getData_is_damage() {
        return data_is_damage;
    }

    public void setData_is_damage(String data_is_damage) {
        this.data_is_damage = data_is_damage;
    }

    public String getData_is_tariff_receipt_icon() {
        return data_is_tariff_receipt_icon;
    }

    public void setData_is_tariff_receipt_icon(String data_is_tariff_receipt_icon) {
        this.data_is_tariff_receipt_icon = data_is_tariff_receipt_icon;
    }

    public String getData_is_commodity_inspection_icon() {
        return data_is_commodity_inspection_icon;
    }

    public void setData_is_commodity_inspection_icon(String data_is_commodity_inspection_icon) {
        this.data_is_commodity_inspection_icon = data_is_commodity_inspection_icon;
    }

    public String getData_is_tariff_commodity_consistency_icon() {
        return data_is_tariff_commodity_consistency_icon;
    }

    public void setData_is_tariff_commodity_consistency_icon(String data_is_tariff_commodity_consistency_icon) {
        this.data_is_tariff_commodity_consistency_icon = data_is_tariff_commodity_consistency_icon;
    }

    /**
     * Bill of lading flag text, set and read independently of the tariff and inspection flags.
     */
    public String getData_is_bill_of_lading() {
        return data_is_bill_of_lading;
    }

    public void setData_is_bill_of_lading(String data_is_bill_of_lading) {
        this.data_is_bill_of_lading = data_is_bill_of_lading;
    }
}
