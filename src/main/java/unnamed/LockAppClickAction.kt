/*
 * Handles a lock-app click for one list position. Any non-zero kind clears ArrayChecks.enabled and
 * asks the fragment for overlay permission, passing a kind 0 action for the same owner and
 * position. Kind 0 prepares the fragment, logs a click event and launches the view model's lock
 * toggle for that position.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.torteren.junk.cleaner.appszone.presentation.base.MyBaseApp
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class LockAppClickAction(
    val owner: AllAppsFragment,
    val position: Int,
    val kind: Int
) : ActionRunnable {

    override fun execute() {
        when (kind) {
            0 -> {
                owner.prepareForLock()

                try {
                    // The analytics instance is created on first use from the app context. With no
                    // context, the throw below is caught, so the event is skipped and the lock
                    // still goes ahead.
                    if (AnalyticsHolder.firebaseAnalytics == null) {
                        val appContext: Context? = MyBaseApp.appContext
                        if (appContext != null) {
                            AnalyticsHolder.firebaseAnalytics =
                                FirebaseAnalytics.getInstance(appContext)
                        }
                    }
                    val analytics = AnalyticsHolder.firebaseAnalytics
                        ?: throw UninitializedPropertyAccessException(
                            "lateinit property firebaseAnalytics has not been initialized"
                        )
                    analytics.logEvent("lock_app_click".trim(), Bundle())
                } catch (_: Exception) {
                }

                val vm = owner.viewModel
                vm.viewModelScope.launch {
                    appLockToggleCoroutine(true, vm, position)
                }
            }

            else -> {
                ArrayChecks.enabled = false

                val runnable: ActionRunnable =
                    LockAppClickAction(owner, position, 0)

                owner.requestPermission(PermissionType.OVERLAY, runnable)
            }
        }
    }
}
