package unnamed

/** Native-ad switches of the app locker, battery and compress screens (Remote Config). */
object AdSettings {
    // App locker native.
    @JvmField var appLockerNativeHigh = true
    /**
     * Of the four app locker slots, only the first starts true.
     */
    @JvmField var appLockerNativeMedium = false
    @JvmField var appLockerNativeLow = false
    @JvmField var appLockerNativeFallback = false
    @JvmField var adsConfig = false
    @JvmField var appLockerNativeLayout = false

    // Battery native.
    @JvmField var batteryUseAltContainer = false
    /**
     * Battery and compress each start with the primary unit on and the backup unit off.
     */
    @JvmField var batteryNativeAdUnit = true
    @JvmField var batteryNativeAdBackupUnit = false
    @JvmField var batteryNativeAdFlag = false
    @JvmField var batteryNativeAdLayout = false
    @JvmField var batteryNativeAdStyle = false

    // Compress native.
    @JvmField var compressNativeAdUnit = true
    @JvmField var compressNativeAdBackupUnit = false
    @JvmField var compressNativeAdFlag = false
    @JvmField var compressNativeAdLayout = false
    @JvmField var compressNativeAdStyle = false

    /**
     * This shared placement switch starts false and stays false until Remote Config writes it.
     */
    @JvmField var nativeAdPlacement = false
}
