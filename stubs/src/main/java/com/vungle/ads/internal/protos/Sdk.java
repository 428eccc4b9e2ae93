/* Stand-in for the Vungle (Liftoff Monetize) SDK, com.vungle:vungle-ads, which the registry does not serve. It never serves an ad; only the members the app code names. */
package com.vungle.ads.internal.protos;

public final class Sdk {
    private Sdk() {
    }

    public static final class SDKMetric {
        private SDKMetric() {
        }

        public enum SDKMetricType {
            UNKNOWN_METRIC_TYPE
        }
    }
}
