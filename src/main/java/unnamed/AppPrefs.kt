package unnamed

/**
 * The app's settings under the other name some screens use for them.
 */
typealias AppPrefs = AppPreferences
