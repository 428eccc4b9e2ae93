/* Stand-in for the Mintegral SDK (com.mbridge.msdk), which the registry does not serve. It never serves an ad; only the members the app code names. */
package com.mbridge.msdk.config.component.style;

public class StyleCpt {
    public static void g(StyleCpt owner) {
    }
}
