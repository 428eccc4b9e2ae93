/*
 * Helpers for the process-manager screen: loadProcessManagerFiles runs FileListLoader on the IO
 * dispatcher, and showProcessManagerAd plays a done sound and then shows an interstitial through
 * the frequency-limited call.
 */
package unnamed

import com.torteren.junk.cleaner.appszone.presentation.activity.ProcessManagerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun ProcessManagerActivity.loadProcessManagerFiles() {
    withContext(Dispatchers.IO) {
        // invokeSuspend runs inside withContext, so the caller suspends until loading finishes and
        // then resumes on its own dispatcher.
        FileListLoader(this@loadProcessManagerFiles, null, 1).invokeSuspend(Unit)
    }
}


suspend fun ProcessManagerActivity.showProcessManagerAd() {
    // As on the junk-clean screen, the sound plays 1.2 s in and the ad is requested 4 s in.
    delay(1200L)
    if (SoundHolder.loaded) {
        SoundHolder.pool?.play(SoundHolder.doneSoundId, 1f, 1f, 0, 0, 1f)
    }
    delay(2800L)
    adManager().showInterstitialWithFrequency(
        hostActivity(), AdConfig.processManagerInter,
        "KEY_FOR_PROCESS_MANAGER_INTER",
        // When the ad closes, or when there is none, ExecutorBackend opens the result screen.
        ExecutorBackend(this as Any, 16)
    )
}
