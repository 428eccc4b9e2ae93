package unnamed

import android.app.Activity
import android.view.View
import androidx.lifecycle.MutableLiveData

/** A LiveData that screens post to from any thread. */
class PostableLiveData<T>(initial: T) : MutableLiveData<T>(initial) {
    /**
     * Delivery happens later on the main thread. Several posts before delivery leave observers
     * with only the last value.
     */
    fun post(value: T) {
        postValue(value)
    }
}

/**
 * App-wide flags and events shared between screens and the ad managers.
 */
object DebugFlags {
    /** Debug logging switch; off in this build. */
    @JvmField
    var enabled = false

    /** Set when an interstitial close arrived while the ad could not be shown; consumed once. */
    @JvmField
    var closeCallbackPending = false

    /** Set when the main screen asked for an interstitial. */
    @JvmField
    var interRequested = false

    /** Whether the app-open ad may show on the next return to the app. */
    @JvmField
    val appOpenEnabled = PostableLiveData(true)

    /** Set when a feature screen was opened from the main screen. */
    @JvmField
    val featureOpened = PostableLiveData(false)

    @JvmField
    val mainScreenActive = PostableLiveData(false)

    @JvmField
    val mainScreenTime = PostableLiveData(0L)

    /** The close flag the app manager observes: true closes it, false (the start) leaves it open. */
    @JvmField
    val liveEvents = PostableLiveData<Any?>(false)

    /** The close flag the report screen observes: true closes it, false (the start) leaves it open. */
    @JvmField
    val refreshEvents = PostableLiveData<Any?>(false)

    @JvmStatic
    fun setStatusBarColor(activity: Activity, color: Int, rootView: View?) {
        SystemBarUtils.setStatusBarColor(activity, color, rootView)
    }

    /**
     * Has the same effect as setStatusBarColor.
     */
    @JvmStatic
    fun setListStatusBarColor(activity: Activity, color: Int, rootView: View?) {
        SystemBarUtils.setStatusBarColor(activity, color, rootView)
    }
}
