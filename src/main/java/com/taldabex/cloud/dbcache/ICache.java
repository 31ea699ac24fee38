/*
 * Contract for a response cache keyed by request URL. It stores JSON text with an expiry window
 * set by setCacheTime and turns JSON back into objects.
 */
package com.taldabex.cloud.dbcache;

import com.taldabex.cloud.dbcache.bean.CacheBean;
import com.taldabex.cloud.dbcache.bean.TimeType;

/**
 * 接口数据缓存，以url为key
 */
public interface ICache {

    /**
     * 缓存有效时长，超过后getData返回null
     */
    void setCacheTime(int time, TimeType timeType);

    /**
     * 没有缓存或已过期返回null
     */
    CacheBean getData(String url);

    /**
     * 以json保存，覆盖旧值
     */
    void saveData(String url, Object data);

    <T> T getObject(String json, Class<T> clazz);

    /**
     * Deletes the entry for the URL, so the next getData for it returns null.
     */
    void cleanData(String url);
}
