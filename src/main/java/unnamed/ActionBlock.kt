package unnamed

import com.torteren.junk.cleaner.appszone.presentation.activity.dublicate_files_screen.FindDuplicateActivity

/**
 * Confirm action of the duplicate finder's dialogs: kind 1 deletes the selected duplicates.
 */
class ActionBlock(val target: Any?, val kind: Int) : NoArgFunction {
    override fun invoke(): Any? {
        when (kind) {
            1 -> (target as FindDuplicateActivity).viewModel.clean()
        }
        // Unit is returned for every kind; kinds other than 1 do nothing.
        return Unit
    }
}
