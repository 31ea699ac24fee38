/*
 * Holds one cell of a statistics view: a date label and a count, both as text.
 */
package com.taldabex.cloud.resultbean;

import java.io.Serializable;

/**
 * 统计详情中的一格：日期（或"今天"/"本周"/"本月"）和数量
 */
public class DayViewItemInfo implements Serializable {
    String data_date;
    String data_count;

    public String getData_date() {
        return data_date;
    }

    public String getData_count() {
        return data_count;
    }
}
