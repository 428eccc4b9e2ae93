package unnamed

import com.torteren.junk.cleaner.appszone.presentation.activity.result_screen.TaskResultActivity

/**
 * The answer to the result hub's storage permission dialog (kind 0): on "allow" the hub marks a
 * pending WhatsApp clean and asks for access; it continues in onResume or in ResultCallback.
 */
class TaskResultCallback(private val activity: TaskResultActivity, private val kind: Int) : (Boolean) -> Unit {
    override fun invoke(allow: Boolean) {
        // A denial, or any other kind, does nothing. The pending flag is set before asking, so
        // onResume can continue after the user returns.
        if (kind == 0 && allow) {
            activity.isResultPending = true
            AppUtils.requestAllFilesAccess(activity) { type ->
                if (type == PermissionType.SIMPLE) {
                    activity.resultLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE")
                }
            }
        }
    }
}
