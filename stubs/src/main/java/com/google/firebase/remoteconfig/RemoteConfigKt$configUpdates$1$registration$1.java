/* Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which the registry does not serve. There is no server to fetch from: every value is the in-app default the app sets with setDefaultsAsync (its R.xml defaults resource), read the way the SDK reads that XML. */
package com.google.firebase.remoteconfig;

import kotlinx.coroutines.channels.ProducerScope;

/**
 * The SDK's configUpdates flow listener. Without a server no update ever arrives, so there is
 * nothing to send into the flow.
 */
public final class RemoteConfigKt$configUpdates$1$registration$1 {
    private RemoteConfigKt$configUpdates$1$registration$1() {
    }

    public static void a(ProducerScope<? super ConfigUpdate> scope, ConfigUpdate update) {
    }
}
