/* Stand-in for the Mintegral SDK (com.mbridge.msdk), which the registry does not serve. It never serves an ad; only the members the app code names. */
package com.mbridge.msdk.out;

public final class MBridgeSDKFactory {
    private static com.mbridge.msdk.system.a sdk;

    private MBridgeSDKFactory() {
    }

    public static synchronized com.mbridge.msdk.system.a getMBridgeSDK() {
        if (sdk == null) {
            sdk = new com.mbridge.msdk.system.a();
        }
        return sdk;
    }
}
