/*
 * Handles Play Billing callbacks for a BillingManager. A successful acknowledgement records the
 * ads purchase in preferences, publishes the purchased state and queries product details again. A
 * product details response picks the product whose id is BillingConstants.adsProductId and
 * publishes its formatted price.
 */
package unnamed

import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class BillingPurchaseListener(private val purchaseHelper: BillingManager) :
    ProductDetailsResponseListener, AcknowledgePurchaseResponseListener {
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        // 0 is BillingResponseCode.OK; any other result changes nothing.
        if (billingResult.responseCode == 0) {
            with(purchaseHelper) {
                // apply() writes the flag asynchronously, while the state update on the next line
                // is visible at once.
                preferences.editor.putBoolean("PURCHASED_ADS_KEY", true).apply()
                ToastUtils.purchaseState.update(true)
                scope.launch {
                    getProductDetails()
                }
            }
        }
    }

    override fun onProductDetailsResponse(
        billingResult: BillingResult,
        productDetailsList: List<ProductDetails>,
    ) {
        with(purchaseHelper) {
            try {
                // When the result is not OK, the list is empty or no product matches, the previous
                // productDetails and price state stay as they were.
                if (billingResult.responseCode == 0 && productDetailsList.isNotEmpty()) {
                    val firstOrNull: ProductDetails? =
                        productDetailsList.firstOrNull { productDetails -> productDetails.productId == BillingConstants.adsProductId }
                    if (firstOrNull != null) {
                        productDetails = firstOrNull
                        mutableState.update {
                            PriceState(
                                firstOrNull.oneTimePurchaseOfferDetails?.formattedPrice
                                    ?: ""
                            )
                        }
                    }
                }
            } catch (_: Exception) {
            }
        }
    }


}
