package unnamed

import android.graphics.drawable.Drawable

/** An installed app as the app locker lists it; isLocked tells which tab it belongs to. */
data class AppInfo(
    val appName: String,
    val packageName: String,
    val icon: Drawable?,
    val isLocked: Boolean = false,
    val lockType: Int = 0
)
