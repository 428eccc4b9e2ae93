package unnamed

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener

/**
 * Product details of a billing query. Kind 11: the subscription plans, stored by product id in the
 * subscription manager's state. Any other kind: the ad-free product, handled by
 * BillingPurchaseListener.
 */
class ProductDetailsCallback(private val target: Any, private val kind: Int) : ProductDetailsResponseListener {

    /**
     * The one-argument form is kind 0, which takes the ad-free product path.
     */
    constructor(manager: BillingManager) : this(manager, 0)

    override fun onProductDetailsResponse(result: BillingResult, details: List<ProductDetails>) {
        // The target's type must match the kind: 11 needs a SubscriptionBillingManager, and every
        // other kind a BillingManager. Otherwise the cast throws ClassCastException.
        when (kind) {
            11 -> {
                // An empty or failed answer leaves the earlier plans in place.
                if (result.responseCode == BillingClient.BillingResponseCode.OK && details.isNotEmpty()) {
                    (target as SubscriptionBillingManager).mutableState.value = PriceResult(details)
                }
            }
            else -> BillingPurchaseListener(target as BillingManager).onProductDetailsResponse(result, details)
        }
    }
}
