// Stand-in for a library internal that the decompiled unnamed/MultiAdapter names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;

import com.google.android.gms.ads.mediation.MediationNativeAdCallback;

public abstract class FacebookNativeAdMapper {
    public MediationNativeAdCallback nativeAdCallback;
}
