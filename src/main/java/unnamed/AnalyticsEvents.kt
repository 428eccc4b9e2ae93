package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import com.torteren.junk.cleaner.appszone.presentation.activity.main.MainActivity

/**
 * Analytics and small UI helpers the screens import as top-level functions. Events go to the
 * shared FirebaseAnalytics with an empty bundle; any failure drops the event.
 */
fun Context.logEvent(event: String) {
    // logEvent, trackEvent and firebaseEvent differ only in name; all three log through
    // AnalyticsHolder.
    AnalyticsHolder.logEvent(this, event)
}

fun Context.trackEvent(event: String) {
    AnalyticsHolder.logEvent(this, event)
}

fun Context.firebaseEvent(event: String) {
    AnalyticsHolder.logEvent(this, event)
}

/** An app-wide event that screens observe only to tie it to their lifecycle. */
@JvmField
val globalEvent = MutableLiveData<Any?>()

/**
 * Back from a screen that is the root of its task (opened from a notification or widget) opens
 * the main screen on the given tab, so leaving it does not close the app.
 */
fun debugDebugLog(activity: Activity, isTaskRoot: Boolean, tabPos: Int) {
    // When the screen is not the task root, nothing happens here.
    if (isTaskRoot) {
        // tabPos picks which tab the main screen opens on.
        activity.startActivity(Intent(activity, MainActivity::class.java).putExtra("tabPos", tabPos))
    }
}

/** Shows a short toast; failures are ignored. */
fun debugDebugToast(activity: Activity, message: String) {
    try {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    } catch (_: Exception) {
    }
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    // GONE rather than INVISIBLE, so the view takes no space in the layout.
    visibility = View.GONE
}

/** A fragment's event, logged from its activity's context. */
fun androidx.fragment.app.Fragment.trackEvent(event: String) {
    // context is null for a fragment that is not attached; logEvent then falls back to the app
    // context.
    AnalyticsHolder.logEvent(context, event)
}
