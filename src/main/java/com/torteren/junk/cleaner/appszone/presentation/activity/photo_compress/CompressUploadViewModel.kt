package com.torteren.junk.cleaner.appszone.presentation.activity.photo_compress

import kotlinx.coroutines.delay
import unnamed.ActivityActionCallback
import unnamed.AdConfig

/**
 * Drives the scanning step of the compress home: the scanning layout stays for three seconds,
 * then the compress interstitial is offered, and when it is over the recent list shows.
 */
class CompressUploadViewModel {

    suspend fun btnFinishActivity(activity: CompressUploadActivity) {
        // A fixed three-second pause. If the caller's scope is cancelled during it, the ad is
        // never offered.
        delay(3000L)
        activity.interstitialManager().showInterstitial(
            activity, AdConfig.compressInterstitial, "KEY_FOR_COMPRESS_INTER", ActivityActionCallback(activity, 11)
        )
    }
}
