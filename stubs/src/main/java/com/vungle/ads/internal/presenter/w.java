/* Stand-in for the Vungle (Liftoff Monetize) SDK, com.vungle:vungle-ads, which the registry does not serve. It never serves an ad; only the members the app code names. */
package com.vungle.ads.internal.presenter;

import android.content.DialogInterface;

/** The SDK's close-confirmation dialog listener. */
public class w {
    public static void a(w listener, DialogInterface dialog, int which) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
