package unnamed

/**
 * In-memory record of the apps locked in this process (package name to its lock code), kept
 * beside the LockedApps table so the lock service sees a new lock at once.
 */
class LockPasswordStore {
    /**
     * This must be assigned before its first read, or lateinit throws.
     */
    lateinit var passwords: HashMap<String, String>

    companion object {
        @JvmField
        var instance: LockPasswordStore? = null
    }
}
