package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope

/** Kind 1: the remove button of a hidden notification row deletes that notification. */
class NotificationItemCallback(private val fragment: HiddenNotificationsFragment, private val kind: Int) : (TaskArgs) -> Unit {
    override fun invoke(item: TaskArgs) {
        // The delete runs on IO and is cancelled with the fragment's lifecycle; kind is not read.
        fragment.lifecycleScope.launch(Dispatchers.IO) {
            (fragment.viewModel ?: notificationRepository()).notificationBlockerDao.delete(item)
        }
    }
}
