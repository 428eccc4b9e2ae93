package unnamed

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

/**
 * The activity-result contracts the screens register, by kind: 1 starts an IntentSender (the
 * in-app update flow) for an ActivityResult, 2 requests one permission for a Boolean grant, any
 * other kind starts an Intent for an ActivityResult.
 */
@Suppress("UNCHECKED_CAST")
class ResultContract(private val kind: Int) : ActivityResultContract<Any?, Any?>() {

    /**
     * The contract is fixed at construction. The input must be an IntentSenderRequest for kind 1,
     * a permission name for kind 2, or an Intent otherwise.
     */
    private val delegate: ActivityResultContract<Any?, Any?> = when (kind) {
        1 -> ActivityResultContracts.StartIntentSenderForResult()
        2 -> ActivityResultContracts.RequestPermission()
        else -> ActivityResultContracts.StartActivityForResult()
    } as ActivityResultContract<Any?, Any?>

    override fun createIntent(context: Context, input: Any?): Intent = delegate.createIntent(context, input)

    /**
     * For kind 2, a permission already granted returns at once without a dialog.
     */
    override fun getSynchronousResult(context: Context, input: Any?): SynchronousResult<Any?>? =
        delegate.getSynchronousResult(context, input)

    override fun parseResult(resultCode: Int, intent: Intent?): Any? = delegate.parseResult(resultCode, intent)
}
