package unnamed;

import android.app.Activity;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * A native ad has loaded for AppRepository: it is held for the next showAd, loading is allowed
 * again and the screen's callback hears of it.
 */
public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final AppRepository repository;
    public final Activity activity;

    public NativeAdLoadedListener(AppRepository repository, Activity activity) {
        this.repository = repository;
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // A screen that is already gone gets no ad; it is released at once.
        if (activity.isFinishing() || activity.isDestroyed()) {
            // The ad is not stored, so destroying it here leaves no holder.
            nativeAd.destroy();
            repository.loading = true;
            return;
        }
        // Stored before the callback runs, so onAdLoaded finds it.
        repository.nativeAd = nativeAd;
        repository.loading = true;
        AdCallback callback = repository.adCallback;
        // With no callback the ad stays held, unshown.
        if (callback != null) {
            callback.onAdLoaded();
        }
    }
}
