/*
 * Stores cached responses in a local SQLite table, one row per URL. saveData serializes the object
 * with Gson and stamps the current time. getData returns the JSON only while its age is within
 * cacheTime. getObject parses JSON back into a type. Expired rows are not removed on read; they
 * stay until they are overwritten or cleanData deletes them.
 */
package com.taldabex.cloud.dbcache.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.taldabex.cloud.dbcache.ICache;
import com.taldabex.cloud.dbcache.bean.CacheBean;
import com.taldabex.cloud.dbcache.bean.TimeType;

/**
 * SQLite实现：表cache(url, data, save_time)
 */
public class ICacheImpl implements ICache {

    private static final String DB_NAME = "cache.db";
    private static final String TABLE = "cache";

    private CacheDbHelper dbHelper;
    /**
     * One shared Gson instance is used for both saveData and getObject, so the writing and reading
     * formats match.
     */
    private Gson gson = new Gson();
    //有效时长（毫秒），未设置时为0，读不到缓存
    private long cacheTime;

    public ICacheImpl(Context context) {
        dbHelper = new CacheDbHelper(context);
    }

    @Override
    public void setCacheTime(int time, TimeType timeType) {
        // The int is widened to long before multiplying, so large values don't overflow: 30 days
        // gives 2,592,000,000 ms, which is past the int range.
        cacheTime = time * timeType.getMillis();
    }

    @Override
    public CacheBean getData(String url) {
        // Reads the JSON and save time for the one row keyed by this URL; the primary key allows
        // at most one.
        Cursor cursor = dbHelper.getReadableDatabase().query(TABLE, new String[]{"data", "save_time"},
                "url = ?", new String[]{url}, null, null, null);
        try {
            // The check includes the limit. With a 5-minute window (300,000 ms), a row read
            // 300,000 ms after saving is returned, and one read at 300,001 ms gives null.
            if (cursor.moveToFirst() && System.currentTimeMillis() - cursor.getLong(1) <= cacheTime) {
                return new CacheBean(cursor.getString(0));
            }
            return null;
        } finally {
            // The cursor is closed in every case, including the early return.
            cursor.close();
        }
    }

    @Override
    public void saveData(String url, Object data) {
        ContentValues values = new ContentValues();
        values.put("url", url);
        // Gson writes a null object as the text "null".
        values.put("data", gson.toJson(data));
        values.put("save_time", System.currentTimeMillis());
        // The URL is the primary key, so REPLACE overwrites the old row and also restarts its
        // expiry clock.
        dbHelper.getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    @Override
    public <T> T getObject(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    @Override
    public void cleanData(String url) {
        dbHelper.getWritableDatabase().delete(TABLE, "url = ?", new String[]{url});
    }

    private static class CacheDbHelper extends SQLiteOpenHelper {

        CacheDbHelper(Context context) {
            super(context, DB_NAME, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // The URL primary key is what allows the insert-or-replace in saveData.
            db.execSQL("CREATE TABLE " + TABLE + " (url TEXT PRIMARY KEY, data TEXT, save_time INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
