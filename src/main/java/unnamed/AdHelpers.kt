package unnamed

/*
 * The names under which screens are injected with the ad managers. Each is implemented by the
 * manager that does the work, so the one singleton serves every name.
 */

/** Interstitials: InterstitialAdManager. */
interface InterstitialAdHelper

/** App-open ad: AppOpenAdManager. */
interface AppOpenAdHelper

/** Native ads: AppRepository. */
interface NativeAdController

/** Native ads: AppRepository. */
interface NativeAdHelper {
    /**
     * It lives in the companion, so there is one app-wide value whatever the implementation.
     */
    companion object {
        /** Switch of the WhatsApp scan interstitial. */
        var getAdUnitId = true
    }
}

/** Consent: AppConfig. */
interface ConsentManager {
    /**
     * AppComponentImpl binds this name to the same provider as AppConfig.
     */
    fun canRequestAds(): Boolean
}

/** Banner ads: BannerAdManager. */
interface BannerAdHelper

/** Banners are built by the screens themselves (MainActivity's AdView); this holds no state. */
open class BannerAdManager : BannerAdHelper

/** No screen shows a rewarded ad; the injected manager holds nothing. */
open class RewardedAdManager

/** The injected ads configuration; the values themselves are in AdConfig and AdPlacements. */
open class AdsConfig
