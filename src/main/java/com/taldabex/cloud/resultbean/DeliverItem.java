/*
 * Holds one delivery photo entry: its id, image URL and formatted creation time.
 */
package com.taldabex.cloud.resultbean;

import java.io.Serializable;

/**
 * 交车图片列表中的一项
 */
public class DeliverItem implements Serializable {
    String id;
    String imageUrl;
    String createTimeFormat;

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getCreateTimeFormat() {
        return createTimeFormat;
    }
}
