/* Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which the registry does not serve. There is no server to fetch from: every value is the in-app default the app sets with setDefaultsAsync (its R.xml defaults resource), read the way the SDK reads that XML. */
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigException extends Exception {
    public FirebaseRemoteConfigException(String message) {
        super(message);
    }
}
