package unnamed

import android.widget.TextView
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.torteren.junk.cleaner.appszone.presentation.activity.PremiumActivity

/** Lifecycle helpers. */
object KotlinUtils {
    /**
     * The scope is cancelled when the owner is destroyed, and so are the jobs it started.
     */
    @JvmStatic
    fun lifecycleScopeOf(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope
}

/**
 * The premium screen's price: the ad-free product's price, as the billing manager loads it, is
 * shown in the price text while the screen lives. The product's details are asked for first.
 */
class HolderTask(private val activity: PremiumActivity) {
    suspend fun invoke() {
        val billing = activity.productsPurchaseHelper
        // The query goes out before collecting, because collect suspends for as long as the flow
        // emits. Nothing placed after it runs while the screen lives.
        billing.getProductDetails()
        billing.state.collect { price ->
            (activity.getBinding().priceText as TextView).text = price.price
        }
    }
}

/**
 * An observer that runs its action when the observed value turns true. Kind 9: the premium
 * screen's purchase state.
 */
class ObserverBinding(private val kind: Int, private val action: Runnable) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // Only Boolean true runs the action. False, null and any other value do nothing.
        if (value == true) {
            action.run()
        }
    }
}

/**
 * A screen action run by an observer. Kind 17: the premium purchase went through, so the premium
 * screen closes (going on to the main screen when it came from the start flow).
 */
class ClickAction(private val activity: PremiumActivity, private val kind: Int) : Runnable {
    override fun run() {
        // Every kind runs the premium screen's close handler, kind 1.
        PremiumActivityClickHandler(activity, 1).run()
    }
}
