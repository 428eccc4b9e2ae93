/*
 * Runs one of several small UI, analytics or utility actions, chosen by kind, on a payload cast to
 * whatever type that branch expects. A payload of the wrong type for its kind throws
 * ClassCastException. Kinds 13, 17 and 20 return a value; every other handled kind returns Unit.
 * Any kind not listed falls through to the YouTubeOverlay reset.
 */
package unnamed

import androidx.lifecycle.lifecycleScope

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.google.firebase.analytics.FirebaseAnalytics
import com.torteren.junk.cleaner.appszone.R
import com.torteren.junk.cleaner.appszone.domain.dtpv.youtube.YouTubeOverlay
import com.torteren.junk.cleaner.appszone.presentation.activity.LargeVideosActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.large_file_screen.LargeFileActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.main.MainActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.result_screen.TaskResultActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.subscription.SubscriptionActivity
import com.torteren.junk.cleaner.appszone.presentation.base.MyBaseApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.io.File
import java.util.Objects
import java.util.concurrent.Callable

/**
 * The kind value fixes how payload is cast, so both must be given as a matching pair.
 */
class ActionRunner(
    val payload: Any?,
    val kind: Int
) : () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            0 -> (payload as AppOpenAdManager).perform()
            5 -> {
                val activity = payload as LargeFileActivity
                activity.getActivity()

                try {
                    // The shared FirebaseAnalytics instance is created lazily, and only once an
                    // app context exists. Logging errors are swallowed, so the filter is cleared
                    // even if analytics fails.
                    if (AnalyticsHolder.firebaseAnalytics == null && MyBaseApp.appContext != null) {
                        AnalyticsHolder.firebaseAnalytics = FirebaseAnalytics.getInstance(MyBaseApp.appContext!!)
                    }
                    AnalyticsHolder.firebaseAnalytics?.logEvent("Bigfile_clean_btn".trim(), Bundle())
                } catch (_: Exception) { }
                activity.viewModel.onAction(ClearFilterAction)
            }

            6 -> {
                val activity = payload as LargeVideosActivity

                try {
                    // Deletion runs on the IO dispatcher in the activity's lifecycle scope, so it
                    // is cancelled when the activity is destroyed.
                    activity.lifecycleScope.launch(Dispatchers.IO) {
                        activity.deleteLargeVideos()
                    }
                } catch (_: Exception) { }
            }

            7 -> (payload as () -> Any?)()
            10 -> {
                val _state = (payload as PreferenceJob)._state
                // The update applies atomically to the flow's current value, passing true as the
                // copy's first parameter.
                _state.update { it.copy(true) }
            }

            13 -> return (payload as Callable<*>).call()
            14 -> (payload as Runnable).run()
            17 -> return payload
            20 -> {
                val activity = payload as SubscriptionActivity

                // The list holds three entries, and only the monthly one is flagged true.
                return arrayListOf(
                    PriceItem(Objects.requireNonNull(activity.getString(R.string.weekly)), false),
                    PriceItem(
                        Objects.requireNonNull(activity.getString(R.string.monthly)),
                        true
                    ),
                    PriceItem(Objects.requireNonNull(activity.getString(R.string.yearly)), false)
                )
            }

            21 -> {
                val activity = payload as TaskResultActivity

                // As the last screen of its task it opens MainActivity, otherwise it defers to
                // ToastUtils.handleBack; then it logs the event and always finishes this activity.
                if (activity.isTaskRoot) {
                    activity.startActivity(Intent(activity, MainActivity::class.java))
                } else {
                    ToastUtils.handleBack(
                        activity.getActivity(),
                        activity.isTaskRoot,
                        0
                    )
                }

                activity.getActivity()
                // For example, a taskType of "junk" yields "junk_clean_task_backpress".
                val eventName = "${activity.taskType}_clean_task_backpress"

                try {
                    if (AnalyticsHolder.firebaseAnalytics == null && MyBaseApp.appContext != null) {
                        AnalyticsHolder.firebaseAnalytics = FirebaseAnalytics.getInstance(MyBaseApp.appContext!!)
                    }
                    AnalyticsHolder.firebaseAnalytics?.logEvent(
                        eventName.trim(),
                        Bundle()
                    )
                } catch (_: Exception) { }
                // The activity finishes whichever back path ran and whether or not logging failed.
                activity.finish()
            }

            else -> {
                // This branch handles any unmatched kind, for example 1 or 99.
                val overlay = payload as YouTubeOverlay

                // The overlay itself is hidden only when a listener is set, but the seconds view
                // is always hidden, zeroed and stopped.
                if (overlay.animationListener != null) {
                    overlay.visibility = View.INVISIBLE
                }

                overlay.secondsView.visibility = View.INVISIBLE
                overlay.secondsView.seconds = 0
                overlay.secondsView.stop()
            }
        }
        return Unit
    }
}
