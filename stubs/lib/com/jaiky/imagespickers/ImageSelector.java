// Stand-in for ImagesPickers' ImageSelector (com.jaikydota.imagespickers), not served here: starts
// ImageSelectorActivity for the config's requestCode; the chosen paths land in the config's
// pathList before the caller's onActivityResult runs.
package com.jaiky.imagespickers;

import android.app.Activity;
import android.content.Intent;

public class ImageSelector {

    public static void open(Activity activity, ImageConfig config) {
        ImageSelectorActivity.config = config;
        activity.startActivityForResult(new Intent(activity, ImageSelectorActivity.class), config.getRequestCode());
    }
}
