/*
 * Routes a dialog button press to one of two handlers chosen by the type given at construction,
 * casting the stored target to the activity that type expects. Type 0 starts a task on the app
 * manager activity and cancels the dialog. Type 1 queries the update manager's state and dismisses
 * the dialog only while the activity is alive.
 */
package unnamed

import android.content.DialogInterface

import androidx.lifecycle.lifecycleScope

import com.torteren.junk.cleaner.appszone.presentation.activity.AppManagerActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.main.MainActivity

import kotlinx.coroutines.launch

class ClickDispatcher(private val target: Any,
                      private val type: Int) : DialogInterface.OnClickListener
{

    override fun onClick(dialog: DialogInterface, which: Int) {
        // A type that does not match its target fails with ClassCastException at the cast.
        when (type) {

            0 -> {
                val context = target as AppManagerActivity

                // Launched in the activity's lifecycle scope, so the task is cancelled when the
                // activity is destroyed.
                context.lifecycleScope.launch(block = AppManagerTask(context, null, 1))

                dialog.cancel();
            }

            1 -> {
                val context = target as MainActivity;
                // Any exception from the state query is swallowed, so the dismiss check below
                // still runs.
                try {
                    context.appUpdateManager.getState();
                } catch (_: Exception) {
                }
                // Skipping dismiss on a finishing or destroyed activity avoids touching a dialog
                // whose window may already be gone.
                if (!context.isFinishing && !context.isDestroyed) {
                    dialog.dismiss();
                }
            }

            // The other types belonged to the ad SDK's presenter, which is not part of the build.
            else -> Unit
        }
    }
}
