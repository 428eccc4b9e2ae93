package unnamed

import com.torteren.junk.cleaner.appszone.presentation.activity.CleanedAnimationsActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The cleaning animation screen's three runs, launched from TaskDispatcher kind 14: clearing
 * notifications (CoroutineTask2 kind 3), the clean progress, and the uninstall progress.
 */
class NotiCleanTask(
    private val binding: ProgressBinding2,
    private val activity: CleanedAnimationsActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The kind is passed on unchanged; CoroutineTask2 picks the run from it.
        CoroutineTask2(binding, activity, kind).invoke(scope)
    }
}

/**
 * The uninstall progress run takes no kind and always runs the progress timer.
 */
class UninstallProgressTask(
    private val activity: CleanedAnimationsActivity,
    private val binding: ProgressBinding2,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        runProgressTimer(activity, binding)
    }
}
