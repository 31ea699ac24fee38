/*
 * Defines the cache time units and their length in milliseconds.
 */
package com.taldabex.cloud.dbcache.bean;

/**
 * 缓存时长单位
 */
public enum TimeType {
    /**
     * One minute is 60,000 ms.
     */
    minute(60 * 1000L),
    day(24 * 60 * 60 * 1000L);

    private final long millis;

    TimeType(long millis) {
        this.millis = millis;
    }

    public long getMillis() {
        return millis;
    }
}
