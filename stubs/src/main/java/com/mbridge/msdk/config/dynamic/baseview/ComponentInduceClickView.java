/* Stand-in for the Mintegral SDK (com.mbridge.msdk), which the registry does not serve. It never serves an ad; only the members the app code names. */
package com.mbridge.msdk.config.dynamic.baseview;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/** A view of the SDK's dynamic ad templates. */
public class ComponentInduceClickView extends FrameLayout {
    public ComponentInduceClickView(Context context) {
        super(context);
    }

    /** Its click handler. */
    public static void a(ComponentInduceClickView owner, View view) {
    }
}
