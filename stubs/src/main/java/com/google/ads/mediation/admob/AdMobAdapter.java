/* Stand-in for the Google Mobile Ads mediation adapters (com.google.ads.mediation), not served by the registry in a version with this API. Only the members the app code names. */
package com.google.ads.mediation.admob;

import com.google.ads.mediation.AbstractAdViewAdapter;

/** Named only as the key of AdMob network extras. */
public final class AdMobAdapter extends AbstractAdViewAdapter {
    @Override
    public void onDestroy() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void showInterstitial() {
    }
}
