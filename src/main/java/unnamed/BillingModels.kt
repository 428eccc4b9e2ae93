package unnamed

import com.android.billingclient.api.ProductDetails

/** Ids of the Play Billing products the app sells outside the subscription plans. */
object BillingConstants {
    /** The one-time product that removes ads. */
    @JvmField
    var adsProductId = "remove_ads"
}

/** The formatted price of the ad-free product, empty until its details load. */
data class PriceState(val price: String)

/**
 * The subscription products' details by product id; null or empty until they load.
 */
data class PriceResult(val prices: Map<String, ProductDetails>?) {
    /**
     * associateBy keeps the last of several details that share a product id.
     */
    constructor(details: List<ProductDetails>) : this(details.associateBy { it.productId })

    /** The loaded products as a list. */
    val products: List<ProductDetails> get() = prices?.values?.toList() ?: emptyList()
}

/** One-shot events of the ad-free purchase. */
sealed interface BillingEvent

/** A purchase was checked: true when the ad-free product is owned. */
data class PurchaseVerified(val purchased: Boolean) : BillingEvent

/** The product id of the subscription the user holds, as the subscription query stores it. */
object PurchaseCache {
    /**
     * PurchaseCache and BillingState both read and write DatabaseConfig.currentSku, so a value set
     * through one shows in the other.
     */
    @JvmStatic
    var productId: String
        get() = DatabaseConfig.currentSku
        set(value) {
            DatabaseConfig.currentSku = value
        }
}

/** The same current subscription product, under the name the purchases callback uses. */
object BillingState {
    @JvmStatic
    var currentProductId: String
        get() = DatabaseConfig.currentSku
        set(value) {
            DatabaseConfig.currentSku = value
        }
}

/** The subscription manager under the name the purchases callback casts to. */
typealias SubscriptionManager = SubscriptionBillingManager

/** The subscription purchases query reports to BillingConnectionListener (kind 18). */
typealias PurchasesQueryCallback = BillingConnectionListener

/** The ad-free purchases query reports to DelegatingCallbacks (kind 18). */
typealias CallbackHolder = DelegatingCallbacks
