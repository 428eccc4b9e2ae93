package unnamed

import android.app.ActivityManager
import android.content.Context
import com.torteren.junk.cleaner.appszone.presentation.activity.isSystemApp
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Base of a few small helper objects (the kind says which) and home of shared helpers: the result
 * checks of decompiled suspend bodies, the lifecycle scope lookup and the running-apps query.
 */
open class ResultUtils(@JvmField val kind: Int = 0) {

    companion object {
        /**
         * A resume value that carries a failure is rethrown; any other value passes.
         */
        @JvmStatic
        fun throwOnFailure(result: Any?) {
            // The failure is found by its class name, and its "exception" field is read
            // reflectively. Success values and null pass through untouched.
            if (result != null && result.javaClass.name == "kotlin.Result\$Failure") {
                val field = result.javaClass.getDeclaredField("exception")
                field.isAccessible = true
                throw field.get(result) as Throwable
            }
        }

        @JvmStatic
        fun rethrowIfFailure(result: Any?) = throwOnFailure(result)

        @JvmStatic
        fun scopeOf(owner: LifecycleOwner): CoroutineScope = owner.lifecycleScope

        /**
         * The apps behind the running processes, one entry per package: the first package of
         * each process, leaving out the ones isSystemApp names. These are the packages the process
         * manager stops.
         */
        @JvmStatic
        suspend fun getRunningProcesses(context: Context): List<AppEntry> = withContext(Dispatchers.IO) {
            // This runs on the IO dispatcher. A null process list counts as empty.
            val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val packageManager = context.packageManager
            val entries = ArrayList<AppEntry>()
            val seen = HashSet<String>()
            for (process in manager.runningAppProcesses ?: emptyList()) {
                // A process without packages is skipped.
                val packageName = process.pkgList?.firstOrNull() ?: continue
                // seen keeps one entry per package, even when several processes share it.
                if (isSystemApp(context, packageName) || !seen.add(packageName)) continue
                val info = packageManager.getApplicationInfo(packageName, 0)
                // A missing sourceDir gives an empty path. Such a file reports 0 for its size and
                // its modified time.
                val apk = File(info.sourceDir ?: "")
                entries.add(
                    AppEntry(
                        packageManager.getApplicationLabel(info).toString(),
                        packageName,
                        try { packageManager.getApplicationIcon(info) } catch (e: Exception) { null },
                        info.sourceDir ?: "",
                        true,
                        ArrayList<String>(),
                        apk.lastModified(),
                        apk.length(),
                        ""
                    )
                )
            }
            entries
        }
    }
}
