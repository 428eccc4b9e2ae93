/* Stand-in for the Mintegral SDK (com.mbridge.msdk), which the registry does not serve. It never serves an ad; only the members the app code names. */
package com.mbridge.msdk.config.dynamic.utils.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class b {
    public static void i(ImageView view, com.mbridge.msdk.video.dynview.shape.a shape) {
    }

    public static void b(Bitmap[] bitmaps, ImageView view) {
    }
}
