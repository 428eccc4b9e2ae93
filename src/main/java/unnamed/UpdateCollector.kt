package unnamed

import com.torteren.junk.cleaner.appszone.presentation.activity.dublicate_files_screen.FindDuplicateActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.media_loader_screen.MediaLoaderActivity

/**
 * Collector of a screen's one-off events; kind selects the screen. 3: the duplicate finder's clean
 * has finished, 5: the photo/video cleaner's clean has finished; both then open the result hub
 * (CleanupActionContinuation).
 */
class UpdateCollector(
    private val target: Any?,
    private val kind: Int,
) : suspend (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(value: Any?) {
        // The target must be the activity its kind names, or the cast throws.
        when (kind) {
            // value must be the Boolean the screen emits. Anything else throws ClassCastException.
            3 -> (CleanupActionContinuation(target as FindDuplicateActivity, null, 3) as suspend (Boolean) -> Any?)(value as Boolean)
            5 -> (CleanupActionContinuation(target as MediaLoaderActivity, null, 5) as suspend (Boolean) -> Any?)(value as Boolean)
            // Other kinds belong to the screens that create them.
            else -> {}
        }
    }
}
