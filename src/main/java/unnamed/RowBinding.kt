package unnamed

import android.view.View

/**
 * A seven-view row binding: the root, an icon, a label, a date, the content, an action and a
 * header. A hidden-notification row puts the app icon, app name, time, message, remove button and
 * title there; a large-video row the two check marks' frame views, the size, the picture and the
 * selection mark.
 */
class RowBinding(
    @JvmField val root: View,
    @JvmField val iconView: View,
    @JvmField val labelView: View,
    @JvmField val dateView: View,
    @JvmField val contentView: View,
    @JvmField val actionView: View,
    @JvmField val headerView: View,
)
