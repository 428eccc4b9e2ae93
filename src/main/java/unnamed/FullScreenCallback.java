package unnamed;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Events of the app-open ad shown by AppOpenAdManager: while it is up the showing flag is set;
 * once it is gone (dismissed or failed to show) the flag clears, the dialog goes and the given
 * action runs (the manager loads the next ad).
 */
public final class FullScreenCallback extends FullScreenContentCallback {
    public final AppOpenAdManager manager;
    public final Activity activity;
    public final ActionRunner action;

    public FullScreenCallback(AppOpenAdManager manager, Activity activity, ActionRunner action) {
        this.manager = manager;
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AdFlags.isAdShowing = true;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        done();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        done();
    }

    /**
     * Shared by dismissal and failure to show. It clears the flag and the held ad, then hides the
     * dialog before the follow-up action runs.
     */
    private void done() {
        AdFlags.isAdShowing = false;
        manager.appOpenAd = null;
        LoadingDialog dialog = manager.loadingDialog;
        if (dialog != null) {
            dialog.dismiss(activity);
        }
        // action may be null, and then nothing follows.
        if (action != null) {
            action.invoke();
        }
    }
}
