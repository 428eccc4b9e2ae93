package unnamed

import com.torteren.junk.cleaner.appszone.presentation.activity.PremiumActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private fun PremiumActivity.collectPriceState(state: PriceState) {
    binding.tvPrice.text = state.price
}

private fun CoroutineScope.launchPremiumStateCollectors(activity: PremiumActivity) {
    // Each flow gets its own launch, since one collect suspends until its flow ends and would
    // block the next.
    launch {
        activity.viewModel.offeringState.collect {
            activity.collectionOffers(it)
        }
    }

    launch {
        activity.viewModel.priceState.collect {
            activity.collectPriceState(it)
        }
    }
}
