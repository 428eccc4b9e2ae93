/*
 * Waits 4.5 seconds, then either keeps the activity on screen or redirects it once to
 * TaskResultActivity. The "move" extra picks which of the two happens.
 */
package unnamed

import android.content.Intent
import android.widget.TextView
import com.torteren.junk.cleaner.appszone.presentation.activity.TaskAlreadyDoneActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.result_screen.TaskResultActivity
import kotlinx.coroutines.delay

class TaskAlreadyDoneRedirect(
    private val hostActivity: TaskAlreadyDoneActivity
) {

    suspend fun invoke() {
        val activity = hostActivity

        val shouldFinishAfterRedirect =
            activity.intent.getBooleanExtra("move", false)

        delay(4_500)

        if (!shouldFinishAfterRedirect) {
            activity.stayOnScreen()
            return
        }

        // isReady is set before the redirect, so any later run of this block returns early.
        if (activity.isReady) return
        activity.isReady = true

        val tvFlag = (activity.getBinding().tvTitle as TextView).text

        // A title that contains "speaker", in any case, sends process "speaker"; every other title
        // sends "water".
        val nextIntent = if (tvFlag.contains("speaker", true)) {
            Intent(activity, TaskResultActivity::class.java)
                .putExtra("process", "speaker")
        } else {
            Intent(activity, TaskResultActivity::class.java)
                .putExtra("process", "water")
        }

        // A failure to start the activity is swallowed, and onRedirected and finish then don't
        // run.
        try {
            activity.startActivity(nextIntent)
            activity.onRedirected()
            activity.finish()
        } catch (ignored: Exception) {
        }
    }
}
