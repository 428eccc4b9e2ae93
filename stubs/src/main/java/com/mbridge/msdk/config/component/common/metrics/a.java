/* Stand-in for the Mintegral SDK (com.mbridge.msdk), which the registry does not serve. It never serves an ad; only the members the app code names. */
package com.mbridge.msdk.config.component.common.metrics;

import com.mbridge.msdk.tracker.e;

public class a {
    public static boolean b(e event) {
        return false;
    }
}
