package unnamed;

/**
 * Called with the native ad the repository has just drawn for a BaseActivity2: kind 0 keeps it
 * as the screen's ad, kind 1 as its exit ad, so the screen destroys it with itself.
 */
public final class NativeAdListener implements Invokable {
    public final BaseActivity2 activity;
    public final int kind;

    public NativeAdListener(BaseActivity2 activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object ad) {
        // Any kind other than 0 stores the ad as cachedNativeAd.
        if (kind == 0) {
            activity.nativeAd = ad;
        } else {
            activity.cachedNativeAd = ad;
        }
        // Callers read the result as Kotlin's Unit.
        return kotlin.Unit.INSTANCE;
    }
}
