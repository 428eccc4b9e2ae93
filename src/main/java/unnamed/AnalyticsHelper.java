package unnamed;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Shared FirebaseAnalytics instance (used by the app-open ad manager); also the injected analytics
 * helper some screens hold.
 */
public class AnalyticsHelper {
    /**
     * Its own static field, separate from AnalyticsHolder's and AnalyticsTracker's.
     */
    public static FirebaseAnalytics firebaseAnalytics;
}
