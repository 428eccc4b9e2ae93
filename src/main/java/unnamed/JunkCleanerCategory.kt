package unnamed

import android.content.Context

/**
 * The junk categories the cleaner scans, built once per process: the splash builds it in the
 * background so the junk screen finds it ready.
 */
class JunkCleanerCategory private constructor(val context: Context) {

    val categories: List<JunkCategory> = JunkCategory.values().toList()

    companion object {
        @Volatile
        private var instance: JunkCleanerCategory? = null

        @JvmStatic
        fun getInstance(context: Context): JunkCleanerCategory =
            instance ?: synchronized(this) {
                // The application context is stored so the singleton does not hold on to the
                // calling activity.
                instance ?: JunkCleanerCategory(context.applicationContext).also { instance = it }
            }
    }
}
