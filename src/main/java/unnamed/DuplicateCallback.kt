package unnamed

import com.torteren.junk.cleaner.appszone.presentation.activity.dublicate_files_screen.DuplicateActivity

/**
 * What follows the duplicate menu's interstitial: kind 22, the menu closes (back was pressed).
 */
class DuplicateCallback(val target: Any?, val kind: Int) : AdCallback {
    override fun onAdClosed() {
        // Only kind 22 acts, and then target must be a DuplicateActivity. Any other kind does
        // nothing once the ad closes.
        when (kind) {
            22 -> (target as DuplicateActivity).finish()
        }
    }
}
