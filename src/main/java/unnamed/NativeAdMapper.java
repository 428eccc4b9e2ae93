package unnamed;

import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;

/** The mapped native ad a mediation adapter hands to its listener (NativeAdEventForwarder). */
public final class NativeAdMapper extends UnifiedNativeAdMapper {
}
