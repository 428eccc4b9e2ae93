/*
 * Deletes migrated entries from a migrator's SharedPreferences, or every entry when no key list is
 * set, then deletes the preferences file once nothing is left in it.
 */
package unnamed

object PreferenceCleanup {
  suspend fun PreferenceMigrator.clearSourcePrefs() {
    val prefs = sharedPreferences.value.edit()
    when (val keysToMigrate = _prefsKeysToMigrate) {
      null -> prefs.clear()
      else -> keysToMigrate.forEach { key -> prefs.remove(key) }
    }
    // If the commit fails, the method stops here, so the file and the key list are left as they
    // were.
    if (!prefs.commit()) {
      "Unable to delete migrated keys from SharedPreferences.".throwIO()
      return
    }

    // Once no entries are left, the preferences file itself is removed.
    if (sharedPreferences.value.all.isEmpty()) {
      val name = fileName
      if (name != null) {
        context.deleteSharedPreferenceFile(name)
      }
    }
    _prefsKeysToMigrate?.clear()
  }

  suspend fun runAction(action: SuspendAction): Any? = action.invoke()

}
