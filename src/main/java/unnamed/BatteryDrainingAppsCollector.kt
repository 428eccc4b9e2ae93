package unnamed

import com.torteren.junk.cleaner.appszone.presentation.activity.battery_screen.BatteryDrainingAppsActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.consumeAsFlow

/**
 * Forwards events and status updates from the activity's view model to the activity.
 */
class BatteryDrainingAppsCollector (private val activity: BatteryDrainingAppsActivity) {
    suspend fun collect(){
        // consumeAsFlow lets the channel be collected only once; collectLatest cancels a handler
        // still running when a newer event arrives.
        activity.viewModel.value.eventChannel
                .consumeAsFlow()
                .collectLatest { binder ->
            activity.collect(binder)
        }
    }
    suspend fun collectStatus(){
        // Updates are collected only while the lifecycle is at least CREATED.
        ViewFinder.flowWithLifecycle(
                activity.viewModel.value.dataFlow,
                activity.lifecycle,
                LifecycleState.CREATED
        ).collectLatest { result ->
            activity.queryUsageStats(result)
        }
    }
}
