package unnamed;

import android.app.Activity;

/**
 * Shows the held full-screen ad a second after the loading dialog went up: the interstitial if
 * there is one, else the app-open ad; with neither, the caller goes on at once.
 */
public final class AppOpenDelayTask implements Runnable {
    public final InterstitialAdManager manager;
    public final Activity activity;
    public final int kind;

    public AppOpenDelayTask(InterstitialAdManager manager, Activity activity, int kind) {
        this.manager = manager;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        InterstitialAdManager m = this.manager;
        // The interstitial takes precedence and returns before the loading dialog is dismissed
        // below.
        if (m.interstitialAd != null) {
            m.showLoadedAd(activity, true, m.adKey);
            return;
        }
        LoadingDialog dialog = m.loadingDialog;
        if (dialog != null) {
            dialog.dismiss(activity);
        }
        if (m.appOpenAd != null) {
            try {
                // The flag is set before show; if show throws, it is cleared and the caller goes
                // on below.
                m.appOpenShowing = true;
                m.appOpenAd.setFullScreenContentCallback(new FullScreenListener(m, true, activity, m.adKey));
                m.appOpenAd.show(activity);
                return;
            } catch (Exception e) {
                m.appOpenShowing = false;
            }
        }
        // This is reached with no ad held or when showing the app-open ad failed, so the caller is
        // never left waiting.
        if (m.callback != null) {
            m.callback.onAdClosed();
        }
    }
}
