/*
 * Kind 0 reloads the DataStore and returns Unit; any other kind returns what
 * FileBackedCache.readFile gives, and upstream must be that type.
 */
package unnamed

class ErrorFlowLambda(
    private val kind: Int,
    private val upstream: Any?
) {

    suspend fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val upstreamFlow = upstream as DataStore
                upstreamFlow.reload()
                Unit
            }
            else -> {
                val cacheFlow = upstream as FileBackedCache
                cacheFlow.readFile()
            }
        }
    }
}
