package unnamed

import com.itsxtt.patternlock.PatternLockView
import com.torteren.junk.cleaner.appszone.data.services.locker_service.ListenService

/**
 * Pattern listener picked by kind. Kind 7 guards the lock window of the lock service: first is
 * the LockOverlay, second the ListenService. The right pattern lets the app in front through and
 * takes the window away; a wrong one counts an attempt and keeps the lock.
 */
class ActionListener(val kind: Int, val first: Any?, val second: Any?) : PatternLockView.OnPatternListener {

    override fun onComplete(ids: ArrayList<Int>): Boolean {
        when (kind) {
            else -> {
                val overlay = first as LockOverlay
                val service = second as ListenService
                // Cell ids are joined with no separator, so [0, 4, 8] becomes "048". An empty
                // pattern never matches, even an empty saved one.
                val pattern = ids.joinToString("")
                // tempIds holds the saved pattern the lock was shown with.
                if (pattern.isNotEmpty() && pattern == overlay.state.tempIds) {
                    // The app in front is marked unlocked before the window is taken down.
                    UnlockedAppsRegistry.get().unlock(service.currentPackage)
                    service.handler.post(LockScreenRunnable(service, 0))
                    return true
                }
                // The wrong pattern is kept along with the raised count, then applied to the
                // window.
                overlay.state = overlay.state.copy(
                    wrongAttempts = overlay.state.wrongAttempts + 1,
                    wrongPin = pattern
                )
                overlay.applyState(service, overlay.state)
                return false
            }
        }
    }
}
