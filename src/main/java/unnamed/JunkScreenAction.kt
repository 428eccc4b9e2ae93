package unnamed

import android.view.View
import com.torteren.junk.cleaner.appszone.presentation.activity.junk_clean.CleanJunksActivity

/**
 * Steps the junk screen runs after an animation; kind 0 shows the scan progress view once the
 * category rows are in.
 */
class JunkScreenAction(private val activity: CleanJunksActivity, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // Only kind 0 has a step. Any other kind does nothing.
            0 -> activity.binding.progressLayout.progressView.visibility = View.VISIBLE
        }
    }
}
