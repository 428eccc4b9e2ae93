package unnamed

import com.google.android.gms.tasks.OnSuccessListener

/**
 * Hands a task's success value to a listener. Kind 1 forwards to a ResultListener.
 */
class TaskListenerAdapter(private val listener: Any, private val kind: Int) : OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) {
        // Every kind forwards. A listener that is not a ResultListener throws ClassCastException.
        when (kind) {
            else -> (listener as ResultListener).onResult(result)
        }
    }
}
