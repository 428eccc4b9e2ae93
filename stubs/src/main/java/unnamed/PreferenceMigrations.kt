// Stand-in for a library internal that the decompiled unnamed/ScanTaskCoroutine names in kinds nothing in the app reaches:
// only the members it names.
package unnamed

/** Preference migration constants. */
object PreferenceMigrations {
    /** The marker set that means "migrate all keys"; it is compared by identity. */
    @JvmField
    val allKeysMarker: Set<String> = LinkedHashSet()
}
