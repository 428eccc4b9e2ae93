package unnamed

import kotlinx.coroutines.CoroutineScope

/** A screen that gathers ad consent: it holds the consent manager. */
typealias ConsentHost = BaseActivity

/**
 * What follows consent gathering (kind 1): with consent to request ads, online and not
 * subscribed, the ad SDKs are initialised; otherwise ads are switched off for the session
 * (AlbumLoadTask kind 1, the same start-up step).
 */
@Suppress("FunctionName")
fun ConsentFollowUpTask(host: ConsentHost, continuation: Any?, kind: Int): suspend CoroutineScope.() -> Unit = {
    AlbumLoadTask(host, null, kind).invokeSuspend(Unit)
}
