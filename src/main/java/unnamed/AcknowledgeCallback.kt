package unnamed

import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.launch

/**
 * The result of acknowledging a purchase. Kind 11: a subscription; once acknowledged it is stored
 * and reported as active.
 */
class AcknowledgeCallback(
    private val kind: Int,
    private val manager: SubscriptionBillingManager,
    private val purchase: Purchase,
) : AcknowledgePurchaseResponseListener {
    override fun onAcknowledgePurchaseResponse(result: BillingResult) {
        // On any other response code, nothing is stored and no update is launched.
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            manager.storeSubscriptionPurchase(purchase)
            manager.scope.launch(block = SubscriptionUpdateBlock(manager, null, 1))
        }
    }
}
