/* Stand-in for the Mintegral SDK (com.mbridge.msdk), which the registry does not serve. It never serves an ad; only the members the app code names. */
package com.mbridge.msdk.config.component.info.provider.subprovider;

public class a {
    public static void a(a owner, com.mbridge.msdk.config.component.info.provider.listener.a listener) {
    }
}
