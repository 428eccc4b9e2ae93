/*
 * Works in two steps. First it builds the list's adapter on the main thread and hangs it on the
 * fragment. Then it collects the table's rows for as long as the fragment's view lives, redrawing
 * the count and either the list or the empty view on each emission.
 */
package unnamed

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torteren.junk.cleaner.appszone.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

/**
 * Shows the hidden notifications page from the NotificationModel table and follows its changes:
 * the count, the list (newest first), or the empty view when nothing was hidden.
 */
class NotificationListCollector(
    private val fragment: HiddenNotificationsFragment,
    private val binding: Any?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // When the fragment has no repository yet, the app component's one is stored on it so
        // later callers reuse it.
        val repository = fragment.viewModel ?: notificationRepository().also { fragment.viewModel = it }
        val adapter = withContext(Dispatchers.Main) {
            // With no view this block yields null, and invoke returns without collecting anything.
            val root = fragment.view ?: return@withContext null
            val recycler = root.findViewById<RecyclerView>(R.id.notificationsRecycler)
            val adapter = HiddenNotificationsAdapter(fragment.clickListener)
            fragment.notificationsAdapter = adapter
            recycler.layoutManager = LinearLayoutManager(fragment.requireContext())
            recycler.adapter = adapter
            adapter
        } ?: return
        withContext(Dispatchers.Main) {
            // flowOn moves the table query to the IO pool while the collect body stays on the main
            // thread. flowWithLifecycle with CREATED collects only while the view lifecycle is at
            // least created, so collection ends once the view is destroyed.
            repository.notificationBlockerDao.getAllFlow()
                .flowOn(Dispatchers.IO)
                .flowWithLifecycle(fragment.viewLifecycleOwner.lifecycle, Lifecycle.State.CREATED)
                .collect { notifications ->
                    fragment.notifications = ArrayList<Any>(notifications)
                    // The rows are stored on the fragment before this check, so they stay current
                    // even when the view is gone and the redraw is skipped.
                    val root = fragment.view ?: return@collect
                    adapter.submit(notifications)
                    root.findViewById<TextView>(R.id.countTv).text =
                        " ${notifications.size} ${fragment.getString(R.string.notifications_available)}"
                    // Exactly one of the two containers shows: for example, 0 rows makes
                    // noNotifications visible and hides withNotification.
                    val empty = notifications.isEmpty()
                    root.findViewById<View>(R.id.noNotifications).visibility = if (empty) View.VISIBLE else View.GONE
                    root.findViewById<View>(R.id.withNotification).visibility = if (empty) View.GONE else View.VISIBLE
                }
        }
    }
}
