package unnamed

/**
 * Interstitial pacing, placement switches and run-time ad state. Remote Config fills the fields
 * whose names are keys in res/xml/firebase_values.xml; the others are state kept while the app runs.
 */
object AdPlacements {
    // Global switches.
    @JvmField var adsDisabled = false
    /**
     * Each of these global switches is its own field. Nothing in this object sets one from
     * another, so a reader checking one ignores the rest.
     */
    @JvmField var adsRemoved = false
    @JvmField var adsSuspended = false
    @JvmField var disableAds = false
    @JvmField var isBlocked = false

    // Interstitial loading and pacing (InterstitialAdManager).
    /** Seconds a caller waits for an on-demand interstitial before going on without it. */
    @JvmField var adLoadTimeoutSeconds = 5
    /** Ads are loaded ahead of time instead of on demand. */
    @JvmField var preloadMode = false
    /**
     * The initial values here are what every reader sees until Remote Config writes the field.
     */
    @JvmField var showLoaderOnPreload = true
    @JvmField var useAltTimeoutTask = false
    @JvmField var interstitialCounterEnabled = true
    @JvmField var interstitialCounterStartMainEnable = true
    /**
     * The pacing limit for the calls counted in interstitialCounter.
     */
    @JvmField var interstitialCounterLimit = 3
    /** Calls since the last shown interstitial (run-time state). */
    @Transient @JvmField var interstitialCounter = 0

    // Main screen pacing.
    @JvmField var showInterOnFirstClick = true
    /**
     * The pacing limit for the main-screen clicks counted in interClickCount.
     */
    @JvmField var interClickLimit = 3
    /** Clicks since the last shown interstitial (run-time state). */
    @Transient @JvmField var interClickCount = 0
    @JvmField var preloadInter = false
    @JvmField var showInterLoader = true
    @JvmField var showMainBanner = true
    @JvmField var skipNotificationIntent = false
    /** Set when the main screen was opened from a notification (run-time state). */
    @Transient @JvmField var openedFromNotification = false

    // Exit.
    @JvmField var exitInterAdId = true
    /**
     * Of the exit fields, only exitInterAdId and exitNativeAd start true.
     */
    @JvmField var exitInterPreloaded = false
    @JvmField var exitNativeAd = true
    @JvmField var shimmerCompact = false
    @JvmField var shimmerFull = false
    @JvmField var shimmerEnabled = false

    // App open ad.
    @JvmField var showOnStart = true
    @JvmField var useLoadingDialog = true

    // Interstitial switches.
    @JvmField var appReportInterEnabled = true
    /**
     * Every interstitial switch starts true.
     */
    @JvmField var duplicateInter = true
    @JvmField var largeFilesInter = true
    @JvmField var networkTrafficInter = true
    @JvmField var whatsAppButton = true
    @JvmField var widgetClick = true
    @JvmField var isInterstitialEnabled = true
    @JvmField var isOnboardingDoneInterEnabled = true

    // App manager native.
    @JvmField var nativeAdOnTop = false
    /**
     * Only appManagerNativeId starts true in this group; appManagerNativeEnabled starts false.
     */
    @JvmField var appManagerNativeId = true
    @JvmField var appManagerNativeEnabled = false
    @JvmField var appManagerNativeLayout = false
    @JvmField var appManagerNativeStyle = false
    @JvmField var adsEnabled = false
    @JvmField var appManagerNativeTimeout = false

    // App report native.
    @JvmField var appReportNativeOnTop = false
    /**
     * In this group only appReportNativeAdId starts true; appReportNativeEnabled starts false.
     */
    @JvmField var appReportNativeAdId = true
    @JvmField var appReportNativeAdIdBackup = false
    @JvmField var appReportNativeShowMode = false
    @JvmField var appReportNativeLayoutType = false
    @JvmField var nativeAdStyle = false
    @JvmField var appReportNativeEnabled = false

    // Settings native.
    @JvmField var settingsNativeAtBottom = false
    /**
     * Only settingsNativeAdId starts true among the settings native fields.
     */
    @JvmField var settingsNativeAdId = true
    @JvmField var settingsNativeLayoutType = false
    @JvmField var settingsNativeButtonColor = false
    @JvmField var settingsNativeTextColor = false
    @JvmField var nativeAdBackground = false
    @JvmField var settingsNativeShimmer = false

    // Pattern lock native.
    @JvmField var nativePrimary = true
    /**
     * Of the pattern lock native switches, only nativePrimary starts true.
     */
    @JvmField var nativeSecondary = false
    @JvmField var nativeTertiary = false
    @JvmField var nativeFallback = false
    @JvmField var nativeListener = false
    @JvmField var nativePlacement = false

    // Onboarding native.
    @JvmField var isOnboardingNativeRefreshEnabled = true
    /**
     * Two onboarding switches start true: the refresh and the placeholder.
     */
    @JvmField var onboardingNativePlaceholder = true
    @JvmField var onboardingPlaceholderMaker = false
    @JvmField var onboardingNativeVariant = false
    @JvmField var onboardingNativeBgColor = false
    @JvmField var onboardingNativeCtaColor = false
    @JvmField var onboardingNativeTextColor = false
}
