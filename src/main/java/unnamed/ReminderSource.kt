package unnamed

/**
 * The notification blocker's list of blocked apps, kept in AppPreferences as one string of
 * package names each followed by ';' (such as "a.b;c.d;").
 */
class ReminderSource(@JvmField val preferences: AppPreferences) {

    /** The stored list, as written. */
    val appsList: String get() = preferences.getBlockedApps()

    /**
     * "a.b;c.d;" splits into "a.b", "c.d" and a trailing empty piece, which is dropped.
     */
    fun blockedPackages(): List<String> = appsList.split(";").filter { it.isNotEmpty() }

    /** Adds the package (semicolons removed) unless it is listed already. */
    fun addBlockedApp(packageName: String) {
        val name = packageName.replace(";", "")
        val current = blockedPackages()
        if (name in current) return
        preferences.setBlockedApps(appsList + name + ";")
    }

    fun removeBlocked(packageName: String) {
        val name = packageName.replace(";", "")
        // The whole string is rewritten. Removing "a" from "a;b;" stores "b;".
        preferences.setBlockedApps(blockedPackages().filter { it != name }.joinToString("") { "$it;" })
    }
}
