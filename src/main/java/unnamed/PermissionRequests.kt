package unnamed

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Asks for a permission the app locker needs, then runs onGranted (an ActionRunnable) when it is
 * held already. OVERLAY (drawing the lock window) opens the system's overlay settings for this
 * app; NOTIFICATION (the lock service's notification) is asked in the system dialog from Android
 * 13. Once the user grants it, tapping again goes through.
 */
fun BaseFragment.requestPermission(type: PermissionType, onGranted: Any?) {
    val activity = requireActivity()
    val granted = when (type) {
        // Below API 23, drawing overlays needs no grant, so it counts as held.
        PermissionType.OVERLAY -> Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(activity)
        // POST_NOTIFICATIONS is a runtime permission only from API 33; below that it counts as
        // held.
        PermissionType.NOTIFICATION -> Build.VERSION.SDK_INT < 33 ||
            ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
        else -> true
    }
    // onGranted runs only if it is an ActionRunnable. Null or any other value is ignored.
    if (granted) {
        (onGranted as? ActionRunnable)?.execute()
        return
    }
    when (type) {
        // If no screen handles the settings intent, the exception is dropped and nothing opens.
        PermissionType.OVERLAY -> try {
            startActivity(
                Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.packageName))
            )
        } catch (_: Exception) {
        }
        // onGranted is not run on this path, whatever the dialog answers.
        PermissionType.NOTIFICATION -> ActivityCompat.requestPermissions(
            activity, arrayOf(Manifest.permission.POST_NOTIFICATIONS), 18
        )
        else -> {}
    }
}
