/*
 * Converts and combines prices held as decimal strings, moving between whole yuan and the 万 (ten
 * thousand) display unit with BigDecimal, so no binary float rounding enters until
 * formatPriceRawFloat. A quoted price is floor × (1 + ratio) + increase. calculatePrice and
 * calculateRawPrice show it in 万, createOrderPrice shows it in yuan, and calculateOriginalPrice
 * recovers the increase from a 万 price. Each method turns an empty argument into zero. A null
 * argument fails on isEmpty, and a non-numeric string throws NumberFormatException from the
 * BigDecimal constructor.
 */
package com.taldabex.cloud.utils;

import java.math.BigDecimal;

/**
 * 类描述: 前台价格显示公式转换类
 */

public class StringUtils {

    /**
     * @param floorPrice  基准价
     * @param Ratio       上浮比例
     * @param incressMent 加价金额
     */
    public static String calculatePrice(String floorPrice, String Ratio, String incressMent) {
        BigDecimal ra, floor, increase;
        if (Ratio.isEmpty()) {
            ra = new BigDecimal("0");
        } else {
            ra = new BigDecimal(Ratio);
        }


        if (floorPrice.isEmpty()) {
            floor = new BigDecimal("0");
        } else {
            floor = new BigDecimal(floorPrice);
        }

        if (incressMent.isEmpty()) {
            increase = new BigDecimal("0");
        } else {
            increase = new BigDecimal(incressMent);
        }

        // Example: floor "200000", ratio "0.05" and increase "3000" give 200000 × 1.05 + 3000 =
        // 213000 yuan, shown below as "21.30万".
        BigDecimal priceResault = floor.multiply(ra.add(new BigDecimal("1"))).add(increase);
        // Dividing by 10000 always ends in a finite decimal, so divide without a rounding mode
        // cannot throw here. setScale then rounds half up to two places, e.g. 213456 becomes
        // 21.35.
        BigDecimal originalPrice = priceResault.divide(new BigDecimal("10000"));
        originalPrice = originalPrice.setScale(2, BigDecimal.ROUND_HALF_UP);


        return originalPrice + "万";
    }

    /**
     * 元转万元，并只显示两位小数点
     */
    public static String calculateRawPrice(String floorPrice, String Ratio, String incressMent) {
        BigDecimal ra, floor, increase;
        if (Ratio.isEmpty()) {
            ra = new BigDecimal("0");
        } else {
            ra = new BigDecimal(Ratio);
        }


        if (floorPrice.isEmpty()) {
            floor = new BigDecimal("0");
        } else {
            floor = new BigDecimal(floorPrice);
        }

        if (incressMent.isEmpty()) {
            increase = new BigDecimal("0");
        } else {
            increase = new BigDecimal(incressMent);
        }

        // Same formula as calculatePrice, but the 万 figure is returned without the unit, e.g.
        // "21.30", so it can be parsed back as a number.
        BigDecimal priceResault = floor.multiply(ra.add(new BigDecimal("1"))).add(increase);
        BigDecimal originalPrice = priceResault.divide(new BigDecimal("10000"));
        originalPrice = originalPrice.setScale(2, BigDecimal.ROUND_HALF_UP);


        return originalPrice + "";
    }

    /**
     * @param floorPrice  基准价
     * @param Ratio       上浮比例
     * @param incressMent 加价金额
     */
    public static String createOrderPrice(String floorPrice, String Ratio, String incressMent) {
        BigDecimal ra, floor, increase;
        if (Ratio.isEmpty()) {
            ra = new BigDecimal("0");
        } else {
            ra = new BigDecimal(Ratio);
        }


        if (floorPrice.isEmpty()) {
            floor = new BigDecimal("0");
        } else {
            floor = new BigDecimal(floorPrice);
        }

        if (incressMent.isEmpty()) {
            increase = new BigDecimal("0");
        } else {
            increase = new BigDecimal(incressMent);
        }

        BigDecimal priceResault = floor.multiply(ra.add(new BigDecimal("1"))).add(increase);
        // Stays in yuan and rounds to a whole number, e.g. floor "199999.5" with an empty ratio
        // and increase gives "200000".
        BigDecimal originalPrice = priceResault.setScale(0, BigDecimal.ROUND_HALF_UP);

        return originalPrice + "";
    }

    public static String formatPrice(String price) {
        BigDecimal priceBigDecimal;
        if (price.isEmpty()) {
            priceBigDecimal = new BigDecimal("0");
        } else {
            priceBigDecimal = new BigDecimal(price);
        }

        // Takes a yuan amount only: "213000" becomes "21.30万".
        BigDecimal originalPrice = priceBigDecimal.divide(new BigDecimal("10000"));
        originalPrice = originalPrice.setScale(2, BigDecimal.ROUND_HALF_UP);
        return originalPrice + "万";
    }

    /**
     * 获取毛价
     */
    public static String calculateOriginalPrice(String floorPrice, String Ratio, String price) {
        BigDecimal ra, priceRaw, floor;
        if (Ratio.isEmpty()) {
            ra = new BigDecimal("0");
        } else {
            ra = new BigDecimal(Ratio);
        }


        if (price.isEmpty()) {
            priceRaw = new BigDecimal("0");
        } else {
            // price arrives in 万 and is scaled to yuan here so it matches floorPrice. An empty
            // price stays 0, which makes the result negative for any positive floor.
            priceRaw = new BigDecimal(price).multiply(new BigDecimal("10000"));
        }


        if (floorPrice.isEmpty()) {
            floor = new BigDecimal("0");
        } else {
            floor = new BigDecimal(floorPrice);
        }

        // Inverse of calculatePrice: price "21.3", floor "200000" and ratio "0.05" give 213000 −
        // 210000 = "3000", the increase in yuan.
        BigDecimal priceResault = priceRaw.subtract(floor.multiply(ra.add(new BigDecimal("1"))));
        BigDecimal originalPrice = priceResault.setScale(0, BigDecimal.ROUND_HALF_UP);
        return originalPrice + "";
    }

    /**
     * 将万元显示转化为底层属性
     */
    public static String formatRawPrice(String price) {
        BigDecimal priceBigDecimal;
        if (price.isEmpty()) {
            priceBigDecimal = new BigDecimal("0");
        } else {
            priceBigDecimal = new BigDecimal(price);
        }

        // Converts 万 to yuan rounded to whole yuan: "21.3" gives "213000", and "0.00005" gives
        // "1".
        BigDecimal originalPrice = priceBigDecimal.multiply(new BigDecimal("10000"));
        originalPrice = originalPrice.setScale(0, BigDecimal.ROUND_HALF_UP);
        return originalPrice + "";
    }

    public static float formatPriceRawFloat(String price) {
        BigDecimal priceBigDecimal;
        if (price.isEmpty()) {
            priceBigDecimal = new BigDecimal("0");
        } else {
            priceBigDecimal = new BigDecimal(price);
        }
        BigDecimal originalPrice = priceBigDecimal.divide(new BigDecimal("10000"));
        originalPrice = originalPrice.setScale(2, BigDecimal.ROUND_HALF_UP);
        // The rounded 万 value passes through its string form into a float, so "213000" becomes
        // 21.3f and precision is limited to what a float can hold.
        return Float.parseFloat(originalPrice + "");
    }

    /**
     * add操作
     */
    public static String formatAdd(String price, String increase) {
        BigDecimal priceString, increas;

        if (price.isEmpty()) {
            priceString = new BigDecimal("0");
        } else {
            priceString = new BigDecimal(price);
        }

        if (increase.isEmpty()) {
            increas = new BigDecimal("0");
        } else {
            increas = new BigDecimal(increase);
        }
        // increase is in yuan and price is in 万. The increase is rounded to two 万 places before
        // adding, so "21.30" plus "1234" gives 21.30 + 0.12 = "21.42".
        increas = increas.divide(new BigDecimal(10000)).setScale(2, BigDecimal.ROUND_HALF_UP);

        priceString = priceString.add(increas).setScale(2, BigDecimal.ROUND_HALF_UP);
        return priceString.setScale(2, BigDecimal.ROUND_HALF_UP) + "";
    }

    /**
     * Scales price by 1 + increaseRatio/100. Because that fraction is rounded to three places, a
     * ratio of 5.55 becomes 0.056 rather than 0.0555.
     */
    public static String formatAdd100(String price, String increaseRatio) {
        BigDecimal priceString, increas;

        if (price.isEmpty()) {
            priceString = new BigDecimal("0");
        } else {
            priceString = new BigDecimal(price);
        }

        if (increaseRatio.isEmpty()) {
            increas = new BigDecimal("0");
        } else {
            increas = new BigDecimal(increaseRatio);
        }
        // increaseRatio is a percent with one decimal, so 5.5 becomes 0.055 and "100" gives "105.50".
        increas = increas.divide(new BigDecimal(100)).setScale(3, BigDecimal.ROUND_HALF_UP);
        increas = increas.add(new BigDecimal("1"));

        priceString = priceString.multiply(increas).setScale(2, BigDecimal.ROUND_HALF_UP);
        return priceString.setScale(2, BigDecimal.ROUND_HALF_UP) + "";
    }

    /**
     * Adds two amounts already in the same unit and rounds to two places, so "21.305" plus ""
     * gives "21.31".
     */
    public static String formatPriceAdd(String price, String increase) {
        BigDecimal priceString, increas;
        if (price.isEmpty()) {
            priceString = new BigDecimal("0");
        } else {
            priceString = new BigDecimal(price);
        }

        if (increase.isEmpty()) {
            increas = new BigDecimal("0");
        } else {
            increas = new BigDecimal(increase);
        }

        priceString = priceString.add(increas).setScale(2, BigDecimal.ROUND_HALF_UP);
        return priceString.setScale(2, BigDecimal.ROUND_HALF_UP) + "";
    }

    /**
     * Subtracts increase from price with no floor at zero, so "1.00" minus "2.5" gives "-1.50".
     */
    public static String formatPriceMinus(String price, String increase) {
        BigDecimal priceString, increas;
        if (price.isEmpty()) {
            priceString = new BigDecimal("0");
        } else {
            priceString = new BigDecimal(price);
        }

        if (increase.isEmpty()) {
            increas = new BigDecimal("0");
        } else {
            increas = new BigDecimal(increase);
        }

        priceString = priceString.subtract(increas).setScale(2, BigDecimal.ROUND_HALF_UP);
        return priceString.setScale(2, BigDecimal.ROUND_HALF_UP) + "";
    }

}
