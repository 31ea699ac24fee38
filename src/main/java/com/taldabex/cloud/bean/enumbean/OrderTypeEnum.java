/*
 * Lists the two order list tabs: payments and sold cars.
 */
package com.taldabex.cloud.bean.enumbean;

/**
 * 订单列表的两个标签：付款列表、已售列表
 */
public enum OrderTypeEnum {
    paymentList,
    soldList
}
