package unnamed

import com.torteren.junk.cleaner.appszone.presentation.activity.ProcessManagerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun ProcessManagerActivity.loadProcessManagerFiles() {
    withContext(Dispatchers.IO) {
        FileListLoader()
    }
}


/**
 * Waits 1.2 s, plays the loaded sound once at full volume, then waits another 2.8 s, so the
 * interstitial appears 4 s after the call.
 */
suspend fun ProcessManagerActivity.showProcessManagerAd() {
    delay(1200L)
    if (SoundState.isLoaded) {
        SoundState.soundPool?.play(SoundState.soundId, 1f, 1f, 0, 0, 1f)
    }
    delay(2800L)
    adManager().showInterstitial(
        hostActivity(), AdConfig.processManagerInter,
        "KEY_FOR_PROCESS_MANAGER_INTER"
    ) {
        this
    }
}
