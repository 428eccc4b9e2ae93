package unnamed

/**
 * Which screens follow the splash (Remote Config). A first run goes to the language screen; later
 * launches go straight to the main screen.
 */
object RemoteFlags {
    /**
     * Each field name is a Remote Config key. Renaming a field breaks its remote setting.
     */
    @JvmField var languageFirstRun = true
    @JvmField var languageRepeat = false
    @JvmField var onboardingFirstRun = true
    @JvmField var onboardingRepeat = false
    @JvmField var premiumFirstRun = true
    @JvmField var premiumRepeat = false
    @JvmField var premiumOnFirstRun = true
    @JvmField var premiumForFreeUsers = false
}
