/*
 * Deletes the file of each selected app entry and asks the media scanner to rescan its path. After
 * each deletion it runs a follow-up task on the activity's main dispatcher. When the loop reaches
 * the last entry, it replaces the shared selection list with an empty one and runs the setup
 * callback on the main dispatcher.
 */
package unnamed

import android.media.MediaScannerConnection
import com.torteren.junk.cleaner.appszone.presentation.activity.AppManagerActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.battery_screen.BatteryDrainingAppsActivity
import java.io.File
import kotlinx.coroutines.withContext

suspend fun cleanupApks(activity: AppManagerActivity) {
    var i = 0
    for (entry in BatteryDrainingAppsActivity.selectedApps) {
        val nextIndex = i + 1
        val file = File(entry.path)
        // Missing or unwritable files are skipped without notice, but they still count toward the
        // last-entry check; with three entries, nextIndex reaches 3 on the third pass.
        if (file.exists()) {
            if (file.canWrite()) {
                file.delete()
                MediaScannerConnection.scanFile(
                    activity,
                    arrayOf<String>(file.absolutePath),
                    arrayOf<String>(".apk"),
                    null
                )
                val dispatcher = activity.mainCoroutineDispatcher
                withContext(dispatcher) { CoroutineTask(activity, entry, null, 3).invokeSuspend(Result.success(Unit)) }
            }
        }
        // After the last entry, reset the selection and notify on the main dispatcher.
        if (nextIndex >= BatteryDrainingAppsActivity.selectedApps.size) {
            BatteryDrainingAppsActivity.selectedApps = ArrayList<AppEntry>()
            val dispatcher = activity.mainCoroutineDispatcher
            withContext(dispatcher) { appManagerSetupLambda(0, activity) }
        }
        i += 1
    }
}
