package unnamed

import android.app.Activity

/**
 * Collector of a screen's state flow: each state is handed to the CoroutineTaskHandler body of
 * the same kind (5 the duplicate finder, 6 the large files, 7 the app locker, 8 the photo/video
 * cleaner), with the screen's views as owner and the screen as host.
 */
class CollectBlock(
    private val owner: Any?,
    private val host: Any?,
    private val completion: Any?,
    private val kind: Int,
) : suspend (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(value: Any?) {
        // A fresh body is built for every collected value; host must be an Activity or the cast
        // throws.
        val body = CoroutineTaskHandler(owner, host as Activity, null, kind) as suspend (Any?) -> Any?
        body(value)
    }
}
