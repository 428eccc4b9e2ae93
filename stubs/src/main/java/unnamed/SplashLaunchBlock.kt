// Stand-in for a library internal that the decompiled unnamed/ScanTaskCoroutine names in kinds nothing in the app reaches:
// only the members it names.
package unnamed

import com.torteren.junk.cleaner.appszone.presentation.activity.SplashActivity

import kotlinx.coroutines.CoroutineScope

/** A block the splash launches. */
class SplashLaunchBlock(
    private val activity: SplashActivity,
    private val completion: Any?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    }
}
