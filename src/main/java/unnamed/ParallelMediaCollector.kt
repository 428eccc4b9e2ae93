/*
 * Gathers file lists from four sources at once. Each method starts four async tasks in the
 * caller's scope, then awaits them in list order and appends each result to one ArrayList. The
 * merged list follows task order, not completion order. An exception in any task is rethrown by
 * its await and also fails the scope that was passed in.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import java.io.File

class ParallelMediaCollector{

     suspend fun collectFromWhatsapp(owner: WhatsappScanner, coroutineScope: CoroutineScope): ArrayList<File>
    {

            val task = listOf(
                coroutineScope.async { owner.collectImages() as List<File> },
                coroutineScope.async { owner.collectVideos() as List<File> },
                coroutineScope.async { owner.collectAudio() as List<File> },
                coroutineScope.async { owner.collectDocuments() as List<File> }
            )

            return task.run {
                val files = ArrayList<File>()
                forEach {
                    files.addAll(it.await())
                }
                return@run files
            }

    }

     internal suspend fun collectFromCleaner(owner: CleanerStateHolder, coroutineScope: CoroutineScope): ArrayList<File> {

        val task = listOf(
            coroutineScope.async { IoTaskCoroutine(0, owner) as List<File> },
            coroutineScope.async { IoTaskCoroutine(1, owner) as List<File> },
            coroutineScope.async { IoTaskCoroutine(2, owner) as List<File> },
            coroutineScope.async { IoTaskCoroutine(3, owner) as List<File> }
        )

        return task.run {
            val files = ArrayList<File>()
            forEach {
                files.addAll(it.await())
            }
            return@run files
        }
    }


}
