package unnamed;

import android.app.Activity;

/**
 * Shows the held interstitial once the loading dialog has been up for its second. The kind only
 * tells the pacing branches of showInterstitialWithFrequency apart; each shows the same way.
 */
public final class ShowDelayTask implements Runnable {
    public final InterstitialAdManager manager;
    public final Activity activity;
    public final String adKey;
    public final int kind;

    public ShowDelayTask(InterstitialAdManager manager, Activity activity, String adKey, int kind) {
        this.manager = manager;
        this.activity = activity;
        this.adKey = adKey;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // false is passed for every kind, so all pacing branches show the ad alike.
        manager.showLoadedAd(activity, false, adKey);
    }
}
