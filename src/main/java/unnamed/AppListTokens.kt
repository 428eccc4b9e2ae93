package unnamed

import com.google.gson.reflect.TypeToken

/** Gson types of the app manager's list copies. */
class InstalledAppListToken : TypeToken<List<AppEntry>>()

/**
 * The subclass keeps the List<AppEntry> element type at runtime, so Gson can rebuild the entries.
 */
class ApkFileListToken : TypeToken<List<AppEntry>>()
