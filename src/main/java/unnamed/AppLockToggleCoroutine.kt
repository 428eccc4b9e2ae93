/*
 * Locks or unlocks the app at a list index, keeping the visible list, the shared password map and
 * the database in step. Locking removes the entry from allAppsList and upserts a locked record.
 * Unlocking copies the entry from lockedAppsList to the front of allAppsList and deletes its
 * record. Only allAppsList is rewritten in state here, and database writes run on the IO
 * dispatcher.
 */
package unnamed

import android.util.Log
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

suspend fun appLockToggleCoroutine(lock: Boolean, holder: MonitorJob, index: Int) {
    val daoHolder = holder.daoHolder
    val mutableState = holder.mutableState
    val stateFlow = holder.stateFlow
    if (lock) {
        // index must lie within allAppsList when locking, or within lockedAppsList when unlocking,
        // or the lookup throws.
        val item = stateFlow.value.allAppsList[index]
        val newAllApps = stateFlow.value.allAppsList.toMutableList()
        newAllApps.removeAt(index)
        mutableState.update { it.copy(allAppsList = newAllApps) }
        // The shared store is created on first use, so the map access below has an instance in
        // both branches.
        if (LockPasswordStore.instance == null) {
            val created = LockPasswordStore()
            created.passwords = HashMap()
            LockPasswordStore.instance = created
        }
        val store = LockPasswordStore.instance!!
        store.passwords[item.packageName] = "1235"
        val lockedParams = LockedAppParams().also {
            it.packageName = item.packageName
        }
        withContext(Dispatchers.IO) { daoHolder.upsert(lockedParams) }
    } else {
        val item = stateFlow.value.lockedAppsList[index]
        val unlockedItem = AppInfo(item.appName, item.packageName, item.icon, false, item.lockType)
        Log.d("cvv", "All Apps Size: ${stateFlow.value.allAppsList.size}")
        val newAllApps = stateFlow.value.allAppsList.toMutableList()
        Log.d("cvv", "lockUnlockApp: ${stateFlow.value.allAppsList.size}")
        newAllApps.add(0, unlockedItem)
        mutableState.update { it.copy(allAppsList = newAllApps) }
        if (LockPasswordStore.instance == null) {
            val created = LockPasswordStore()
            created.passwords = HashMap()
            LockPasswordStore.instance = created
        }
        val store = LockPasswordStore.instance!!
        store.passwords.remove(item.packageName)
        withContext(Dispatchers.IO) { daoHolder.deleteByPackageName(item.packageName) }
    }
}
