package unnamed

import kotlinx.coroutines.channels.Channel

/**
 * Storage-access requests from the tools tab: a tool that needs access sends true here for the
 * screen that asks the user. Only the latest request is kept.
 */
object DataBaseHolder2 : Channel<Boolean> by Channel(Channel.CONFLATED)

/** Flags shared between the tools tab and the flows it starts. */
object GlobalHolders {
    /**
     * Cleared while the tools tab sends the user to the usage-access settings, and set again when
     * they come back.
     */
    @JvmField
    var addRemoveAdsEnterFlowAdId = true
}

/** Whether the next junk clean is the app's first one. */
val isFirstJunkClean: Boolean get() = AppState.firstJunkClean
