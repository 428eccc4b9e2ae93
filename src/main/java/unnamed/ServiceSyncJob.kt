/*
 * Runs one of three sync steps on a DataStore, chosen by kind. Kind 0 syncs. Kind 1 waits for the
 * pending request, then collects the conflated source flow. Any other kind returns a cached result
 * when there is one, or else loads and fetches.
 */
package unnamed

import kotlinx.coroutines.flow.conflate

@Suppress("RedundantSuspendModifier", "unused")
private suspend fun runServiceSync(kind: Int, owner: DataStore): Any {
    when (kind) {
        0 -> {
            DataStore.sync(owner)
            return Unit
        }
        1 -> {
            owner.pendingRequest.deferred.await()
            val source = owner.dataSource()
            val collector = source.flow().conflate()
            collector.collect(ServiceSyncCollector(owner, 0))
            return Unit
        }
        else -> {
            val holder = owner.taggedCallback
            val cachedResult: Any? = holder.result()
            if (cachedResult is CachedResult)
                return holder.result()
            try {
                owner.load()
            } catch (e: Throwable) {
                return ErrorResult(e, -1)
            }
            return DataStore.fetch(owner, false)
        }
    }
}
