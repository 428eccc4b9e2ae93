/*
 * Acts as a Runnable for the premium screen, and mode selects the job. Mode 0 sets the screen up:
 * it launches HolderTask in the activity's lifecycle scope, routes the continue, close and policy
 * clicks to the activity, and observes ToastUtils.purchaseState. Any other mode leaves the screen:
 * either MainActivity opens, or a result carrying "purchase" true is set, and the activity then
 * finishes.
 */
package unnamed

import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.card.MaterialCardView
import com.torteren.junk.cleaner.appszone.presentation.activity.PremiumActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.main.MainActivity
import kotlinx.coroutines.launch

class PremiumActivityClickHandler(private val activity: PremiumActivity, private val mode: Int) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                    // The task is tied to the activity's lifecycle scope, so it does not outlive
                    // the screen.
                    KotlinUtils.lifecycleScopeOf(activity).launch {
                        HolderTask(
                            activity
                        ).invoke()
                    }
                    val binding = activity.getBinding()
                    (binding.continueButton as MaterialCardView).setOnClickListener(activity)
                    (binding.closeButton as ImageView).setOnClickListener(activity)
                    (binding.policyText as TextView).setOnClickListener(activity)
                    // The observer is bound to the activity as lifecycle owner, and purchase-state
                    // changes are forwarded to ClickAction with code 17.
                    ToastUtils.purchaseState.observe(
                        activity,
                        ObserverBinding(
                            9,
                            ClickAction(activity, 17)
                        )
                    )
            }
            else -> {
                // Coming from the splash means no caller is waiting for a result, so MainActivity
                // is started instead.
                if (activity.isFromSplash) {
                    activity.startActivity(
                        Intent(
                            activity.hostActivity(),
                            MainActivity::class.java
                        ).addFlags(67108864)
                    )
                } else {
                    val data =
                        Intent()
                    data.putExtra("purchase", true)
                    activity.setResult(-1, data)
                }
                // Runs in both branches, so the premium screen always closes after this mode.
                activity.finish()
            }
        }
    }
}
