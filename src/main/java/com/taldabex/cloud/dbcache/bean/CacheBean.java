/*
 * Holds one cached entry's JSON text, unparsed.
 */
package com.taldabex.cloud.dbcache.bean;

/**
 * 一条缓存：data为json
 */
public class CacheBean {
    private String data;

    public CacheBean(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
