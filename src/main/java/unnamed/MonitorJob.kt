package unnamed

import android.app.Activity
import androidx.lifecycle.ViewModel
import com.torteren.junk.cleaner.appszone.data.services.locker_service.ListenService
import androidx.lifecycle.viewModelScope
import com.torteren.junk.cleaner.appszone.presentation.activity.app_locker.fragments.home_fragment.components.LockerState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * View model of the app locker's home (both tabs): the installed apps not locked yet and the
 * locked apps, which follow the LockedApps table.
 */
class MonitorJob(val daoHolder: DaoHolder) : ViewModel() {

    /**
     * This is the same holder as daoHolder.
     */
    val lockedAppDao: DaoHolder get() = daoHolder

    val _lockerState = MutableStateFlow(LockerState())
    /**
     * All of these names are one flow, so an update through any of them is seen through all of
     * them.
     */
    val mutableState: MutableStateFlow<LockerState> get() = _lockerState
    val stateFlow: StateFlow<LockerState> get() = _lockerState
    val lockerState: MutableStateFlow<LockerState> get() = _lockerState
    val state: StateFlow<LockerState> get() = _lockerState

    /**
     * Null until the table is first read, so combinedList sends no empty list before the data.
     */
    private val lockedApps = MutableStateFlow<List<AppInfo>?>(null)
    private var lockedAppsJob: Job? = null

    /** The locked apps, first sent once they are read from the table, then on every change. */
    val combinedList: Flow<List<AppInfo>> = lockedApps.filterNotNull()

    /** Loads the installed apps into allAppsList unless the caller already holds some. */
    fun loadAll(current: List<AppInfo>, activity: Activity) {
        // Runs on the IO dispatcher, off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            loadLockerApps(current, activity, this@MonitorJob)
        }
    }

    /**
     * Follows the LockedApps table: each stored package that is still installed becomes a locked
     * AppInfo in lockedAppsList. Only the first call starts following.
     */
    suspend fun initializeLockedApp(activity: Activity) {
        // Later calls return at once. The job is cancelled with viewModelScope when the view model
        // is cleared.
        if (lockedAppsJob != null) return
        val packageManager = activity.packageManager
        // The application context, not the activity, is kept for starting the service.
        val appContext = activity.applicationContext
        lockedAppsJob = viewModelScope.launch {
            daoHolder.getAllFlow().map { rows ->
                rows.mapNotNull { row ->
                    try {
                        // An uninstalled package throws here. Its row is skipped in the list but
                        // left in the table.
                        val info = packageManager.getApplicationInfo(row.packageName, 0)
                        AppInfo(info.loadLabel(packageManager).toString(), row.packageName, info.loadIcon(packageManager), true)
                    } catch (_: Exception) {
                        null
                    }
                }
            }.flowOn(Dispatchers.IO).collect { apps ->
                _lockerState.update { it.copy(lockedAppsList = apps) }
                // Set after the state update, so a combinedList collector reads a state that
                // already holds the list.
                lockedApps.value = apps
                // The lock service runs while any app is locked.
                if (apps.isNotEmpty()) ListenService.start(appContext)
            }
        }
    }
}

/** The app locker home's view model under the name some coroutine bodies use. */
typealias AppLockerViewModel = MonitorJob
