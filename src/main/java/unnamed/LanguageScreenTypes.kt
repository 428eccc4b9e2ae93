package unnamed

/** The app-wide objects under the names the language screen's injection uses for them. */
typealias PreferenceManager = AppPreferences
/**
 * These are aliases only, so either name refers to the same class.
 */
typealias SubscriptionHelper = SubscriptionBillingManager
typealias NetworkHelper = ConnectivityRepository
