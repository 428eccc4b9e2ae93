package unnamed

// Kind 0 sends false, any other kind sends true.
@Suppress("RedundantSuspendModifier", "unused")
private suspend fun sendChannelFlag(owner: BillingManager, kind: Int) {
    owner.events.send(kind != 0)
}
