/*
 * Serializable holder for one image path with a getter and setter.
 */
package com.taldabex.cloud.bean;

import java.io.Serializable;

/**
 * 相册中的一张图片，imagePath为本地文件路径
 */
public class ImageItem implements Serializable {
    String imagePath;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
