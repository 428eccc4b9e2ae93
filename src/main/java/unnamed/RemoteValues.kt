package unnamed

/** Interstitial switches of the media clean and compress flows (Remote Config). */
object RemoteValues {
    /**
     * The field names are the Remote Config keys, so keep them unchanged.
     */
    @JvmField var compressInterEnabled = true
    @JvmField var photoCleanInterEnabled = true
    @JvmField var videoCleanInterEnabled = true
}
