package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torteren.junk.cleaner.appszone.presentation.activity.speed_test.main.SpeedStartFragment;

/**
 * Connectivity changes on the speed-test start page: the page learns whether it is online, and a
 * lost connection makes its next resume load the servers again. [kind] is the call site.
 */
public final class CallbackReceiver extends BroadcastReceiver {
    public final SpeedStartFragment fragment;
    /**
     * kind is stored but does not change what onReceive does.
     */
    public final int kind;

    public CallbackReceiver(SpeedStartFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The network is checked again on each broadcast rather than read from the intent.
        boolean available = SpeedStartBaseFragment.isNetworkAvailable(context);
        fragment.getViewModel().setNetworkAvailable(available);
        // Only a loss sets the flag; getting the connection back does not reset it.
        if (!available) {
            fragment.pendingRefresh = true;
        }
    }
}
