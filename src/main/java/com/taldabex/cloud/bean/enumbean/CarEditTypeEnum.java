/*
 * Lists the two actions for a car: delete it, or take it off sale.
 */
package com.taldabex.cloud.bean.enumbean;

/**
 * 车辆详情页的删除/下架操作
 */
public enum CarEditTypeEnum {
    carDELETE,
    carINACTIVE
}
