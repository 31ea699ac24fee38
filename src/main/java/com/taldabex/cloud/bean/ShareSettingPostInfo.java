/*
 * Holds the share title, description text and cover image URL as a Serializable object with
 * setters only; no code here reads the fields back.
 */
package com.taldabex.cloud.bean;

import java.io.Serializable;

/**
 * 分享设置提交的标题、描述和封面图地址
 */
public class ShareSettingPostInfo implements Serializable {
    String share_title;
    String share_content;
    String share_image_url;

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public void setShare_content(String share_content) {
        this.share_content = share_content;
    }

    public void setShare_image_url(String share_image_url) {
        this.share_image_url = share_image_url;
    }
}
