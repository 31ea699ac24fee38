/*
 * Builds the full page and image URL prefixes from one private host root when the class is
 * initialized. Each value is a plain string. Constants ending in "=" expect the caller to append a
 * raw token or order id. The others carry no query, so the caller must add one itself.
 */
package com.taldabex.cloud.config;

/**
 * 常量：H5页面地址和七牛图片外链前缀
 */
public class Constant {

    /**
     * Used only to build the public constants below, so changing it moves every page URL at once.
     */
    private static final String WEB_HOST = "https://m.example.com/";

    //七牛图片外链前缀，后面直接拼上传的key
    public static final String QiNiuUrl = "http://img.example.com/";

    //车源列表分享页，后面拼accessToken
    public static final String car_list = WEB_HOST + "car_list?accessToken=";
    //店铺分享页，后面拼accessToken
    public static final String share_source = WEB_HOST + "share_source?accessToken=";
    //单车分享页
    public static final String share_car_detail = WEB_HOST + "share_car_detail";

    //订单详情，后面拼订单id
    public static final String orderDetail = WEB_HOST + "orderDetail?order_id=";
    //国内订单详情
    public static final String DomesticOrderDetail = WEB_HOST + "DomesticOrderDetail";
    //支付协议
    public static final String payAgreement = WEB_HOST + "payAgreement";

    //车型对比
    public static final String car_compare_web = WEB_HOST + "car_compare";
    /**
     * A second car comparison page kept next to the first; it differs only in its path.
     */
    public static final String car_compare_web2 = WEB_HOST + "car_compare2";
    public static final String model_compare_web = WEB_HOST + "model_compare";

    //常用工具
    public static final String vin_search_web = WEB_HOST + "vin_search";
    public static final String jisuanqi_web = WEB_HOST + "jisuanqi";
    public static final String exchange_rate_web = WEB_HOST + "exchange_rate";
    public static final String traffic_control_web = WEB_HOST + "traffic_control";
    public static final String pric_calc_web = WEB_HOST + "price_calc";

    //店铺统计、价格日志
    public static final String shop_statistics_web = WEB_HOST + "shop_statistics";
    public static final String price_log_web = WEB_HOST + "price_log";
}
