package unnamed

import com.torteren.junk.cleaner.appszone.presentation.activity.media_loader_screen.MediaLoaderActivity

/**
 * The photo/video cleaner's answer to the app-wide state events: it observes them only so they
 * are tied to the screen's lifecycle and does nothing with the value.
 */
class LoaderCallback(val activity: MediaLoaderActivity, val kind: Int) : (Any?) -> Unit {
    /**
     * The body is empty, so the value is ignored and only the observation counts.
     */
    override fun invoke(value: Any?) {
    }
}
