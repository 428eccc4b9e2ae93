package unnamed

/** Speed test ad switches (Remote Config). */
object AdUnitIds {
    /**
     * These are Boolean switches, not ad unit id strings.
     */
    @JvmField var speedTestInterstitial = true
    @JvmField var speedTestNativePrimary = true
    @JvmField var speedTestNativeSecondary = false
    @JvmField var speedTestNativeTertiary = false
    @JvmField var speedTestNativeFallback = false
}
