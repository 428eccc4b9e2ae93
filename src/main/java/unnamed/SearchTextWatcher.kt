package unnamed

import android.text.Editable
import android.text.TextWatcher
import com.torteren.junk.cleaner.appszone.presentation.activity.NotificationBlockerActivity

/**
 * The notification blocker's search field: the apps page shows only the apps whose name contains
 * the typed text (any case); an empty text shows them all.
 */
class SearchTextWatcher(private val activity: NotificationBlockerActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // Before the apps page exists, typing filters nothing.
        val fragment = activity.appsManageFragment ?: return
        applyQuery(fragment, s?.toString() ?: "")
    }

    companion object {
        @JvmStatic
        fun applyQuery(fragment: NotificationBlockerFragment, query: String) {
            // A fragment that is not attached is left alone.
            if (!fragment.isAdded) return
            // Trimmed, so text made only of spaces counts as empty and shows every app.
            val trimmed = query.trim()
            // Always filters the full unblockedApps list, so deleting letters widens the result
            // again.
            val shown = if (trimmed.isEmpty()) fragment.unblockedApps
            else fragment.unblockedApps.filter { it.name.contains(trimmed, ignoreCase = true) }
            fragment.unBlockedAppsAdapter.updateItems(shown)
        }
    }
}
