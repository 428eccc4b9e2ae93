package unnamed

import android.content.Context
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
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

    lateinit var billingClient: BillingClient
    var connectionStarted = false

    val mutableState = MutableStateFlow(PriceState(""))
    val state: StateFlow<PriceState> = mutableState.asStateFlow()

    val events = Channel<BillingEvent>()
    val eventFlow = events.receiveAsFlow()

    var productDetails: ProductDetails? = null

    init {
        connect()
    }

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

    fun handlePurchases(purchases: List<Purchase>?): Boolean {
        if (purchases.isNullOrEmpty()) return false

        for (purchase in purchases) {
            if (
                purchase.purchaseState == Purchase.PurchaseState.PURCHASED &&
                premiumProductId in purchase.products
            ) {
                if (purchase.isAcknowledged) {
                    preferences.editor.putBoolean("PURCHASED_ADS_KEY", true).apply()
                    scope.launch { events.send(PurchaseVerified(true)) }
                } else {
                    try {
                        val params = AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.purchaseToken)
                            .build()
                        if (::billingClient.isInitialized) {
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
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            handlePurchases(purchases)
        }
    }
}
