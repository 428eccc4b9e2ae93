/*
 * Two collectors for the WhatsApp clean screen: one passes each clean result from the view model's
 * channel to onCleanResult, and the other forwards scanState to onScanStateChanged while the
 * activity is at least CREATED.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.torteren.junk.cleaner.appszone.presentation.activity.whatsapp_screen.WACleanActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.consumeAsFlow

private suspend fun WACleanActivity.getCleanState() {
    getViewModel().cleanResultChannel
        .consumeAsFlow()
        .collectLatest { result ->
            onCleanResult(result)
        }
}

private suspend fun WACleanActivity.startRepeatForOnCreated(){
    getViewModel().scanState
        .flowWithLifecycle(
            this@startRepeatForOnCreated.lifecycle,
            Lifecycle.State.CREATED,
        )
        .collectLatest { state ->
            onScanStateChanged(state)
        }
}
