/* Stand-in for the Mintegral SDK (com.mbridge.msdk), which the registry does not serve. It never serves an ad; only the members the app code names. */
package com.mbridge.msdk.config.dynamic.baseview.cusview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public class SoundImageView extends ImageView {
    public SoundImageView(Context context) {
        super(context);
    }

    public static void b(SoundImageView owner, View view) {
    }
}
