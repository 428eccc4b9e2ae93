package unnamed

import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** Actions on a row of the app locker's locked-apps tab. */
object ScanDialogManager {

    /**
     * Unlocks the tapped app (it goes back to the all-apps tab and leaves the LockedApps table),
     * then runs onRefresh so the row leaves the list.
     */
    fun onItemCClick(item: AppInfo, itemView: View, onRefresh: () -> Unit, activity: Activity) {
        // Throws ClassCastException when the activity is not a FragmentActivity.
        val owner = activity as FragmentActivity
        // Scoped to the activity, so every caller on this activity gets the same MonitorJob.
        val viewModel = ViewModelProvider(owner)[MonitorJob::class.java]
        val index = viewModel.stateFlow.value.lockedAppsList.indexOfFirst { it.packageName == item.packageName }
        // An app that is no longer in the locked list does nothing, and no refresh runs.
        if (index == -1) return
        viewModel.viewModelScope.launch {
            // onRefresh runs only after the unlock returns, so the list is redrawn without the
            // app.
            appLockToggleCoroutine(false, viewModel, index)
            onRefresh()
        }
    }
}
