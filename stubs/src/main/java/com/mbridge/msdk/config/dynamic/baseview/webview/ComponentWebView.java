/* Stand-in for the Mintegral SDK (com.mbridge.msdk), which the registry does not serve. It never serves an ad; only the members the app code names. */
package com.mbridge.msdk.config.dynamic.baseview.webview;

import android.view.View;

/** The SDK's template web view. */
public class ComponentWebView {
    public static void a(ComponentWebView owner, View view) {
    }
}
