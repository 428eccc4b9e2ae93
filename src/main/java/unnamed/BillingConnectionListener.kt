package unnamed

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.QueryPurchasesParams
import com.google.firebase.analytics.FirebaseAnalytics
import com.torteren.junk.cleaner.appszone.presentation.activity.LanguageActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.OnBoardingScreenActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.PremiumActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.ProcessManagerActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.SettingsActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.SplashActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.main.MainActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.network_traffic.NetworkTraffic
import com.torteren.junk.cleaner.appszone.presentation.activity.whatsapp_screen.WACleanActivity
import com.torteren.junk.cleaner.appszone.presentation.base.MyBaseApp

import java.util.UUID

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch


/**
 * One object serves many callback interfaces. Each method casts target to the type it needs, so a
 * method called on an instance whose target has another type throws ClassCastException. Where a
 * method branches on kind, kind picks the behaviour. Otherwise the target type alone decides.
 */
class BillingConnectionListener(
    @JvmField var target: Any?,
    @JvmField val kind: Int,
) : AdCallback, BillingClientStateListener, PurchasesResponseListener {

    /**
     * The billing manager's connection listener; the setup and disconnect callbacks read it.
     */
    constructor(manager: BillingManager) : this(manager, 0)

    /**
     * target starts as null. A method that casts it to a non-null type throws until target is
     * assigned.
     */
    constructor(kind: Int, tag: Char) : this(null, kind)

    /**
     * Only uuid is kept, as target with kind 12. version, data and keyIds are not stored.
     */
    constructor(uuid: UUID, version: Int, data: ByteArray, keyIds: Array<UUID>) : this(uuid, 12)

    /**
     * collect() reads this flow. It starts with an all-zero IntArray of the given size.
     */
    constructor(size: Int) : this(MutableStateFlow(IntArray(size)), 6)

    private fun clearPending() = Unit

    private fun detachListeners() = Unit

    private fun releaseResources() = Unit

    private fun resetState() = Unit

    override fun onAdLoad() {
        when (kind) {
            // Only kind 17 reacts. adCompleted is set before proceed is called.
            17 -> {
                Log.d("B_TAG", "onAdLoad: splash")
                val activity = target as SplashActivity
                activity.adCompleted = true
                SplashActivity.proceed(activity)
            }
            else -> Unit
        }
    }

    /**
     * A StateFlow never completes, so this suspends until its coroutine is cancelled, hence the
     * Nothing return.
     */
    suspend fun collect(collector: FlowCollector<Any?>): Nothing =
        (target as MutableStateFlow<*>).collect(collector)

    override fun onAdClosed() {
        when (kind) {
            5 -> (target as NetworkTraffic).finish()
            // Kind 10 swaps the progress layout for the result layout and fills in memory usage.
            10 -> {
                val activity = target as ProcessManagerActivity
                activity.showProcesses(true)
                (activity.binding.layoutScanning as ConstraintLayout).visibility = View.GONE
                (activity.binding.dataLayout as ConstraintLayout).visibility = View.VISIBLE
                val manager = activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                val info = ActivityManager.MemoryInfo()
                manager.getMemoryInfo(info)
                val totalMem = info.totalMem
                val availMem = info.availMem
                // Truncates toward zero. With 8 GiB total and 2 GiB available the text is "75%",
                // and 74.9 becomes 74. If totalMem is 0, the division gives NaN, and toInt turns
                // that into 0.
                val usedPercent = ((totalMem - availMem).toDouble() / totalMem * 100.0).toInt()
                val available = android.text.format.Formatter.formatFileSize(activity, availMem)
                (activity.binding.usageText as TextView).text = "$usedPercent%"
                (activity.binding.availableText as TextView).text = available
            }
            16 -> (target as SettingsActivity).finish()
            17 -> {
                Log.d("B_TAG", "onAdClosed: splash")
                val activity = target as SplashActivity
                activity.adCompleted = true
                SplashActivity.proceed(activity)
                // navigated ensures one navigation per activity, even if the close callback fires
                // again.
                if (!activity.navigated) {
                    activity.navigated = true
                    // Branches are tried in order: language, onboarding, premium, main. && binds
                    // tighter than ||, so in the premium branch isPremiumUser only limits the
                    // repeat-launch case. A first-run user with the first-run flag set sees the
                    // premium screen either way.
                    if (activity.getAppSettings().isFirstRun() && RemoteFlags.languageFirstRun ||
                        RemoteFlags.languageRepeat && activity.getLaunchSettings().isRepeatLaunch()
                    ) {
                        activity.getActivityContext()
                        // Analytics is created on first use from the application context. If that
                        // context is null, the throw is caught and the event is skipped, so
                        // logging never blocks navigation.
                        try {
                            if (AnalyticsHolder.firebaseAnalytics == null) {
                                val context = MyBaseApp.appContext
                                if (context != null) {
                                    AnalyticsHolder.firebaseAnalytics = FirebaseAnalytics.getInstance(context)
                                }
                            }
                            val analytics = AnalyticsHolder.firebaseAnalytics
                                ?: throw UninitializedPropertyAccessException("firebaseAnalytics")
                            analytics.logEvent("Request_Lang".trim(), Bundle())
                        } catch (e: Exception) {
                        }
                        activity.startActivity(
                            Intent(activity, LanguageActivity::class.java).putExtra("fromSplash", true)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        )
                    } else if (activity.getAppSettings().isFirstRun() && RemoteFlags.onboardingFirstRun ||
                        RemoteFlags.onboardingRepeat && activity.getLaunchSettings().isRepeatLaunch()
                    ) {
                        activity.startActivity(
                            Intent(activity, OnBoardingScreenActivity::class.java).putExtra("isFromSplash", true)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        )
                    } else if (activity.getAppSettings().isFirstRun() && RemoteFlags.premiumFirstRun ||
                        RemoteFlags.premiumRepeat && activity.getLaunchSettings().isRepeatLaunch() &&
                        !activity.getAppSettings().isPremiumUser()
                    ) {
                        activity.getActivityContext()
                        try {
                            if (AnalyticsHolder.firebaseAnalytics == null) {
                                val context = MyBaseApp.appContext
                                if (context != null) {
                                    AnalyticsHolder.firebaseAnalytics = FirebaseAnalytics.getInstance(context)
                                }
                            }
                            val analytics = AnalyticsHolder.firebaseAnalytics
                                ?: throw UninitializedPropertyAccessException("firebaseAnalytics")
                            analytics.logEvent("Splash_premium_btn_click".trim(), Bundle())
                        } catch (e: Exception) {
                        }
                        val intent = Intent(activity, PremiumActivity::class.java)
                        intent.putExtra("isFromSplash", true)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        activity.startActivity(intent)
                    } else {
                        activity.getActivityContext()
                        try {
                            if (AnalyticsHolder.firebaseAnalytics == null) {
                                val context = MyBaseApp.appContext
                                if (context != null) {
                                    AnalyticsHolder.firebaseAnalytics = FirebaseAnalytics.getInstance(context)
                                }
                            }
                            val analytics = AnalyticsHolder.firebaseAnalytics
                                ?: throw UninitializedPropertyAccessException("firebaseAnalytics")
                            analytics.logEvent("Request_MAIN".trim(), Bundle())
                        } catch (e: Exception) {
                        }
                        activity.startActivity(
                            Intent(activity.getActivityContext(), MainActivity::class.java)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        )
                    }
                    // The splash finishes after the next activity has been started, whichever
                    // branch ran.
                    activity.finish()
                    if (AppUtils.isOnline(activity.getActivityContext())) {
                        activity.getActivityContext()
                        activity.getAppSettings()
                        activity.getAdLoader()
                    }
                }
            }
            else -> {
                // Every kind not listed above treats target as a WACleanActivity.
                val activity = target as WACleanActivity
                if (activity.isScanning) {
                    activity.getViewModel().viewModel.updateAnimationType(com.torteren.junk.cleaner.appszone.presentation.activity.whatsapp_screen.ScanState.SCANNING)
                }
                // This runs before the activity finishes, with the activity's isTaskRoot value.
                AppUtils.openHomeIfRoot(activity.getActivityContext(), activity.isTaskRoot, 0)
                activity.getActivityContext()
                try {
                    if (AnalyticsHolder.firebaseAnalytics == null) {
                        val context = MyBaseApp.appContext
                        if (context != null) {
                            AnalyticsHolder.firebaseAnalytics = FirebaseAnalytics.getInstance(context)
                        }
                    }
                    val analytics = AnalyticsHolder.firebaseAnalytics
                        ?: throw UninitializedPropertyAccessException("firebaseAnalytics")
                    analytics.logEvent("Whatsapp_cache_backpress".trim(), Bundle())
                } catch (e: Exception) {
                }
                activity.finish()
            }
        }
    }

    override fun onBillingServiceDisconnected() {
        val billing = target as BillingManager
        // Nothing here reconnects. isConnected stays false until a later setup succeeds.
        billing.isConnected = false
    }

    override fun onBillingSetupFinished(result: BillingResult) {
        // A non-OK setup result leaves isConnected unchanged.
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            (target as BillingManager).also {
                it.isConnected = true
                // Purchases are only queried while online and when a client exists.
                if (it.networkChecker.isConnected()) {
                    val client = it.billingClient
                    if (client != null) {
                        // A thrown query is swallowed, so no purchases response arrives for this
                        // connection.
                        try {
                            client.queryPurchasesAsync(
                                QueryPurchasesParams.newBuilder()
                                    .setProductType(BillingClient.ProductType.INAPP)
                                    .build(),
                                CallbackHolder(it, 18)
                            )
                        } catch (e: Exception) {

                        }
                    }
                }
            }
        }
    }

    override fun onQueryPurchasesResponse(
        result: BillingResult,
        purchases: List<Purchase>
    ) {
        val manager = target as SubscriptionManager

        if (result.responseCode == BillingClient.BillingResponseCode.OK && purchases.isNotEmpty()) {

            // The first purchased subscription product wins. A purchase with no product ids is
            // checked as "".
            val activePurchase = purchases.firstOrNull {
                val prodId = it.products.getOrNull(0) ?: ""
                it.purchaseState == Purchase.PurchaseState.PURCHASED && SubscriptionManager.isSubscriptionProduct(prodId)
            }

            if (activePurchase != null) {
                // An acknowledged purchase is saved and reported as active. An unacknowledged one
                // is only acknowledged, and no state is emitted on that path.
                if (activePurchase.isAcknowledged) {
                    manager.saveActivePurchase(activePurchase)
                    manager.scope.launch { manager.subscriptionState.emit(true) }
                } else {
                    manager.acknowledgePurchase(activePurchase)
                }
                return
            }
        }

        // Any other result clears the active product and reports no subscription: a non-OK code,
        // an empty list, no match, or only pending purchases.
        manager.activeProductId = ""
        BillingState.currentProductId = ""
        manager.prefs.editor.putBoolean("isSubscription", false).apply()
        manager.scope.launch { manager.subscriptionState.emit(false) }
    }

}
