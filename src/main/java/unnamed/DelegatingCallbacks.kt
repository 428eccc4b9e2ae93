package unnamed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.google.firebase.analytics.FirebaseAnalytics
import com.torteren.junk.cleaner.appszone.data.services.locker_service.ListenService
import com.torteren.junk.cleaner.appszone.presentation.activity.OnBoardingScreenActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.PremiumActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.main.MainActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.media_loader_screen.MediaLoaderActivity
import com.torteren.junk.cleaner.appszone.presentation.base.MyBaseApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.ArrayList

/**
 * One object serves many callback interfaces. The kind value picks the behaviour, and each method
 * casts target to the type that kind needs, so calling a method that does not match the kind fails
 * with a ClassCastException.
 */
@Suppress("UNCHECKED_CAST")
class DelegatingCallbacks(
    @JvmField var target: Any?,
    @JvmField val kind: Int,
) : PurchasesResponseListener,
    StartCallback,
    AdLoadListener,
    AdCloseListener {

    constructor(kind: Int, flag: Boolean) : this(null, kind)

    /**
     * Kinds 6, 7 and 9 log nothing. Any other kind must hold an OnBoardingScreenActivity.
     */
    override fun logOnboardingDone() {
        when (kind) {
            6, 7, 9 -> {
            }

            else -> {
                val target: BaseActivity = target as OnBoardingScreenActivity
                val startIndex = OnBoardingScreenActivity.START_INDEX
                target.activityContext()
                // FirebaseAnalytics is created lazily from the app context. Any failure, including
                // a missing context, is caught and the event is dropped, so analytics never blocks
                // onboarding.
                try {
                    if (AnalyticsHolder.firebaseAnalytics == null) {
                        val appContext: Context? = MyBaseApp.appContext
                        if (appContext != null) {
                            val instance = FirebaseAnalytics.getInstance(appContext)
                            AnalyticsHolder.firebaseAnalytics = instance
                        }
                    }
                    val analytics = AnalyticsHolder.firebaseAnalytics
                    if (analytics == null) {
                        CommonUtils.throwUninitialized("firebaseAnalytics")
                        throw NullPointerException()
                    }
                    analytics.logEvent(TextHelpers.trimmed("onboarding_done_inter_load").toString(), Bundle())
                } catch (ignored: Exception) {
                }
            }
        }
    }

    /**
     * Each kind continues its own flow once the ad is dismissed. The default kind routes
     * onboarding to either the premium screen or the main screen.
     */
    override fun onAdClosed() {
        when (kind) {
            6 -> {
                val target = target as MainActivity
                val adShowing = MainActivity.adShowing
                MainActivity.continueAfterAd(target, target.activityContext())
            }

            7 -> (target as NoArgCallback).invoke()
            9 -> {
                val target = target as MediaLoaderActivity
                target.openResults()
            }

            else -> {
                val target = target as OnBoardingScreenActivity
                // If the activity is not ready, it is only finished and no next screen is started.
                if (target.isReadyToContinue) {
                    // && binds tighter than ||, so this reads (first run && premiumOnFirstRun) ||
                    // (premiumForFreeUsers && ads enabled && not purchased).
                    if (target.appPreferences().isFirstRun() && RemoteFlags.premiumOnFirstRun ||
                        RemoteFlags.premiumForFreeUsers && target.consentManager().isAdEnabled() &&
                        !target.appPreferences().isPurchased()
                    ) {
                        val intent = Intent(target, PremiumActivity::class.java)
                        intent.putExtra("isFromSplash", true)
                        target.startActivity(intent)
                    } else {
                        target.activityContext()
                        // Logging failures are swallowed here so the main screen still opens.
                        try {
                            if (AnalyticsHolder.firebaseAnalytics == null) {
                                val appContext: Context? = MyBaseApp.appContext
                                if (appContext != null) {
                                    val instance = FirebaseAnalytics.getInstance(appContext)
                                    AnalyticsHolder.firebaseAnalytics = instance
                                }
                            }
                            val analytics = AnalyticsHolder.firebaseAnalytics
                            if (analytics == null) {
                                CommonUtils.throwUninitialized("firebaseAnalytics")
                                throw NullPointerException()
                            }
                            analytics.logEvent(TextHelpers.trimmed("Request_MAIN").toString(), Bundle())
                        } catch (ignored: Exception) {
                        }
                        target.startActivity(Intent(target.activityContext(), MainActivity::class.java))
                    }
                    // The first-run flag is cleared only after routing, so the premium check above
                    // still sees the first run.
                    if (target.appPreferences().isFirstRun()) {
                        target.appPreferences().completeFirstRun()
                    }
                    target.finish()
                } else {
                    target.finish()
                }
            }
        }
    }

    /**
     * A response code of 0 is the Play Billing OK code. Anything else, or no valid purchase in the
     * list, counts as not purchased.
     */
    override fun onQueryPurchasesResponse(result: BillingResult, list: MutableList<Purchase>) {
        val manager = target as BillingManager
        val responseCode = result.responseCode
        // The stored purchased flag is cleared and billing state is refreshed before product
        // details are fetched again.
        if (responseCode != 0 || !manager.hasValidPurchase(list)) {
            manager.preferences.editor.putBoolean("PURCHASED_ADS_KEY", false).apply()
            manager.scope.launch(block = BillingStateTask(manager, null, 0) as suspend CoroutineScope.() -> Unit)
            // Product details are queried again only while online, and only when a billing client
            // already exists.
            if (manager.networkChecker.isConnected()) {
                if (manager.billingClient == null) {
                    return
                }
                try {
                    val productList = ArrayList<QueryProductDetailsParams.Product>()
                    val product =
                        QueryProductDetailsParams.Product.newBuilder().setProductId(BillingConstants.adsProductId)
                            .setProductType("inapp").build()
                    productList.add(product)
                    val params =
                        QueryProductDetailsParams.newBuilder().setProductList(productList).build()
                    val billingClient: BillingClient? = manager.billingClient
                    if (billingClient == null) {
                        CommonUtils.throwUninitialized("billingClient")
                        throw NullPointerException()
                    }
                    // The result arrives asynchronously in ProductDetailsCallback, and any
                    // exception while building or sending the query is ignored.
                    billingClient.queryProductDetailsAsync(params, ProductDetailsCallback(manager))
                } catch (ignored: Exception) {
                }
            }
        }
    }

    override fun onSuccess() {
        ServiceHelper.resume(target as ListenService)
    }

    private fun doNothing() {}

    private fun skip() {}

    private fun idle() {}

    companion object {
        @JvmField
        var instance: DelegatingCallbacks? = null
    }
}
