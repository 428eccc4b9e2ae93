/*
 * Reads the store's state into a SizeInfo; any throwable, including a failed cast, becomes a
 * FailedState holding the error and the current version.
 */
package unnamed

class TryCallWrapper (

    private val source: DataStore


) {
    
    suspend fun run():SizeInfo{

        val state = try {
            val wow = source.readState(true)
            wow as DataState
        } catch (e: Throwable) {
            val counter = source.versionCounter()
            val x = counter.getVersion()
            FailedState(e, x)
        }
        return SizeInfo(state, true)

    }
}
