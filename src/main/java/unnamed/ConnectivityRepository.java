package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

/**
 * Whether the device is online: the active network offers internet access. All the names the
 * code asks it by give the same answer.
 */
public final class ConnectivityRepository {
    public final ConnectivityManager connectivityManager;

    public ConnectivityRepository(ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }

    public final boolean isConnected() {
        // Any exception from the manager reads as offline, so callers never see a throw.
        try {
            Network network = connectivityManager.getActiveNetwork();
            // No active network means offline, without asking for its capabilities.
            if (network == null) {
                return false;
            }
            NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
            if (capabilities != null) {
                // Only the internet capability is checked; validation of the network is not
                // required.
                return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            }
            // No capabilities reported for the network: its connection state decides.
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (Exception e) {
            return false;
        }
    }

    public final boolean isOnline() {
        return isConnected();
    }

    public final boolean isAvailable() {
        return isConnected();
    }

    public final boolean isInternetAvailable() {
        return isConnected();
    }
}
