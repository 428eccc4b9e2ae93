package unnamed;

import android.app.Activity;

/**
 * Shows the ad the manager holds over the activity (kind 0: the splash's cached interstitial).
 */
public final class AdShowRunnable implements Runnable {
    public final InterstitialAdManager manager;
    public final Activity activity;
    public final int kind;

    /**
     * The fields are final, so a posted runnable shows over the activity it was built with, even
     * after the screen changes.
     */
    public AdShowRunnable(InterstitialAdManager manager, Activity activity, int kind) {
        this.manager = manager;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // The first argument is always true here, whatever the kind.
        manager.showAppOpen(true, activity);
    }
}
