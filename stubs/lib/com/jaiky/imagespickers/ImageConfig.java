// Stand-in for ImagesPickers' ImageConfig (com.jaikydota.imagespickers), not served here: the
// settings of one pick. The loader and the title/bar colors only served the library's own screen,
// which the stand-in replaces by the system picker, so they are not kept.
package com.jaiky.imagespickers;

import java.util.ArrayList;

public class ImageConfig {

    private final boolean mutiSelect;
    private final int maxSize;
    private final ArrayList<String> pathList;
    private final int requestCode;

    private ImageConfig(Builder builder) {
        mutiSelect = builder.mutiSelect;
        maxSize = builder.maxSize;
        pathList = builder.pathList;
        requestCode = builder.requestCode;
    }

    public boolean isMutiSelect() {
        return mutiSelect;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public ArrayList<String> getPathList() {
        return pathList;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public static class Builder {
        private boolean mutiSelect;
        private int maxSize = 9;
        private ArrayList<String> pathList = new ArrayList<>();
        private int requestCode = 1002;

        /**
         * The loader argument is dropped here. The library's Builder keeps it, and its picker
         * screen calls it to draw each thumbnail.
         */
        public Builder(ImageLoader imageLoader) {
        }

        public Builder steepToolBarColor(int color) {
            return this;
        }

        public Builder titleBgColor(int color) {
            return this;
        }

        public Builder titleSubmitTextColor(int color) {
            return this;
        }

        public Builder titleTextColor(int color) {
            return this;
        }

        public Builder mutiSelect() {
            mutiSelect = true;
            return this;
        }

        public Builder mutiSelectMaxSize(int maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public Builder pathList(ArrayList<String> pathList) {
            this.pathList = pathList;
            return this;
        }

        public Builder requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public ImageConfig build() {
            return new ImageConfig(this);
        }
    }
}
