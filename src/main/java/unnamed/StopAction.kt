package unnamed

import com.torteren.junk.cleaner.appszone.presentation.activity.media_loader_screen.MediaLoaderActivity

/**
 * "Stop" in the photo/video cleaner's delete-in-progress dialog: the progress stops and the result
 * hub opens with what was deleted.
 */
class StopAction(val activity: MediaLoaderActivity, val kind: Int) : () -> Unit {
    /**
     * A null dialog or job is skipped. The flag is cleared before openResults runs.
     */
    override fun invoke() {
        activity.deleteDialog?.dismiss()
        activity.viewModel.progressJob?.cancel()
        activity.isDeleteDialogNeeded = false
        activity.openResults()
    }
}
