/*
 * Sells one in-app product through the Play Billing client and records whether it is owned.
 * Construction connects at once; connection results go to BillingConnectionListener,
 * product-detail answers to ProductDetailsCallback and acknowledgement results to
 * BillingPurchaseListener, each given this manager. Purchases from Play or from hasValidPurchase
 * pass through handlePurchases: an acknowledged purchase writes the owned flag, updates
 * ToastUtils.purchaseState and sends PurchaseVerified(true), while an unacknowledged one is
 * acknowledged first. launchPurchaseFlow needs productDetails set and the network up.
 */
package unnamed

import android.content.Context
import android.widget.Toast
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.torteren.junk.cleaner.appszone.presentation.activity.PremiumActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class BillingManager(
    val context: Context,
    val networkChecker: ConnectivityRepository,
    val preferences: AppPreferences,
    val scope: CoroutineScope
) : PurchasesUpdatedListener {

    /**
     * Built once in connect; every use checks isInitialized first, since a failed build is
     * swallowed.
     */
    lateinit var billingClient: BillingClient
    /**
     * While true, connect skips startConnection even if the client is not ready.
     */
    var connectionStarted = false

    /**
     * Starts from an empty price; screens read it through state or productDetailsFlow.
     */
    val mutableState = MutableStateFlow(PriceState(""))
    val state: StateFlow<PriceState> = mutableState.asStateFlow()

    /**
     * Rendezvous channel: the send in handlePurchases suspends its launched coroutine until a
     * collector of eventFlow receives it, and receiveAsFlow gives each event to a single
     * collector.
     */
    val events = Channel<BillingEvent>()
    val eventFlow = events.receiveAsFlow()

    /**
     * Must be non-null for launchPurchaseFlow to proceed; while null the user sees the offline
     * message.
     */
    var productDetails: ProductDetails? = null

    /** Set while the billing client is connected to Play. */
    var isConnected = false

    /** The ad-free product this manager sells. */
    val premiumProductId: String get() = BillingConstants.adsProductId

    /** The ad-free product's price, as screens that show it collect it. */
    val productDetailsFlow: StateFlow<PriceState> get() = state

    init {
        connect()
    }

    /**
     * Builds the client once with pending one-time purchases enabled, then starts a connection
     * only when none was started and the client is not ready; any exception is ignored.
     */
    fun connect() {
        try {
            if (!::billingClient.isInitialized) {
                billingClient = BillingClient.newBuilder(context)
                    .enablePendingPurchases(
                        PendingPurchasesParams
                            .newBuilder()
                            .enableOneTimeProducts()
                            .build()
                    )
                    .setListener(this)
                    .build()
            }
            if (!connectionStarted && !billingClient.isReady) {
                billingClient.startConnection(BillingConnectionListener(this))
            }
        } catch (_: Exception) {
        }
    }

    fun startConnection() = connect()

    /** True when the list holds the ad-free purchase; an unacknowledged one is acknowledged. */
    fun hasValidPurchase(purchases: List<Purchase>?): Boolean = handlePurchases(purchases)

    /** Asks Play for the ad-free product's details; the answer goes to BillingPurchaseListener. */
    fun getProductDetails() {
        // Returns silently when the client is missing or not connected, so the request has to be
        // repeated once it is ready.
        if (!::billingClient.isInitialized || !billingClient.isReady) return
        val product = QueryProductDetailsParams.Product.newBuilder()
            .setProductId(premiumProductId)
            .setProductType(BillingClient.ProductType.INAPP)
            .build()
        val params = QueryProductDetailsParams.newBuilder().setProductList(listOf(product)).build()
        billingClient.queryProductDetailsAsync(params, ProductDetailsCallback(this))
    }

    fun launchPurchase(activity: PremiumActivity) = launchPurchaseFlow(activity)

    private fun showMessage(activity: PremiumActivity, message: String) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Returns true at the first PURCHASED entry for the product, acknowledged or not; pending
     * purchases and other products are skipped, and a null or empty list returns false.
     */
    fun handlePurchases(purchases: List<Purchase>?): Boolean {
        if (purchases.isNullOrEmpty()) return false

        for (purchase in purchases) {
            if (
                purchase.purchaseState == Purchase.PurchaseState.PURCHASED &&
                premiumProductId in purchase.products
            ) {
                if (purchase.isAcknowledged) {
                    // Only this acknowledged path writes PURCHASED_ADS_KEY and notifies listeners.
                    preferences.editor.putBoolean("PURCHASED_ADS_KEY", true).apply()
                    ToastUtils.purchaseState.update(true)
                    scope.launch { events.send(PurchaseVerified(true)) }
                } else {
                    try {
                        val params = AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.purchaseToken)
                            .build()
                        if (::billingClient.isInitialized) {
                            // The acknowledgement is asynchronous and its outcome reaches
                            // BillingPurchaseListener; errors while building it are ignored.
                            billingClient.acknowledgePurchase(params, BillingPurchaseListener(this))
                        }
                    } catch (_: Exception) {
                    }
                }
                return true
            }
        }
        return false
    }

    fun launchPurchaseFlow(activity: PremiumActivity) {
        // Being offline and lacking product details both show the same message.
        if (!networkChecker.isOnline() || productDetails == null) {
            showMessage(activity, "Internet not available")
            return
        }

        if (!::billingClient.isInitialized) {
            return
        }

        val detailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(productDetails!!)
            .build()
        val flowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(detailsParams))
            .build()

        billingClient.launchBillingFlow(activity, flowParams)
    }

    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: List<Purchase>?
    ) {
        // Other response codes, such as a cancelled purchase, are ignored.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            handlePurchases(purchases)
        }
    }
}
