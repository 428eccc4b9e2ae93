package unnamed;

import com.google.firebase.analytics.FirebaseAnalytics;

/** Shared FirebaseAnalytics instance, created lazily by its users. */
public final class AnalyticsTracker {
    /**
     * Separate from AnalyticsHolder's fields; each holder is filled on its own.
     */
    public static FirebaseAnalytics firebaseAnalytics;

    private AnalyticsTracker() {
    }
}
