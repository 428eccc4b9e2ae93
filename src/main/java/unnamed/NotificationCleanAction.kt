package unnamed

import android.view.View
import com.torteren.junk.cleaner.appszone.R
import com.torteren.junk.cleaner.appszone.presentation.base.MyBaseApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * "Clean now" of the hidden notifications page: deletes every stored notification, then goes on
 * to the cleaning animation (AlbumLoadTask mode 4), which closes the blocker screen.
 */
class NotificationCleanAction(
    private val fragment: HiddenNotificationsFragment,
    private val completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The app component's repository is used when the fragment has none; it is not stored on
        // the fragment here.
        val repository = fragment.viewModel ?: notificationRepository()
        // All rows are deleted before the animation is started.
        repository.notificationBlockerDao.deleteAll()
        // The animation step works on views, so it runs on Main.
        withContext(Dispatchers.Main) {
            AlbumLoadTask(fragment, null, 4).invokeSuspend(Unit)
        }
    }
}

/** The notification repository of the app component. */
fun notificationRepository(): SensorRepository =
    ActivityComponentImpl.appComponentOf(MyBaseApp.appContext as MyBaseApp).sensorRepositoryProvider.get()

/** Before the clean runs, the button is disabled so a second tap cannot start another. */
fun HiddenNotificationsFragment.onCleanNowClick() {
    // Without a view, nothing is disabled.
    view?.findViewById<View>(R.id.buttonClean)?.isEnabled = false
}
