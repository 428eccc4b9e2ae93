/*
 * Bridges a Facebook Audience Network banner into AdMob mediation by receiving Facebook ad events
 * and forwarding them to mediation callbacks. A successful load hands this object to the load
 * callback and keeps the returned banner callback, and later click and impression events go to
 * that callback. A load error is converted to an AdMob error, logged and passed to onFailure.
 * getView returns whatever the adContainer field holds.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;
import com.google.ads.mediation.facebook.FacebookMediationAdapter;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;

public final class FacebookBannerAdRenderer implements MediationBannerAd, AdListener {

    public FrameLayout adContainer;
    public final MediationAdLoadCallback loadCallback;
    public MediationBannerAdCallback bannerCallback;
    public AdView adView;

    public FacebookBannerAdRenderer(MediationAdLoadCallback loadCallback, MediationUtils mediationUtils) {
        this.loadCallback = loadCallback;
    }

    @Override
    public View getView() {
        return this.adContainer;
    }

    @Override
    public void onAdClicked(Ad ad) {
        // Clicks before a successful load are dropped because no banner callback exists yet;
        // otherwise one click is reported as a click, an open and leaving the application, in that
        // order.
        if (this.bannerCallback != null) {
            this.bannerCallback.reportAdClicked();
            this.bannerCallback.onAdOpened();
            this.bannerCallback.onAdLeftApplication();
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The callback returned by onSuccess is cast to a banner callback and stored; until this
        // runs, click and impression events are not reported.
        this.bannerCallback = (MediationBannerAdCallback) this.loadCallback.onSuccess(this);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // The Facebook error is converted once, so the logged message and the error given to
        // onFailure are the same.
        com.google.android.gms.ads.AdError adErrorGetAdError = FacebookMediationAdapter.getAdError(adError);
        Log.w(FacebookMediationAdapter.TAG, adErrorGetAdError.getMessage());
        this.loadCallback.onFailure(adErrorGetAdError);
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        MediationBannerAdCallback mediationBannerAdCallback = this.bannerCallback;
        if (mediationBannerAdCallback != null) {
            mediationBannerAdCallback.reportAdImpression();
        }
    }
}
