package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.channels.ProducerScope

/**
 * Hands each received broadcast (kind 2: the battery changes) to the flow that registered it.
 */
class BatteryReceiver(private val producer: ProducerScope<*>, private val kind: Int) : BroadcastReceiver() {
    /**
     * The producer's element type is not known here, and the cast lets any intent be sent. trySend
     * does not throw once the flow has closed.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onReceive(context: Context, intent: Intent) {
        (producer as ProducerScope<Any?>).trySend(intent)
    }
}

/**
 * Run when a broadcast flow closes: kind 1 unregisters the receiver from the activity that
 * registered it.
 */
class UnregisterAction(
    private val kind: Int,
    private val activity: android.app.Activity,
    private val receiver: BroadcastReceiver
) : () -> Unit {
    /**
     * The receiver must still be registered with this activity; unregistering it twice throws
     * IllegalArgumentException.
     */
    override fun invoke() {
        activity.unregisterReceiver(receiver)
    }
}
