/*
 * App-open ad loader subclass that passes its load callback and parameters to the base loader and
 * adds no ad configuration or bid token of its own.
 */
package unnamed;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationAppOpenAdConfiguration;
import com.vungle.ads.AdConfig;

public final class VungleAppOpenAdLoader extends BaseAppOpenAdLoader {
    public VungleAppOpenAdLoader(MediationAdLoadCallback delegate, LoaderParams params) {
        super(delegate, params);
    }

    @Override
    public final void configureAd(AdConfig config, MediationAppOpenAdConfiguration adConfig) {
        // getClass only forces a NullPointerException on a null configuration; the AdConfig is
        // left unchanged.
        adConfig.getClass();
    }

    @Override
    public final String getBidToken(MediationAppOpenAdConfiguration adConfig) {
        // Fails fast on a null configuration, then always returns null instead of a bid token.
        adConfig.getClass();
        return null;
    }
}
