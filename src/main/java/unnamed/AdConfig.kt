package unnamed

/**
 * Ad switches and styles read from Remote Config (RemoteConfigManager fills every field whose
 * name is a key there; res/xml/firebase_values.xml holds the in-app defaults, the same values as
 * here). In the native-ad calls the flag in the first boolean position enables the ad; the others
 * choose its layout.
 */
object AdConfig {
    // Interstitial switches (the enable argument of showInterstitial).
    @JvmField var WHATSAPP_SCREEN = true
    /**
     * Each switch is read on its own; turning one off leaves the rest as set.
     */
    @JvmField var compressInterstitial = true
    @JvmField var firstJunkFileInterstitial = true
    @JvmField var junkFileBtnInter = true
    @JvmField var junkFileInter = true
    @JvmField var languageButtonInter = true
    @JvmField var navInterstitial = true
    @JvmField var processManagerInter = true
    /**
     * A separate key from processManagerInter; changing one does not change the other.
     */
    @JvmField var processManagerInterEnabled = true
    @JvmField var appLockerFrequency = true

    // Splash.
    @JvmField var splashAdEnabled = true
    /**
     * Kept apart from splashAdEnabled, so the splash and app-open ads are switched separately.
     */
    @JvmField var appOpenEnabled = true
    /** A splash ad that loads after the load timeout has fired is kept, not shown. */
    @JvmField var timeoutRequired = true
    @JvmField var mainNativeEnabled = true
    @JvmField var mainNativeFlag = true

    // Global switches and state.
    @JvmField var adsBlocked = false
    /** Set at run time while ads may not be requested. */
    @Transient @JvmField var adsDisabled = false
    /**
     * adsDisabled and adShowing are transient, so serializers that honour the modifier leave this
     * run-time state out. Both switches below start false.
     */
    @JvmField var adsEnabled = false
    @JvmField var admobEnabled = false
    /** True while a full-screen ad is on screen. */
    @Transient @JvmField var adShowing = false

    // Native ad styling.
    @JvmField var adBackgroundColor = "#FFFFFF"
    /**
     * Colours are strings in #RRGGBB form: a start and end pair plus an alternate.
     */
    @JvmField var ctaStartColor = "#1E88E5"
    @JvmField var ctaEndColor = "#1565C0"
    @JvmField var ctaAlternateColor = "#1E88E5"
    @JvmField var squareCtaButton = false

    // Onboarding and premium after the language screen.
    @JvmField var showOnboardingForNewUser = true
    /**
     * The new-user flags and the plain flags are separate keys, each with its own default.
     */
    @JvmField var showOnboarding = false
    @JvmField var showPremiumForNewUser = true
    @JvmField var showPremium = false

    // Result screen native.
    @JvmField var showAdAtBottom = false
    /**
     * The only Int in this object; every other switch is Boolean.
     */
    @JvmField var junkNativeAdId = 0
    @JvmField var junkNativeAdFlag = true
    @JvmField var junkNativeAdLayout = false
    @JvmField var junkNativeAdStyle = false
    @JvmField var junkNativeAdTheme = false
    @JvmField var adDefaults = false
    @JvmField var junkNativeAdExtra = false

    // Process manager native.
    @JvmField var appDuplicateNativeId = true
    /**
     * Every field in this block is Boolean, the Id-named ones included.
     */
    @JvmField var appDuplicateNativeFallbackId = false
    @JvmField var appDuplicateNativeEnabled = false
    @JvmField var appDuplicateNativeLayout = false
    @JvmField var nativeAdTheme = false
    @JvmField var appDuplicateNativeCtaColor = false

    // Compress native.
    @JvmField var compressNativeAdId = true
    @JvmField var compressNativeIssued = false
    @JvmField var compressNativeClicked = false
    @JvmField var compressNativeImpression = false
    @JvmField var closeInterstitialForCompress = false
    @JvmField var compressNativeRequested = false

    // Language native.
    @JvmField var languageNativeEnabled = true
    @JvmField var languageNativeAdId = false
    @JvmField var languageNativeLayout = false
    @JvmField var languageNativeCtaColor = false
    @JvmField var nativeAdBackground = false
    @JvmField var languageNativeShimmer = false

    // Large files native.
    @JvmField var largeFilesNativePrimary = true
    @JvmField var largeFilesNativeSecondary = false
    @JvmField var largeFilesNativeTertiary = false
    @JvmField var largeFilesNativeStyle = false
    @JvmField var largeFilesNativeFallback = false

    // Home and device-info natives.
    @JvmField var nativeAdId = true
    @JvmField var nativeAdLayout = false
    @JvmField var nativeAdLayoutSmall = false
    @JvmField var nativeAdStyle = false
    @JvmField var nativeAdCallback = false
    @JvmField var nativeAdColor = false
    @JvmField var nativeAdBackupId = false
    @JvmField var nativeAdShimmer = false
    @JvmField var nativeAdPlacement = false

    // WhatsApp clean native.
    @JvmField var useAlternateNativeLayout = false
    @JvmField var waCleanNativeUnit = true
    @JvmField var waCleanNativeType = false
    @JvmField var waCleanNativeStyle = false
    @JvmField var waCleanNativeTheme = false
    @JvmField var nativeAdDefaults = false
    @JvmField var waCleanNativeOption = false

    /** Tools screen native. */
    @JvmField val nativeKey = ToolsNativeKeys
}

/**
 * Reached through AdConfig.nativeKey, a val, so its fields can change but the object cannot be
 * swapped.
 */
object ToolsNativeKeys {
    @JvmField var isTopAdShowKey = false
    @JvmField var fetchNativeToolsKey = true
    @JvmField var toolsNativeAdId = false
    @JvmField var toolsNativeFallbackAdId = false
    @JvmField var toolsNativeLayoutKey = false
    @JvmField var isLoadingFallbackKey = false
    @JvmField var toolsNativeStyleKey = false
}
