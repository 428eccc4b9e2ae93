package unnamed

import com.torteren.junk.cleaner.appszone.presentation.activity.AppManagerActivity
import kotlinx.coroutines.CoroutineScope

/**
 * The app manager's coroutine jobs, by kind: 0 loads the installed apps, 1 deletes the selected
 * APK files, 2 starts the loading animation, 3 scans storage for APK files.
 */
class AppManagerTask(
    private val activity: AppManagerActivity,
    private val completion: Any?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Every kind other than 0, 1 and 2 runs the APK scan.
        when (kind) {
            0 -> AppManagerLoadTask(0, activity)
            1 -> cleanupApks(activity)
            2 -> appManagerSetupLambda(1, activity)
            else -> AppFileScanCoroutine(activity).run(scope)
        }
    }
}
