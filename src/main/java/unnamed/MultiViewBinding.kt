package unnamed

import android.view.View

/**
 * A screen's root with the two child views the screen reads back by position. kind tells which
 * layout built it (5: activity_privacy_policy, progress bar then WebView).
 */
class MultiViewBinding(
    @JvmField val root: View,
    @JvmField val firstChild: View,
    @JvmField val secondChild: View,
    @JvmField val kind: Int,
)
