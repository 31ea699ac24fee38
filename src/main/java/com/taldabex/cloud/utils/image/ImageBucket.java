/*
 * Holds a named group of image items with a count field; all fields are public and are set
 * directly by whoever fills the bucket.
 */
package com.taldabex.cloud.utils.image;

import com.taldabex.cloud.bean.ImageItem;

import java.util.List;

/**
 * 封装图库
 */
public class ImageBucket {
    /**
     * 用于保存同一类的图片文件
     */
    public List<ImageItem> imageLists;

    public int count = 0;
    public String bucketName;

}
