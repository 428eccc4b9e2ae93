package unnamed

import com.torteren.junk.cleaner.appszone.presentation.activity.result_screen.TaskResultActivity

/**
 * Watches the shared app events for the result hub (kind 1): a true event closes the hub.
 */
class ResultObserver(private val activity: TaskResultActivity, private val kind: Int) : androidx.lifecycle.Observer<Any?> {
    override fun onChanged(value: Any?) {
        // False and null leave the hub open. Other kinds ignore every event.
        if (kind == 1 && value == true) {
            activity.finish()
        }
    }
}
