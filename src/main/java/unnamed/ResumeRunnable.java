package unnamed;

import android.app.Activity;

/**
 * Runs when the splash returns to the front mid-flow: shows the ad the manager holds, or (none
 * held, ads off) lets the splash's listener go on at once.
 */
public final class ResumeRunnable implements Runnable {
    public final InterstitialAdManager manager;
    public final Activity activity;
    public final boolean adEnabled;

    public ResumeRunnable(InterstitialAdManager manager, Activity activity, boolean adEnabled) {
        this.manager = manager;
        this.activity = activity;
        this.adEnabled = adEnabled;
    }

    @Override
    public final void run() {
        // The choice between showing an ad and going straight on is left to showAppOpen; this
        // runnable only carries what it was built with.
        manager.showAppOpen(adEnabled, activity);
    }
}
