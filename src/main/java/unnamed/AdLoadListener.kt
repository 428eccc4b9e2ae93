package unnamed

/** Told when the onboarding's closing interstitial has been requested. */
interface AdLoadListener {
    /**
     * It takes no arguments, so it carries no word on whether the ad showed.
     */
    fun logOnboardingDone()
}
