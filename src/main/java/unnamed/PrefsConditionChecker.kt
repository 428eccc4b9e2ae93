/*
 * Reports whether a named SharedPreferences file holds any of a key set, but only after a suspend
 * predicate on the receiver passes.
 */
package unnamed

import android.content.Context

class PrefsConditionChecker(
    private val context: Context,
    private val prefsName: String,
    keys: Set<String>,
    private val predicate: suspend Any?.() -> Boolean,
    private val fallback: ConditionFallback
) {
    // null means every stored preference counts
    private val keys = keys
        .takeUnless { it === KeySetDefaults.ALL_KEYS }
        ?.toCollection(LinkedHashSet<String>())
    /**
     * Opened on first use, without locking.
     */
    private val prefs by lazy(LazyThreadSafetyMode.NONE) { context.getSharedPreferences(prefsName, Context.MODE_PRIVATE) }
    suspend fun Any?.hasMatchingPrefs(): Boolean {
        if (!predicate()) return false
        val requiredKeys = keys
        // With ALL_KEYS any stored entry matches; otherwise one present key is enough, e.g. keys
        // {a, b} with only b stored gives true.
        return if (requiredKeys == null) {
            prefs.all.isNotEmpty()
        } else {
            val prefsMap = prefs
            requiredKeys.any { prefsMap.contains(it) }
        }
    }
}
