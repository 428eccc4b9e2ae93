/*
 * Reads the store's initial data, runs each queued init task against one shared scope holding a
 * mutex, a completion flag and that data, then sets the flag under the mutex and returns the final
 * data with its hash and the store's current version.
 */
package unnamed

import kotlinx.coroutines.sync.Mutex

internal suspend fun mergeCoroutine(dataStore: DataStoreEngine, holder: InitTaskHolder): VersionedData {
    val mutex = Mutex()
    val initCompleted = BooleanBox()
    val currentData = ObjectBox()
    currentData.value = (dataStore.readInitialData(true) as VersionedData).value
    val api: InitializerScope = InitializerScope(mutex, initCompleted, currentData, dataStore)
    @Suppress("UNCHECKED_CAST")
    val list = holder.initTasks as List<suspend (InitializerScope) -> Unit>?
    if (list != null) {
        list.iterator().forEach {
            it.invoke(api)
        }
    }
    // The list is dropped from the holder only after every task has run.
    holder.initTasks = null
    mutex.lock(null)
    try {
        initCompleted.value = true
    } finally {
        mutex.unlock(null)
    }
    val value = currentData.value
    // A null value gets hash 0.
    val hash = if (value != null) value.hashCode() else 0
    val versionSource = dataStore.versionSource()
    return VersionedData(
        hash,
        (versionSource.currentVersion() as Number).toInt(), value
    )
}
