package unnamed

/** Switches of the duplicate-apps screen ads (Remote Config keys of the same names). */
object AdsKeys {
    @JvmField var KEY_FOR_APP_SUCCESS_INTER = true
    @JvmField var FACEBOOK_AD_ENABLE = true
    @JvmField var FAN_TO_ADMOB = false
    @JvmField var DUPLICATE_ADS_SPLITS = false
    /**
     * The mixed case is part of the key name; keep the spelling exactly as it is.
     */
    @JvmField var KEY_FOR_APP_Duplicate_PRIORITY = false
    @JvmField var KEY_FOR_APP_DUPLICATE_NATIVE = false
    @JvmField var KEY_FOR_APP_DUPLICATE_NATIVE_2 = false
}
