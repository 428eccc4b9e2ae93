package unnamed

/** Packages whose lock request was already handled while they stayed in the foreground. */
class AppLockRegistry {
    /**
     * This must be assigned before the first call, or any method throws because the lateinit field
     * is uninitialized.
     */
    lateinit var entries: HashMap<String, Long>

    fun register(packageName: String) {
        entries[packageName] = System.currentTimeMillis()
    }

    fun isRegistered(packageName: String): Boolean = entries.containsKey(packageName)

    /** Forgets every package but the one now in front. */
    fun clearExcept(packageName: String) {
        // retainAll on the key view removes the dropped entries from the map itself.
        entries.keys.retainAll(setOf(packageName))
    }

    companion object {
        @JvmField
        var instance: AppLockRegistry? = null
    }
}
