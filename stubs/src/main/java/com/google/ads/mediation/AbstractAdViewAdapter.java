/* Stand-in for the Google Mobile Ads mediation adapters (com.google.ads.mediation), not served by the registry in a version with this API. Only the members the app code names. */
package com.google.ads.mediation;

import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;
import com.google.android.gms.ads.mediation.MediationNativeAdapter;

public abstract class AbstractAdViewAdapter implements MediationNativeAdapter, MediationInterstitialAdapter {
}
