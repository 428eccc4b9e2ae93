package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract

/**
 * Starts an activity for a result (kind 2); the result comes back as ActivityResult.
 */
class StartActivityContract(private val kind: Int) : ActivityResultContract<Intent, ActivityResult>() {
    /**
     * The caller's intent is launched exactly as given.
     */
    override fun createIntent(context: Context, input: Intent): Intent = input

    /**
     * Every result code, cancel included, is passed through. The intent may be null.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult =
        ActivityResult(resultCode, intent)
}
