/*
 * Reads every external image from the media store, newest first, and groups them into albums by
 * bucket name. The helper is a single shared instance and needs init with a context before use.
 * The first call to getImagesBucketList builds the albums and keeps them; later calls reuse them
 * unless refresh is true.
 */
package com.taldabex.cloud.utils.image;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.taldabex.cloud.bean.ImageItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 从系统媒体库读取图片，按相册（bucket）分组
 */
public class AlbumHelper {

    /**
     * Created lazily on the first getHelper call and shared from then on.
     */
    private static AlbumHelper instance;
    private Context context;
    //相册名 -> 相册，保持查询顺序
    private LinkedHashMap<String, ImageBucket> bucketMap = new LinkedHashMap<String, ImageBucket>();
    /**
     * Set only after a build finishes; it tells later calls whether they can skip the query.
     */
    private boolean hasBuildImagesBucketList = false;

    private AlbumHelper() {
    }

    public static AlbumHelper getHelper() {
        if (instance == null) {
            instance = new AlbumHelper();
        }
        return instance;
    }

    public void init(Context context) {
        // Must be called before getImagesBucketList, which uses this context for the query.
        this.context = context;
    }

    /**
     * @param refresh true重新查询媒体库，false时已查询过则直接用上次结果
     */
    public List<ImageBucket> getImagesBucketList(boolean refresh) {
        if (refresh || !hasBuildImagesBucketList) {
            buildImagesBucketList();
        }
        // Returns a new list each time, but the bucket objects inside it are shared and rebuilt on
        // refresh.
        return new ArrayList<ImageBucket>(bucketMap.values());
    }

    private void buildImagesBucketList() {
        // Clears old albums first so a refresh does not add the same images twice.
        bucketMap.clear();
        String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                columns, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String bucketName = cursor.getString(1);
                    // A null bucket name is allowed as a map key, so images without one still form
                    // a single album.
                    ImageBucket bucket = bucketMap.get(bucketName);
                    if (bucket == null) {
                        bucket = new ImageBucket();
                        bucket.bucketName = bucketName;
                        bucket.imageLists = new ArrayList<ImageItem>();
                        bucketMap.put(bucketName, bucket);
                    }
                    ImageItem imageItem = new ImageItem();
                    imageItem.setImagePath(cursor.getString(0));
                    bucket.imageLists.add(imageItem);
                    bucket.count++;
                }
            } finally {
                cursor.close();
            }
        }
        // Set even when the cursor is null, so later calls return an empty list until a refresh.
        hasBuildImagesBucketList = true;
    }
}
