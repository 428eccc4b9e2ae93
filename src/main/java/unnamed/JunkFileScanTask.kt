/*
 * Walks a file tree depth-first, passing paths to onPath and sorting what it finds into the view
 * model's state lists: zero-length files as residual, by suffix as temporary files, by name as
 * cache, .apk files, and childless directories as empty folders. Each change goes through
 * MutableStateFlow.update, so concurrent scans do not lose additions.
 */
package unnamed

import java.io.File
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

suspend fun JunkFileScanTask(
    file: File,
    onPath: Invokable,
    stats: JunkCleanViewModel
) {

    if (file.isFile) {
        onPath.invoke(file.path)

        // Checked first, so an empty "a.log" goes only to residualList.
        if (file.length() == 0L) {
            stats.mutableState.update {
                it.copy(
                    residualList = it.residualList.distinct().plus(stats.toJunkFile(file))
                )
            }
            return
        }

        val name = file.name
        // Branch order decides overlaps: "cache.tmp" is temporary, "cache.apk" is cache; files
        // matching nothing are not recorded.
        when {
            name.endsWith(".tmp") ||
                    name.endsWith(".hprof") ||
                    name.endsWith(".log") ||
                    name.endsWith(".xlog") ||
                    name.endsWith(".chck") ||
                    name.endsWith(".nomedia") -> {
                stats.mutableState.update {
                    it.copy(
                        temporaryFilesList = it.temporaryFilesList.distinct().plus(stats.toJunkFile(file))
                    )
                }
            }

            name.contains("cache") -> {
                stats.mutableState.update {
                    it.copy(
                        cacheList = it.cacheList.distinct().plus(stats.toJunkFile(file))
                    )
                }
            }

            name.endsWith(".apk") -> {
                stats.mutableState.update {
                    it.copy(
                        apkList = it.apkList.distinct().plus(stats.toJunkFile(file))
                    )
                }
            }
        }
        return
    }

    // listFiles returns null for an unreadable directory, which is then reported as an empty
    // folder too.
    val children = file.listFiles()?.toList() ?: listOf()

    if (children.isEmpty()) {
        val junkFile = stats.toJunkFile(file = file)
        stats.mutableState.update {
            it.copy(
                emptyFoldersList = it.emptyFoldersList.distinctBy { b -> b.path }.plus(junkFile)
            )
        }
        return
    }

    for (child in children) {
        // A file child's path reaches onPath here and again at the start of its own call.
        onPath.invoke(child.path)
        // Children are scanned one after another, each recursive call running on stats.dispatcher.
        withContext(stats.dispatcher) {
            JunkFileScanTask(
                file = child,
                onPath = onPath,
                stats = stats
            )
        }
    }
}
