package unnamed

import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import java.util.logging.Logger

/**
 * The in-app update manager of the main screen, over Play's AppUpdateManager. Install-state
 * listeners are kept in listenerRegistry; callers change the set under the registry's lock and then
 * call updateListening, which subscribes to Play only while the set is not empty.
 */
class AppUpdateManagerHolder(@JvmField val manager: AppUpdateManager) {

    @JvmField
    val listenerRegistry = UpdateListenerRegistry(manager)

    /** The current update availability, delivered through the returned task. */
    fun requestUpdateInfo(): Task<AppUpdateInfo> = manager.appUpdateInfo

    /** Restarts the app into a downloaded flexible update. */
    fun getState(): Task<Void> = manager.completeUpdate()

    fun unregisterListener(listener: InstallStateUpdatedListener) {
        // This locks the holder first and then the registry. Any other path that takes both locks
        // must use the same order, or the two can deadlock.
        synchronized(this) {
            synchronized(listenerRegistry) {
                listenerRegistry.logger.info("unregisterListener")
                listenerRegistry.listeners.remove(listener)
                listenerRegistry.updateListening()
            }
        }
    }
}

/**
 * The listeners of AppUpdateManagerHolder. One forwarding listener is registered with Play while
 * any listener is present, and every state update goes to a snapshot of the set.
 */
class UpdateListenerRegistry(private val manager: AppUpdateManager) {
    @JvmField
    val logger: Logger = Logger.getLogger("AppUpdateListenerRegistry")

    @JvmField
    val listeners: MutableSet<InstallStateUpdatedListener> = LinkedHashSet()

    private var listening = false

    private val forwarder = InstallStateUpdatedListener { state: InstallState ->
        val snapshot = synchronized(this) { ArrayList(listeners) }
        for (listener in snapshot) {
            listener.onStateUpdate(state)
        }
    }

    /**
     * This method has no lock of its own, so call it under the registry's lock after changing
     * listeners. The listening flag keeps the forwarder registered with Play at most once.
     */
    fun updateListening() {
        if (listeners.isNotEmpty() && !listening) {
            manager.registerListener(forwarder)
            listening = true
        } else if (listeners.isEmpty() && listening) {
            manager.unregisterListener(forwarder)
            listening = false
        }
    }
}
