package unnamed

import com.torteren.junk.cleaner.appszone.presentation.activity.PremiumActivity
import android.widget.TextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private fun PremiumActivity.collectPriceState(state: PriceState) {
    (binding.priceText as TextView).text = state.price
}

private fun CoroutineScope.launchPremiumStateCollectors(activity: PremiumActivity) {
    // Each flow gets its own launch, since one collect suspends until its flow ends and would
    // block the next.
    // The offers come with the price from the billing manager's product details.
    launch {
        activity.productsPurchaseHelper.productDetailsFlow.collect {
            activity.collectPriceState(it)
        }
    }
}
