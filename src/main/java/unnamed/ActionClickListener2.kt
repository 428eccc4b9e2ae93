package unnamed

import android.view.View
import com.torteren.junk.cleaner.appszone.R
import com.torteren.junk.cleaner.appszone.presentation.activity.large_file_screen.LargeFileActivity

/**
 * Clicks of the large-files screen by kind: 0 images, 1 documents, 5 audio and 6 videos select or
 * unselect the whole category; 2 is back; 3 is the empty state's button; 4 is the delete bar, which
 * asks before the selection is deleted (with nothing found it only closes the screen).
 */
class ActionClickListener2(val activity: LargeFileActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val viewModel = activity.viewModel
        when (kind) {
            0 -> viewModel.onAction(FilterKindAction(FilterKind.Image))
            1 -> viewModel.onAction(FilterKindAction(FilterKind.Document))
            5 -> viewModel.onAction(FilterKindAction(FilterKind.Audio))
            6 -> viewModel.onAction(FilterKindAction(FilterKind.Video))
            2 -> activity.handleBackPress()
            3 -> activity.finish()
            4 -> {
                val state = viewModel.scanState.value
                // Nothing found at all: the bar only closes the screen.
                if (state.totalSize <= 0L) {
                    activity.finish()
                    return
                }
                // Files found but none selected: the tap is ignored.
                if (state.selectedSize() <= 0L) return
                // Only selected files are counted. For example, 3 selected gives "(3 files) " in
                // front of the message.
                val count = state.collectResultFiles().count { it.isSelected }
                // Deletion runs only through ActionRunner kind 5, the dialog's confirm action.
                ContinuationKeys.showConfirmDialog(
                    activity,
                    "(" + count + " files) " + activity.getString(R.string.files_delete_msg),
                    activity.getString(R.string.clean_large_files),
                    activity.getString(R.string.delete),
                    activity.getString(R.string.cancel),
                    R.drawable.img_delete_dialog,
                    ActionRunner(activity, 5),
                    SimpleCallback(0),
                )
            }
        }
    }
}
