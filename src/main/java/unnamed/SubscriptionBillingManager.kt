/*
 * Wraps the Google Play Billing client for three subscription plans: it queries plan details,
 * starts purchase or plan-change flows and tracks whether a subscription is held.
 * initBillingClient must run first, because every public operation returns early while the
 * lateinit client is unset. Purchase results arrive in onPurchasesUpdated, which acknowledges or
 * stores a qualifying purchase and then re-queries status through refreshSubscriptionStatus. The
 * held state is kept in three places that change together: purchaseToken, the shared PurchaseCache
 * product id and the persisted "isSubscription" flag.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.util.Log

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class SubscriptionBillingManager(
    val context: Context,
    val scope: CoroutineScope,
    val preferences: AppPreferences
) : PurchasesUpdatedListener {

    /**
     * Every method checks isClientMissing before touching this, so calls made before
     * initBillingClient do nothing instead of throwing.
     */
    lateinit var subscriptionClient: BillingClient
    /**
     * Starts with an empty list; state exposes it read-only to observers.
     */
    val mutableState = MutableStateFlow(PriceResult(emptyList()))
    val state = mutableState.asStateFlow()
    val events = Channel<Any>()
    /**
     * receiveAsFlow hands each event to one collector only, so events are not broadcast to several
     * screens.
     */
    val eventFlow = events.receiveAsFlow()
    /**
     * Set from the stored purchase and reset to "" when subscriptions are unsupported; "" means
     * none is held.
     */
    var purchaseToken = ""
    var subscribed = false

    /** Emits true when an active subscription is found or bought, false when none is. */
    val subscriptionState = MutableSharedFlow<Boolean>(replay = 1)

    /** The product id of the subscription held, "" when none. */
    var activeProductId: String
        get() = PurchaseCache.productId
        set(value) {
            // PurchaseCache is a single shared object, so every manager instance reads and writes
            // the same id.
            PurchaseCache.productId = value
        }

    val prefs: AppPreferences get() = preferences

    /**
     * Builds the client once and connects it (the connection listener then loads the plans); the
     * plans, or with plans known the subscription status, are also requested at once.
     */
    fun initBillingClient() {
        // The task is invoked directly on the calling thread rather than launched in scope.
        AlbumLoadTask(this, null, 12).invokeSuspend(Unit)
    }

    fun startConnection() = initBillingClient()

    /** Re-reads the held subscription from the billing client (the splash asks on each start). */
    fun refreshPurchases() = refreshSubscriptionStatus()

    fun saveActivePurchase(purchase: Purchase) = storeSubscriptionPurchase(purchase)

    /** Opens Play's purchase sheet for the plan's first offer; false when it cannot open. */
    fun purchaseProduct(activity: Activity, productDetail: ProductDetails): Boolean {
        // isReady is false until the connection completes, so a purchase attempted during
        // connection returns false.
        if (isClientMissing() || !subscriptionClient.isReady) return false
        // Only the first offer's token is used; a plan with no offers returns false without
        // opening anything.
        val offerToken = productDetail.subscriptionOfferDetails?.firstOrNull()?.offerToken ?: return false
        val params = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(
                listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetail)
                        .setOfferToken(offerToken)
                        .build()
                )
            )
            .build()
        // OK only means the sheet opened; the purchase result arrives later in onPurchasesUpdated.
        return subscriptionClient.launchBillingFlow(activity, params).responseCode == BillingClient.BillingResponseCode.OK
    }

    /** Opens Play's sheet to move the held subscription (purchaseToken) to another plan. */
    fun changePlan(activity: Activity, productDetail: ProductDetails, purchaseToken: String): Boolean {
        // Same guards as purchaseProduct; the old token identifies which held subscription is
        // being replaced.
        if (isClientMissing() || !subscriptionClient.isReady) return false
        val offerToken = productDetail.subscriptionOfferDetails?.firstOrNull()?.offerToken ?: return false
        val params = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(
                listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetail)
                        .setOfferToken(offerToken)
                        .build()
                )
            )
            .setSubscriptionUpdateParams(
                BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                    .setOldPurchaseToken(purchaseToken)
                    .build()
            )
            .build()
        return subscriptionClient.launchBillingFlow(activity, params).responseCode == BillingClient.BillingResponseCode.OK
    }

    fun acknowledgePurchase(
        purchase: Purchase
    ) {
        // Without a client the purchase is left unacknowledged and nothing is stored here.
        if (isClientMissing()) {
            return
        }
        val params = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken).build()
        // The outcome is handled by AcknowledgeCallback, which receives this manager and the
        // purchase.
        subscriptionClient
            .acknowledgePurchase(params, AcknowledgeCallback(11, this, purchase))
    }

    fun isClientMissing(): Boolean {
        // Reflects whether the lateinit client has been assigned; reading it before that would
        // throw.
        return !::subscriptionClient.isInitialized
    }

    fun refreshSubscriptionStatus() {
        if (isClientMissing()) {
            return
        }
        subscriptionClient.let { client ->
            if (client.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS).responseCode == BillingClient.BillingResponseCode.OK) {
                val params = QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.SUBS).build()
                // PurchasesQueryCallback receives the held subscriptions later, so the state is
                // not yet updated when this method returns.
                subscriptionClient.queryPurchasesAsync(
                    params,
                    PurchasesQueryCallback(this, 18)
                )
                return
            }
        }
        purchaseToken = ""
        PurchaseCache.productId = ""
        // apply writes asynchronously; readers in this process see the new value at once.
        preferences.editor.putBoolean("isSubscription", false).apply()
    }

    fun queryProductDetails() {
        if (isClientMissing()) return
        val client = subscriptionClient
        if (!client.isReady) return
        // Devices without subscription support get no query, so the plan list stays as it was.
        client.let {
            if (it.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)
                    .responseCode != BillingClient.BillingResponseCode.OK
            ) {
                return
            }
        }
        // These three ids must match the ones isSubscriptionProduct accepts, or bought plans would
        // not be recognised.
        val products = ArrayList<QueryProductDetailsParams.Product>()
        products.add(
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId("phone_cleaner_weekly_subscription")
                .setProductType(BillingClient.ProductType.SUBS).build()
        )

        products.add(
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId("phone_cleaner_monthly_subscription")
                .setProductType(BillingClient.ProductType.SUBS).build()
        )
        products.add(
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId("phone_cleaner_yearly_subscription")
                .setProductType(BillingClient.ProductType.SUBS).build()
        )

        val productParams =
            QueryProductDetailsParams.newBuilder()
                .setProductList(products)
                .build()
        if (isClientMissing()) return
        // Results go to ProductDetailsCallback.
        subscriptionClient.queryProductDetailsAsync(productParams, ProductDetailsCallback(this, 11))
    }

    fun storeSubscriptionPurchase(purchase: Purchase) {
        // The first product id is used; a purchase listing none stores "".
        val productId = purchase.products.getOrElse(0) { "" }
        PurchaseCache.productId = productId
        purchaseToken = purchase.purchaseToken
        preferences.editor.putBoolean("isSubscription", true)
            .apply()
    }

    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        Log.d("onPurchasesUpdated", "code : ${billingResult.responseCode}")
        // Any code other than OK or USER_CANCELED is only logged.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // Picks the first purchase that is fully PURCHASED (pending ones are skipped) and
            // whose first product is one of the three plans.
            val validPurchase =
                purchases?.firstOrNull { purchase ->
                    purchase.purchaseState == Purchase.PurchaseState.PURCHASED && isSubscriptionProduct(
                        purchase.products.getOrElse(0) { "" })
                }
            if (validPurchase != null) {
                try {
                    // An acknowledged purchase is stored and announced through
                    // SubscriptionUpdateBlock; an unacknowledged one is first sent for
                    // acknowledgement instead.
                    if (validPurchase.isAcknowledged) {
                        storeSubscriptionPurchase(validPurchase)
                        scope.launch(block = SubscriptionUpdateBlock(this@SubscriptionBillingManager, null, 1))
                    } else {
                        acknowledgePurchase(validPurchase)
                    }
                } catch (_: Exception) {
                }
            }
            // Status is re-queried after every OK result, even when no purchase qualified.
            refreshSubscriptionStatus()
            return
        }
        if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            // A cancelled flow also re-queries status, so an earlier held subscription stays
            // reflected.
            refreshSubscriptionStatus()
        }
    }

    companion object {
        /**
         * Exact string match against the three plan ids; null or any other id gives false.
         */
        fun isSubscriptionProduct(productId: String?): Boolean {
            return productId == "phone_cleaner_yearly_subscription" || productId == "phone_cleaner_weekly_subscription" || productId == "phone_cleaner_monthly_subscription"
        }
    }
}
