package unnamed

/** Junk clean interstitial switch (Remote Config). */
object AdTrigger {
    /**
     * It starts true, so the junk clean interstitial is on until Remote Config writes false.
     */
    @JvmField var JUNK_FILE_BUTTON = true
}
