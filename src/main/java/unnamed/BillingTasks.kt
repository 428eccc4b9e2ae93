package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Reports the subscription state to its collectors: kind 1 active (a subscription was stored),
 * any other kind inactive.
 */
fun SubscriptionUpdateBlock(
    manager: SubscriptionBillingManager,
    unused: Any?,
    kind: Int,
): suspend CoroutineScope.() -> Unit = {
    manager.subscriptionState.emit(kind == 1)
}

/**
 * Tells the ad-free purchase's collectors the purchase check found nothing (kind 0).
 */
fun BillingStateTask(
    manager: BillingManager,
    unused: Any?,
    kind: Int,
): suspend CoroutineScope.() -> Unit = {
    manager.events.send(PurchaseVerified(kind != 0))
}
