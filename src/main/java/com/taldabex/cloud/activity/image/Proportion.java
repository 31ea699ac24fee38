/*
 * Fixed width-to-height pairs, all positive, that both clip views divide by when sizing the crop
 * frame.
 */
package com.taldabex.cloud.activity.image;

/**
 * 图片裁剪比例(宽:高)，以name()在Intent里传递
 */
public enum Proportion {
    WIDTH_HEIGHT_DEFAULT(1, 1),
    WIDTH_HEIGHT_CAR_IMG_5_4(5, 4);

    private final int width;
    private final int height;

    Proportion(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
