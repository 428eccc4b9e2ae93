/* Stand-in for the Vungle (Liftoff Monetize) SDK, com.vungle:vungle-ads, which the registry does not serve. It never serves an ad; only the members the app code names. */
package com.vungle.ads.internal.session;

/** The SDK's session store. */
public class b {
    public static void a(b owner, String value) {
    }
}
