package unnamed

/** Run-time state of the app-open ad. */
object AdFlags {
    /**
     * A separate field from AdPlacements.adsDisabled; setting one leaves the other unchanged.
     */
    @JvmField var adsDisabled = false
    /** True while a full-screen ad is on screen. */
    @JvmField var isAdShowing = false
    /** Set on the app's first start, so only later returns from the background get the ad. */
    @JvmField var appStarted = false
    /** Set while the app is in the background. */
    @JvmField var appBackgrounded = false
}
