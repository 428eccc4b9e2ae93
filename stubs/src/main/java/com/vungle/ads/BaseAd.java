/* Stand-in for the Vungle (Liftoff Monetize) SDK, com.vungle:vungle-ads, which the registry does not serve. It never serves an ad; only the members the app code names. */
package com.vungle.ads;

public abstract class BaseAd {
    public abstract String getPlacementId();
}
