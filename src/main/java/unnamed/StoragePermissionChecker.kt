package unnamed

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * Runtime permission checks.
 */
object StoragePermissionChecker {
    /** True when the app holds the given runtime permission. */
    @JvmStatic
    fun hasPermission(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    /** Size text in US number format, as AppUtils gives it. */
    @JvmStatic
    fun formatSizeUS(sizeBytes: Long, context: Context): String = AppUtils.formatSizeUS(sizeBytes, context)
}
