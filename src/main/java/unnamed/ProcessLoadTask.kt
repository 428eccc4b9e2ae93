package unnamed

import com.torteren.junk.cleaner.appszone.presentation.activity.ProcessManagerActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the process manager's running apps; kind 0 is the only one.
 */
class ProcessLoadTask(
    private val activity: ProcessManagerActivity,
    private val completion: Any?,
    private val kind: Int
) : suspend (CoroutineScope) -> List<AppEntry> {
    /**
     * getRunningProcesses moves to the IO dispatcher itself, so the calling scope's dispatcher
     * does not matter.
     */
    override suspend fun invoke(scope: CoroutineScope): List<AppEntry> =
        ResultUtils.getRunningProcesses(activity)
}
