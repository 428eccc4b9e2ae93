/* Stand-in for the Vungle (Liftoff Monetize) SDK, com.vungle:vungle-ads, which the registry does not serve. It never serves an ad; only the members the app code names. */
package com.vungle.ads.internal.ui.view;

import android.view.View;

/** The SDK's ad view click handler. */
public class n {
    public static void a(n owner, View view) {
    }
}
