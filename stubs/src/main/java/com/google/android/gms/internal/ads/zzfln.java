/* Stand-in for Google Mobile Ads (AdMob, com.google.android.gms:play-services-ads), which the registry does not serve in a version with this API. Only the members the app code names; nothing here is ever called with a served ad. */
package com.google.android.gms.internal.ads;

/** The SDK's internal failure wrapper. */
public class zzfln extends RuntimeException {
    public zzfln(Throwable cause) {
        super(cause);
    }

    public zzfln(String message) {
        super(message);
    }
}
