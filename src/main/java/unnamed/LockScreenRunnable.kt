/*
 * Runs one of three lock-service tasks chosen by action: removing the lock overlay, building and
 * showing the floating pattern lock, or passing the service's current package to its screen lock
 * manager, which action 2 and every other value do alike. Showing the lock resets the overlay
 * state, checks the draw-overlays permission, inflates the floating layout, checks each required
 * child, adds the layout to the window manager and wires a pattern listener. The service's
 * lockOverlay, and the overlay's windowManager, must be non-null when the matching action runs, or
 * the !! operator throws.
 */
package unnamed

import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.itsxtt.patternlock.PatternLockView
import com.torteren.junk.cleaner.appszone.R
import com.torteren.junk.cleaner.appszone.data.services.locker_service.ListenService
import com.torteren.junk.cleaner.appszone.presentation.activity.app_locker.fragments.pattern_screen.components.PatternLockState
import com.torteren.junk.cleaner.appszone.presentation.base.MyBaseApp

class LockScreenRunnable(
    val service: ListenService,
    val action: Int,
) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                service.lockOverlay!!.remove()
                return
            }
            1 -> {
                // A fresh PatternLockState and a listener of kind 26 are set before the permission
                // check, so even a show that stops early leaves the overlay reset.
                val listener = MultiAdapter(service, 26)
                val overlay = service.lockOverlay!!
                ToastUtils.enabled
                overlay.listener = listener
                overlay.state = PatternLockState()
                Log.d("cvv", "showLock: Called")
                // Without overlay permission, a short toast (0 is Toast.LENGTH_SHORT) names the
                // app, the state is reset again, the listener posts its update, and no window is
                // added.
                if (!Settings.canDrawOverlays(MyBaseApp.appContext!!)) {
                    Toast.makeText(
                        MyBaseApp.appContext as MyBaseApp,
                        "${MyBaseApp.appContext!!.getString(R.string.app_name)} Draw Overlays Permission Denied",
                        0
                    ).show()
                    overlay.state = PatternLockState()
                    listener.initAndPostUpdate()
                    return
                }
                val view = LayoutInflater.from(service).inflate(R.layout.floating_pattern, null as ViewGroup?, false)
                // Every required child of the floating layout must be present before it is shown.
                var missingId = R.id.constraintLayout2
                if (view.findViewById<ConstraintLayout>(R.id.constraintLayout2) != null) {
                    missingId = R.id.enterCodeTitle
                    val title = view.findViewById<TextView>(R.id.enterCodeTitle)
                    if (title != null) {
                        missingId = R.id.icon
                        if (view.findViewById<ImageView>(R.id.icon) != null) {
                            missingId = R.id.patternLockView
                            val patternLockView = view.findViewById<PatternLockView>(R.id.patternLockView)
                            if (patternLockView != null) {
                                missingId = R.id.secondSection
                                if (view.findViewById<ConstraintLayout>(R.id.secondSection) != null) {
                                    val layout = view as ConstraintLayout
                                    overlay.views = FloatingPatternBinding(layout, title, patternLockView)
                                    overlay.layout = layout
                                    overlay.windowManager!!.addView(overlay.layout, overlay.layoutParams)
                                    overlay.views?.let { binding ->
                                        overlay.applyState(service, overlay.state)
                                        // applyState first draws the reset state. Only then is the
                                        // state replaced with the stored main PIN code as tempIds
                                        // and stage SECOND, which the pattern listener attached
                                        // next will find.
                                        overlay.state = overlay.state.copy(
                                            tempIds = AppPreferences(service).mainPinCode,
                                            stage = PatternStage.SECOND
                                        )
                                        val patternListener = ActionListener(7, overlay, service)
                                        binding.patternLockView.setOnPatternListener(patternListener)
                                    }
                                    return
                                }
                            }
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
            2 -> {
                service.screenLockManager!!.onForegroundChanged(service.currentPackage)
                return
            }
            else -> {
                service.screenLockManager!!.onForegroundChanged(service.currentPackage)
                return
            }
        }
    }
}
