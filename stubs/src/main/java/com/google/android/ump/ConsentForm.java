/* Stand-in for Google User Messaging Platform (com.google.android.ump:user-messaging-platform), which the registry does not serve. Nothing requires consent here: the info update succeeds at once, no consent form is required or shown, and ads may be requested. */
package com.google.android.ump;

import android.app.Activity;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }

    void show(Activity activity, OnConsentFormDismissedListener listener);
}
