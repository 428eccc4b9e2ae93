/*
 * Private suspend helpers run from screen and worker coroutines: they delete a stored row by
 * normalized path, refresh purchase views while a lifecycle is at least STARTED, drain a channel
 * under a shared counter, forward permission requests, and drive a WhatsApp loading clock that
 * reports progress, starts a directory scan on IO at 80, then signals through an event channel.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.torteren.junk.cleaner.appszone.presentation.activity.SettingsActivity
import java.io.File
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private suspend fun FileProcessor.BitmapDecoder(file: File) {
    // The key is lowercased with Locale.ROOT and trimmed, so "/Sdcard/A.jpg " is deleted as
    // "/sdcard/a.jpg".
    dao.deleteByPath(file.absolutePath.lowercase(Locale.ROOT).trim())
}

private suspend fun <R> waitForTransactionScope(scope: CoroutineScope, block: suspend () -> R): R {
    // Only the passed scope's context is checked; without a TransactionElement this throws
    // IllegalStateException and block never runs.
    if (scope.coroutineContext[TransactionElement] != null) {
        return block()
    } else {
        error("Expected a TransactionElement in the CoroutineContext but none was found.")
    }
}

private suspend fun MessageDispatcher(vm: SettingsFragment, expanded: ExpandToggle) {
    // Collection stops below STARTED and restarts on return; collectLatest cancels an unfinished
    // update when newer details arrive, and the emitted value is unused.
    vm.productsPurchaseHelper.productDetailsFlow.flowWithLifecycle(
        vm.viewLifecycleOwner.lifecycle,
        Lifecycle.State.STARTED
    ).collectLatest {
        vm.updatePurchaseViews(expanded)
    }
}

private suspend fun UrlParser(activity: SettingsActivity, toggle: SoundToggle) {
    activity.purchaseHelper().productDetailsFlow.flowWithLifecycle(
        activity.lifecycle,
        Lifecycle.State.STARTED
    ).collectLatest {
        activity.updatePurchaseViews(toggle)
    }
}

// Runs `block` for every item from the channel until the shared counter reaches zero.
private suspend fun <T> CoroutineScope.loopForNTimes(n: AtomicInteger, channel: ReceiveChannel<T>, block: suspend (T) -> Unit) {
    // Throws IllegalStateException unless the counter is positive; with n at 3 and no other user,
    // three items are handled before it returns.
    check(n.get() > 0)

    while (true) {
        ensureActive()
        val item = channel.receive() // suspends until an item is available
        block(item)

        // When we've received the last value, exit
        if (n.decrementAndGet() <= 0) return
    }
}

private suspend fun ToolsFragment.PermissionStateCollector(scope: CoroutineScope)  {
    AppUtils.permissionRequests.consumeAsFlow().collectLatest {
        launchPhotoVideoPermission(scope)
    }
}

private suspend fun TopicsProvider.requestTopics(request: TopicsRequest) =
    topicsService.getTopics(request)

private suspend fun AppLifecycle.executeAndFinishOnce(completion: () -> Unit) {
    try {
        this.refresh()
    } finally {
        // Runs whether refresh returns, throws or is cancelled; an exception still propagates.
        completion.invoke()
    }
}

private suspend fun WhatsappActionHandler.WhatsappScanEventHandler(event: LoadMediaEvent) {
    val vm = viewModel
    vm.scanWhatsappFiles(event.activity)
}

private suspend fun WhatsappActionHandler.MediaDirectoryScanner(context: Context) {
    withContext(Dispatchers.IO) {
        viewModel.MediaDirectoryScanner(context)
    }
}

private suspend fun WhatsappActionHandler.LoadingClock(
    scope: CoroutineScope
) {
    val vm = viewModel
    // With loadingStep 10 from 0 the scan starts at 80 and the loop ends at 100; a step of 15
    // never lands on 80, so no scan starts, and any overshoot past 100 is reported before the
    // final 100.
    while (position < 100) {
        position += loadingStep
        vm.setProgress(position)
        if (position == 80) {
            weakContext?.get()?.let { ctx ->
                scope.launch(Dispatchers.IO) { MediaDirectoryScanner(ctx) }
            }
        }
        delay(delayMs)
    }
    vm.setProgress(100)
    eventChannel.send(true)
    delay(100)
    vm.setAnimation(LoadingAnimation.FirstAnim)
}
