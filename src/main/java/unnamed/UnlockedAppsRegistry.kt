package unnamed

/**
 * Locked packages the user let through with the right pattern. An entry lasts while the app stays
 * in the foreground; the lock service clears it when another app comes to the front.
 */
class UnlockedAppsRegistry {
    /**
     * Only get() assigns this. A registry built with the constructor throws on first use until
     * entries is set.
     */
    lateinit var entries: HashMap<String, Boolean>

    fun unlock(packageName: String) {
        entries[packageName] = true
    }

    /**
     * A package never unlocked, or since relocked, reads false.
     */
    fun isUnlocked(packageName: String): Boolean = entries[packageName] == true

    /** Relocks every package but the one now in front. */
    fun relockExcept(packageName: String) {
        // Keeps the front package's entry if it has one and drops the rest. It does not unlock
        // that package.
        entries.keys.retainAll(setOf(packageName))
    }

    companion object {
        @JvmField
        var instance: UnlockedAppsRegistry? = null

        /** The shared registry, created on first use. */
        @JvmStatic
        fun get(): UnlockedAppsRegistry {
            if (instance == null) {
                val registry = UnlockedAppsRegistry()
                registry.entries = HashMap()
                instance = registry
            }
            return instance!!
        }
    }
}
