package unnamed

import com.torteren.junk.cleaner.appszone.presentation.activity.subscription.SubscriptionActivity
import kotlinx.coroutines.flow.collectLatest
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle

/**
 * Collects the price flow of the view model while the activity is at least started.
 */
suspend fun SubscriptionActivity.loadPrices() {
    // Pauses collection below STARTED and resumes above it; returns only once the lifecycle is
    // destroyed.
    getViewModel().prices.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
        .collectLatest {
            initPrice()
        }
}

/**
 * Same pattern for plan items; the emitted value itself is not used.
 */
suspend fun SubscriptionActivity.loadPlanItems() {
    getViewModel().planItems.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
        .collectLatest { initPlanItems() }
}
