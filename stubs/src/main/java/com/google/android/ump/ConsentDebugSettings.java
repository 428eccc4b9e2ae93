/* Stand-in for Google User Messaging Platform (com.google.android.ump:user-messaging-platform), which the registry does not serve. Nothing requires consent here: the info update succeeds at once, no consent form is required or shown, and ads may be requested. */
package com.google.android.ump;

import android.content.Context;

public class ConsentDebugSettings {
    private ConsentDebugSettings() {
    }

    public static class Builder {
        public Builder(Context context) {
        }

        /**
         * Both setters ignore their argument here, unlike the SDK.
         */
        public Builder setDebugGeography(int debugGeography) {
            return this;
        }

        public Builder addTestDeviceHashedId(String hashedId) {
            return this;
        }

        public ConsentDebugSettings build() {
            return new ConsentDebugSettings();
        }
    }
}
