package unnamed

import android.app.Activity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlin.coroutines.Continuation

/**
 * Background work of a screen. Kind 13: the device information figures are built again from each
 * battery state the repository reports (CoroutineTaskHandler label 2); a newer state cancels a
 * build still running.
 */
class BackgroundTask(val owner: Any?, val activity: Activity, completion: Continuation<*>?, val kind: Int) :
    suspend (CoroutineScope) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        // owner must be a DeviceInfoRepository, or the cast throws. The scope argument is not
        // used.
        val repository = owner as DeviceInfoRepository
        // collectLatest cancels the handler still running for the previous state as soon as a new
        // state arrives.
        repository.batteryState.collectLatest(
            CoroutineTaskHandler(repository, activity, null, 2) as suspend (Any?) -> Unit
        )
    }
}
