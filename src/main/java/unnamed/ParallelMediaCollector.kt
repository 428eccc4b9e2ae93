package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Runs the four category tasks concurrently and merges their results into one list.
 */
class ParallelMediaCollector{

     suspend fun collectFromWhatsapp(owner: WhatsappScanner, coroutineScope: CoroutineScope): ArrayList<AppFileInfo>
    {

            // All four tasks are started before any await, so they run in parallel in the given
            // scope.
            val task = listOf(
                coroutineScope.async { IoTaskParallel(owner, WhatsAppMediaType.IMAGES) },
                coroutineScope.async { IoTaskParallel(owner, WhatsAppMediaType.VIDEOS) },
                coroutineScope.async { IoTaskParallel(owner, WhatsAppMediaType.AUDIO) },
                coroutineScope.async { IoTaskParallel(owner, WhatsAppMediaType.DOCUMENTS) }
            )

            return task.run {
                val files = ArrayList<AppFileInfo>()
                // Awaits in list order, so the result is grouped by category in that order. An
                // exception from a task is rethrown here, and the results of earlier tasks are
                // lost.
                forEach {
                    files.addAll(it.await())
                }
                return@run files
            }

    }

     suspend fun collectFromCleaner(owner: CleanerStateHolder, coroutineScope: CoroutineScope): ArrayList<AppFileInfo> {

        // Same pattern for the cleaner scan: deep, android, cache and apk results are concatenated
        // in that order.
        val task = listOf(
            coroutineScope.async { IoTaskCoroutine(owner, JunkType.DEEP) },
            coroutineScope.async { IoTaskCoroutine(owner, JunkType.ANDROID) },
            coroutineScope.async { IoTaskCoroutine(owner, JunkType.CACHE) },
            coroutineScope.async { IoTaskCoroutine(owner, JunkType.APK) }
        )

        return task.run {
            val files = ArrayList<AppFileInfo>()
            forEach {
                files.addAll(it.await())
            }
            return@run files
        }
    }


}
