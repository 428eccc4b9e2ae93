/* Stand-in for the Mintegral SDK (com.mbridge.msdk), which the registry does not serve. It never serves an ad; only the members the app code names. */
package com.mbridge.msdk.config.dynamic.baseview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/** A view of the SDK's dynamic ad templates. */
public class ComponentImageView extends ImageView {
    public ComponentImageView(Context context) {
        super(context);
    }

    /** Its click handler. */
    public static void a(ComponentImageView owner, View view) {
    }
}
