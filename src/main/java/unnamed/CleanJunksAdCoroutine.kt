/*
 * Wires the junk-clean screen to its view model and runs the finishing sequence. Events from the
 * view model's channel go to cleanupAction, state emissions trigger onBottomButtonClick, and
 * showJunkCleanAd plays a done sound and then shows an interstitial.
 */
package unnamed

import android.util.Log
import com.torteren.junk.cleaner.appszone.presentation.activity.junk_clean.CleanJunksActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.consumeAsFlow

suspend fun CleanJunksActivity.collectJunkClean() {
    // consumeAsFlow takes over the channel, so this flow can be collected only once. collectLatest
    // cancels a cleanupAction that is still suspended when the next event arrives.
    viewModel().eventChannel.consumeAsFlow().collectLatest {
        this.cleanupAction(it)
    }
}


suspend fun CleanJunksActivity.collectJunkState() {
    ViewFinder.withLifecycle((viewModel()).stateFlow, this.lifecycle, LifecycleState.RESUMED)
        .collectLatest {
            // The emitted state value is ignored; every emission leads to the same button handler.
            onBottomButtonClick()
        }
}


suspend fun CleanJunksActivity.showJunkCleanAd() {
    // The sound plays 1.2 s in, and the ad opens 4 s after the call starts (1200 + 2800 ms).
    delay(1200L)
    if (SoundHolder.loaded) {
        SoundHolder.pool?.play(SoundHolder.doneSoundId, 1f, 1f, 0, 0, 1f)
    }
    delay(2800L)
    Log.d("B_AD", "ad 3")
    adManager().showInterstitial(
        hostActivity(), AdConfig.junkFileBtnInter,
        "KEY_FOR_JUNK_FILE_BTN_INTER"
    ) {
        this
    }
}
