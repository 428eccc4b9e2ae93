package unnamed

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import com.torteren.junk.cleaner.appszone.presentation.activity.media_loader_screen.MediaLoaderActivity

/**
 * Answer of the storage permission dialog of the photo/video cleaner. Declining leaves the
 * screen. Accepting asks for access: below Android 11 through the permission request (the result
 * starts the scan), from Android 11 on through the system's all-files access page, after which the
 * screen closes so it starts fresh when opened again.
 */
class PermissionResultHandler(val activity: MediaLoaderActivity, val kind: Int) : (Boolean) -> Unit {
    override fun invoke(accepted: Boolean) {
        if (!accepted) {
            activity.exitScreen()
            return
        }
        // From Android 11 (R), all-files access is granted on a settings page, not in a dialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                activity.startActivity(
                    Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Uri.parse("package:" + activity.packageName))
                )
            } catch (e: Exception) {
                // Fallback when the per-app page cannot open: the general all-files access list,
                // with no package.
                activity.startActivity(Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION))
            }
            activity.finish()
        } else {
            // Below R, the answer arrives through permissionLauncher's callback.
            activity.permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }
}
