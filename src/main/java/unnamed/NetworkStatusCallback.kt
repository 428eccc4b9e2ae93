package unnamed

import android.net.ConnectivityManager
import android.net.Network
import kotlinx.coroutines.channels.ProducerScope

/**
 * Sends each connectivity change of the requested networks to the producer: true when a network
 * becomes available, false when it is lost. kind 0 is the only one.
 */
class NetworkStatusCallback(
    private val producer: ProducerScope<Boolean>,
    private val kind: Int,
) : ConnectivityManager.NetworkCallback() {

    /**
     * trySend never suspends the callback thread; a change the channel cannot take is dropped, not
     * thrown.
     */
    override fun onAvailable(network: Network) {
        producer.trySend(true)
    }

    override fun onLost(network: Network) {
        producer.trySend(false)
    }
}
