/*
 * Holds suspend helpers that screens run in coroutines: a fixed five-second percentage count that
 * ends by opening the result, a lifecycle-bound collector that feeds a fragment's view-model state
 * into its selection data, and a list-item binder.
 */
package unnamed

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.torteren.junk.cleaner.appszone.R
import com.torteren.junk.cleaner.appszone.presentation.activity.CleanedAnimationsActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest

suspend fun runProgressTimer(
    activity: CleanedAnimationsActivity,
    binding: ProgressBinding2
) {
    val x = binding.statusText as TextView

    // isBusy stays true for the whole count; if the coroutine is cancelled during a delay, the
    // reset and navigation below do not run.
    activity.isBusy = true
    x.visibility = View.VISIBLE
    x.text = activity.getString(
        if (activity.processName == "deep") R.string.delAPkFiles
        else R.string.uninstalling_apps
    )

    var i = 1
    // 100 steps of 50 ms, about 5 seconds, showing 1% through 100%.
    while (i < 101) {
        delay(50)
        (activity.binding.percentText as TextView).text = "$i%"
        i++
    }

    activity.isBusy = false
    activity.navigateToResult()
}


suspend fun collectCleanerFiles(
    fragment: CleanerFragment,
    index: Int,
    fileGroup: FileGroup
) {
    // Collects only while the view is at least RESUMED, restarting on each resume; collectLatest
    // cancels unfinished handling when a newer value arrives.
    fragment.viewModel.state
        .flowWithLifecycle(fragment.viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
        .collectLatest {
            fragment.updateSelectionData(it, index, fileGroup)
        }
}


suspend fun bindMixedItem(
    adapter: MixedContentAdapter,
    holder: ItemViewHolder,
    position: Int
) {
    // The cast throws ClassCastException when the item at this position is not a FileItem.
    val item = adapter.getItem(position) as FileItem
    holder.bind(item)
}
