// Stand-in for ImagesPickers' ImageLoader (com.jaikydota.imagespickers), not served here: the
// app's loader for thumbnails (the stand-in picker uses the system picker and shows none itself).
package com.jaiky.imagespickers;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(Context context, String path, ImageView imageView);
}
