// Stand-in for Umeng share's UMImage (com.umeng.umsdk:share-core), not served here: a thumbnail
// given by URL or by drawable resource.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private String url;
    private int resId;

    public UMImage(Context context, String url) {
        this.url = url;
    }

    public UMImage(Context context, int resId) {
        this.resId = resId;
    }
}
