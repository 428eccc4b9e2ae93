/* Stand-in for the Vungle (Liftoff Monetize) SDK, com.vungle:vungle-ads, which the registry does not serve. It never serves an ad; only the members the app code names. */
package com.vungle.ads.internal;

import com.vungle.ads.internal.protos.Sdk;
import com.vungle.ads.internal.util.s;

/** The SDK's metrics client: nothing is sent. */
public final class AnalyticsClient {
    private AnalyticsClient() {
    }

    public static void b(Sdk.SDKMetric.SDKMetricType type, long value, s logEntry, String meta) {
    }
}
