package unnamed

import androidx.lifecycle.MutableLiveData

/** App-wide events the home tab observes. */
object AppEvents {
    /** Named events, such as "scanning_job_done" when a junk scan has finished. */
    @JvmField
    val appEvents = MutableLiveData<String>()

    /** Set while a junk clean waits for a storage grant. */
    @JvmField
    val junkCleanPending = ObservableValue(false)

    /** Set when the app lock was passed (the pattern step closed after an ad). */
    @JvmField
    val lockEvent = ObservableValue(false)

    /** Seconds as hours, minutes and seconds, such as 3725 as "01:02:05". */
    @JvmStatic
    fun formatTime(seconds: Long): String =
        String.format(java.util.Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60)
}
