/* Stand-in for Google User Messaging Platform (com.google.android.ump:user-messaging-platform), which the registry does not serve. Nothing requires consent here: the info update succeeds at once, no consent form is required or shown, and ads may be requested. */
package com.google.android.ump;

public class ConsentRequestParameters {
    private ConsentRequestParameters() {
    }

    public static class Builder {
        /**
         * Every setter's value is dropped here, unlike the SDK.
         */
        public Builder setTagForUnderAgeOfConsent(boolean tag) {
            return this;
        }

        public Builder setConsentDebugSettings(ConsentDebugSettings settings) {
            return this;
        }

        public Builder setAdMobAppId(String appId) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
