package unnamed

/**
 * Walks the kinds in order, keeping each one's array index so the host sees its original position.
 */
suspend fun arrayIterationCoroutine(
    collector: Array<ItemKind>,
    host: SuspendAction,
    emitter: ItemSink,
) {
    var index = 0
    for (kind in collector) {
        // The first kind is skipped; the other two are handed to the host with their position.
        when (kind.ordinal) {
            0 -> {}
            1 -> host.processItem(emitter, index)
            2 -> host.processAlternateItem(emitter, index)
            else -> throw NoWhenBranchMatchedException()
        }
        // Incremented for skipped kinds too, so indexes always match array positions.
        index++
    }
}
