package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContract

/**
 * Opens the system's all-files-access page for this app; the result is true when the user came
 * back with RESULT_OK. Callers re-check the access itself.
 */
class ManageStorage : ActivityResultContract<Any?, Boolean>() {
    /**
     * This settings action exists only from Android 11 (API 30).
     */
    override fun createIntent(context: Context, input: Any?): Intent =
        Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Uri.parse("package:" + context.packageName))

    /**
     * Any code other than RESULT_OK, including a cancel, gives false.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Boolean = resultCode == Activity.RESULT_OK
}
