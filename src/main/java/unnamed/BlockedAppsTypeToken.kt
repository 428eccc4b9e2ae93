package unnamed

import com.google.gson.reflect.TypeToken

/** The Gson type of the notification blocker's app list, for its deep copies. */
class BlockedAppsTypeToken : TypeToken<List<AppEntry>>()
