package unnamed

import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.flow.Flow
import java.io.Closeable

/** The lifecycle states flows are collected in. */
typealias LifecycleState = Lifecycle.State

/**
 * View lookup for the view bindings (the child of a root with a given id), plus the small shared
 * helpers the code reaches through the same name.
 */
object ViewFinder {

    /**
     * Finds the view with the given id among the root's children and their descendants (the root
     * itself is not matched), or null; as androidx ViewBindings.findChildViewById.
     */
    @JvmStatic
    fun <T : View> findChildViewById(rootView: View, id: Int): T? {
        // A plain View has no children, so nothing can match.
        if (rootView !is ViewGroup) {
            return null
        }
        for (i in 0 until rootView.childCount) {
            // findViewById checks the child itself and then its descendants. An earlier child's
            // subtree wins over later ones.
            val view = rootView.getChildAt(i).findViewById<T>(id)
            if (view != null) {
                return view
            }
        }
        return null
    }

    /**
     * This is the same lookup under another name. The root itself is never matched.
     */
    @JvmStatic
    fun <T : View> find(rootView: View, id: Int): T? = findChildViewById(rootView, id)

    @JvmStatic
    fun <T : View> findView(rootView: View, id: Int): T? = findChildViewById(rootView, id)

    @JvmStatic
    fun <T : View> findChildView(rootView: View, id: Int): T? = findChildViewById(rootView, id)

    /** Closes the resource after a failure, keeping a close failure as a suppressed one. */
    @JvmStatic
    fun closeFinally(closeable: Closeable?, cause: Throwable?) {
        if (closeable == null) return
        // With no earlier failure, a close exception propagates. With one, it is attached to the
        // cause so the original error is the one reported.
        if (cause == null) {
            closeable.close()
        } else {
            try {
                closeable.close()
            } catch (closeException: Throwable) {
                cause.addSuppressed(closeException)
            }
        }
    }

    /** The flow, collected only while the lifecycle is at least the given state. */
    @JvmStatic
    fun <T> flowWithLifecycle(flow: Flow<T>, lifecycle: Lifecycle, minActiveState: LifecycleState): Flow<T> =
        flow.flowWithLifecycle(lifecycle, minActiveState)

    /**
     * This is the same as flowWithLifecycle above.
     */
    @JvmStatic
    fun <T> withLifecycle(flow: Flow<T>, lifecycle: Lifecycle, minActiveState: LifecycleState): Flow<T> =
        flow.flowWithLifecycle(lifecycle, minActiveState)

    /** Log tag of the transport runtime: "TRuntime." and the tag, cut to Android's 23 characters. */
    @JvmStatic
    fun logTag(tag: String): String {
        val full = "TRuntime.$tag"
        // Older Android versions reject log tags over 23 characters. "TRuntime." takes 9, leaving
        // 14 for the tag. For example, "SchedulerConfig" becomes "TRuntime.SchedulerConfi".
        return if (full.length > 23) full.substring(0, 23) else full
    }

    @JvmStatic
    fun logDebug(tag: String, format: String, arg: Any?) {
        val t = logTag(tag)
        // The message is formatted only when debug logging is on for the tag.
        if (Log.isLoggable(t, Log.DEBUG)) {
            Log.d(t, String.format(format, arg))
        }
    }

    @JvmStatic
    fun logError(tag: String, message: String, e: Throwable?) {
        val t = logTag(tag)
        if (Log.isLoggable(t, Log.ERROR)) {
            Log.e(t, message, e)
        }
    }
}
