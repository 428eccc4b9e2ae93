package unnamed

import android.app.Activity

/**
 * Tells the app-wide state event that a screen's content is on show; observers get the screen's
 * name.
 */
object ActivityEvents {
    @JvmStatic
    fun notifyActivity(activity: Activity) {
        // postValue may be called off the main thread; several quick posts deliver only the latest
        // name.
        globalEvent.postValue(activity.javaClass.simpleName)
    }
}
