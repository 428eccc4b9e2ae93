/* Stand-in for the Mintegral SDK (com.mbridge.msdk), which the registry does not serve. It never serves an ad; only the members the app code names. */
package com.mbridge.msdk.config.dynamic.baseview.cusview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public class MoreOfferContainerView extends LinearLayout {
    public MoreOfferContainerView(Context context) {
        super(context);
    }

    public static void b(MoreOfferContainerView owner) {
    }

    public static void c(MoreOfferContainerView owner, View view) {
    }
}
