/* Stand-in for the Mintegral SDK (com.mbridge.msdk), which the registry does not serve. It never serves an ad; only the members the app code names. */
package com.mbridge.msdk.config.dynamic.baseview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/** A view of the SDK's dynamic ad templates. */
public class ComponentTextView extends TextView {
    public ComponentTextView(Context context) {
        super(context);
    }

    /** Its click handler. */
    public static void a(ComponentTextView owner, View view) {
    }
}
