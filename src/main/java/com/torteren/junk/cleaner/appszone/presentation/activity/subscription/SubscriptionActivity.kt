/*
 * Shows a subscription paywall with weekly, monthly and yearly plans, and starts purchase, plan
 * change or cancellation flows through subscriptionHelper. onCreate starts the billing client and
 * copies the prices from its state into productDetailsMap. A polling coroutine then waits for that
 * map, builds planList through getPriceText, and only after that wires the plan rows to
 * selectPlan. selectPlan records selectedPeriod and sets the continue button's label, and onClick
 * later compares that label with the cancel_subscription string to choose between opening the
 * store's subscription page and buying. The three SKU strings are repeated in onCreate, onClick
 * and selectPlan, so they must be changed together.
 */
package com.torteren.junk.cleaner.appszone.presentation.activity.subscription

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.torteren.junk.cleaner.appszone.presentation.activity.PrivacyPolicyActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.main.MainActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Handles clicks on the continue, close and policy views itself through View.OnClickListener. The
 * three plan rows get lambda listeners instead, and those are attached only after the prices load.
 */
class SubscriptionActivity : unnamed.DependencyInjectedActivity(), View.OnClickListener {
    /**
     * Assigned in onCreate right after injection, and used by every click handler and by
     * selectPlan, so none of those may run before onCreate has reached that line.
     */
    private lateinit var binding: unnamed.ActivitySubscriptionBinding
    /**
     * Read only by initialize. It stays false unless the launching intent carries a true
     * isFromSplash extra.
     */
    private var isFromSplash = false
    /**
     * Written by the billing-state collector in onCreate and read by getPriceText and onClick.
     * While it is null, prices resolve to "" and the continue button does nothing after its
     * connectivity and client checks.
     */
    var productDetailsMap: Map<String, ProductDetails>? = null

    /**
     * Holds exactly three entries once filled, in the order weekly, monthly, yearly. selectPlan
     * and the price text views depend on that index order.
     */
    private val planList: ArrayList<unnamed.PriceItem> by lazy {
        ArrayList()
    }

    /**
     * Defaults to MONTHLY, so a continue tap with no plan row tapped uses the monthly SKU.
     */
    var selectedPeriod: unnamed.SubscriptionPeriod = unnamed.SubscriptionPeriod.MONTHLY

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate, so the value is already set for anything the base class
        // does during its onCreate.
        screenClass = "PremiumActivity"
        super.onCreate(savedInstanceState)

        // Injection comes before appPreferences, subscriptionHelper and internetController are
        // first used below.
        unnamed.DependencyInjector.inject(this)
        binding = unnamed.ActivitySubscriptionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val mainView = binding.root

        unnamed.WindowInsetsUtils.applyWindowInsets(mainView, unnamed.InsetsListener(16))
        // Missing extras or a missing key both leave isFromSplash at false.
        val bundle = intent?.extras
        if (intent != null) {
            bundle?.let {
                this.isFromSplash = it.getBoolean("isFromSplash", false)
            }
        }
        unnamed.ToastUtils.setStatusBarColor(
            this,
            getColor(com.torteren.junk.cleaner.appszone.R.color.white),
            null
        )
        unnamed.StringUtils2.trackEvent("Premium_screen_launch")
        if (appPreferences.hasPendingUpdate()) {
            appPreferences.applyPendingUpdate()
        }
        binding.apply {
            continueButton.setOnClickListener(this@SubscriptionActivity)
            closeBtn.setOnClickListener(this@SubscriptionActivity)
            premiumPolicy.setOnClickListener(this@SubscriptionActivity)
        }

        // The billing client is initialised before the state collector below starts, so that
        // collector observes this client's results.
        subscriptionHelper.initBillingClient()
        // The products' details come from the billing manager's state.
        unnamed.ResultUtils.scopeOf(this).launch { subscriptionHelper.state.collect { productDetailsMap = it.prices } }
        // This coroutine runs on the same scope as the collector, so it is cancelled with it and
        // never touches the binding after the scope ends.
        unnamed.ResultUtils.scopeOf(this).launch{
            // Polls every 500 ms until productDetailsMap is non-null and non-empty, as the
            // collector above sets it, or until the scope is cancelled.
            while (productDetailsMap.isNullOrEmpty()) {
                delay(500L) // Check every 500ms
            }
            // Clearing first keeps the list at exactly three items, so indices 0 to 2 stay bound
            // to weekly, monthly and yearly.
            planList.clear()
            // Each PriceItem takes a key string, the display price from getPriceText and the
            // billing period that getPriceText used to pick a pricing phase.
            planList.add(
                unnamed.PriceItem(
                    "weekly_new",
                    getPriceText(
                        this@SubscriptionActivity,
                        "phone_cleaner_weekly_subscription",
                        unnamed.DatabaseConfig.BILLING_PERIOD_WEEKLY
                    ),
                    unnamed.DatabaseConfig.BILLING_PERIOD_WEEKLY,
                )
            )
            planList.add(
                unnamed.PriceItem(
                    "monthly_new",
                    getPriceText(
                        this@SubscriptionActivity,
                        "phone_cleaner_monthly_subscription",
                        unnamed.DatabaseConfig.BILLING_PERIOD_MONTHLY
                    ),
                unnamed.DatabaseConfig.BILLING_PERIOD_MONTHLY
                )
            )
            planList.add(
                unnamed.PriceItem(
                    "yearly_new",
                    getPriceText(
                        this@SubscriptionActivity,
                        "phone_cleaner_yearly_subscription",
                        unnamed.DatabaseConfig.BILLING_PERIOD_YEARLY
                    ),
                    unnamed.DatabaseConfig.BILLING_PERIOD_YEARLY
                )
            )

            // A SKU that has no product details yields "" from getPriceText, so its row shows an
            // empty price rather than failing.
            binding.weeklyPriceTv.text = planList[0].price
            binding.monthlyPriceTv.text = planList[1].price
            binding.yearlyPriceTv.text = planList[2].price

            // These listeners are set once the prices are in, so a tap that comes earlier does
            // nothing.
            binding.weeklyLL.setOnClickListener {
                selectPlan(0)
            }
            binding.monthlyLL.setOnClickListener {
                selectPlan(1)
            }
            binding.yearlyLL.setOnClickListener {
                selectPlan(2)
            }
        }

    }

    /**
     * When the screen was opened from the splash, MainActivity is started before this one
     * finishes, so leaving lands on the main screen. Otherwise the screen just finishes. The event
     * is tracked in both cases.
     */
    override fun initialize() {
        if (this.isFromSplash) {
            startActivity(Intent(this, MainActivity::class.java).addFlags(67108864))
        }
        unnamed.StringUtils2.trackEvent("Premium_cross_btn")
        finish()
    }

    /**
     * Dispatches on view id. Views with other ids and a null view are ignored.
     */
    override fun onClick(view: View?) {
        if (view !== null) {
            binding.apply {
                if (view.id == continueButton.id) {

                    unnamed.StringUtils2.trackEvent("Premium_btn_continue_click")

                    // With no connection only a toast is shown, and no billing call is made.
                    if (!internetController.isConnected()) {
                        Toast.makeText(this@SubscriptionActivity, getString(com.torteren.junk.cleaner.appszone.R.string.no_internet_connection), Toast.LENGTH_SHORT).show()
                    } else {
                        unnamed.StringUtils2.trackEvent("Subscription_Continue_Btn")

                        // When the client is missing or not ready, the tap returns silently, with
                        // no toast.
                        if (subscriptionHelper.isClientMissing() || !subscriptionHelper.subscriptionClient.isReady()) return
                        // When productDetailsMap is still null, nothing happens after the events
                        // above have been tracked.
                        productDetailsMap?.let { map ->
                            val skuKey = when (selectedPeriod) {
                                unnamed.SubscriptionPeriod.WEEKLY -> "phone_cleaner_weekly_subscription"
                                unnamed.SubscriptionPeriod.MONTHLY -> "phone_cleaner_monthly_subscription"
                                unnamed.SubscriptionPeriod.YEARLY -> "phone_cleaner_yearly_subscription"
                            }

                            // The SKU can be absent even when the map is non-empty, for example if
                            // the store returned details for only some of the products. The user
                            // is then told to try again.
                            val details = map[skuKey]
                            if (details == null) {
                                unnamed.StringUtils2.trackEvent("subscription_plan_clk_skuNull")
                                Toast.makeText(this@SubscriptionActivity, getString(com.torteren.junk.cleaner.appszone.R.string.try_again), Toast.LENGTH_SHORT).show()
                                return
                            }

                            // The label is set to cancel_subscription by selectPlan only when
                            // currentSku equals the selected plan's SKU. So tapping the
                            // already-owned plan leads to the store's subscription page instead of
                            // a purchase.
                            if (binding.tvShowResult.text.toString() == getString(com.torteren.junk.cleaner.appszone.R.string.cancel_subscription)) {
                                unnamed.StringUtils2.trackEvent("subscription_plan_user_cancel")

                                // Builds the Play Store subscription-management address for this
                                // product and this app's package.
                                val url = "https://play.google.com/store/account/subscriptions?sku=${details.productId}&package=${this@SubscriptionActivity.packageName}"
                                // The intent is started from the helper's context rather than from
                                // this activity, which is why FLAG_ACTIVITY_NEW_TASK is set:
                                // starting an activity from a non-Activity context requires it.
                                val context = subscriptionHelper.context
                                try {
                                    val intent = Intent(
                                        "android.intent.action.VIEW",
                                        Uri.parse(url)
                                    )
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    intent.addCategory("android.intent.category.BROWSABLE")
                                    // When no app can handle the link, nothing opens, but the
                                    // method still returns, so the purchase branches below are not
                                    // tried.
                                    if (intent.resolveActivity(context.getPackageManager()) != null) {
                                        context.startActivity(intent)
                                    }
                                    return
                                } catch (e: Exception) {
                                }
                            }

                            else if (unnamed.DatabaseConfig.currentSku == "") {
                                // Reached when no subscription is recorded as current, so a fresh
                                // purchase of the selected plan is launched.
                                unnamed.StringUtils2.trackEvent("subscription_plan_purchaseProduct")

                                // The Boolean result only controls whether the success event and
                                // log are written. A false result leaves the screen unchanged,
                                // with no message.
                                val launch = subscriptionHelper.purchaseProduct(
                                        activity = this@SubscriptionActivity,
                                        productDetail = details
                                    )
                                    if (launch) {
                                        unnamed.StringUtils2.trackEvent("subscription_plan_response ok")
                                        Log.d("Sub", "purchaseProduct: Subscribe_now_clicked")
                                    }
                            } else {
                                // In this branch currentSku is non-empty and the selected plan
                                // differs from it. Only an event naming the current SKU is
                                // tracked.
                                if (unnamed.DatabaseConfig.currentSku != "") {
                                    unnamed.StringUtils2.trackEvent("subscription_plan_purchaseProduct_else${unnamed.DatabaseConfig.currentSku}")
                                } else {
                                    val responseCode =
                                        if (subscriptionHelper.isClientMissing() || !subscriptionHelper.subscriptionClient.isReady()) null
                                        else subscriptionHelper.subscriptionClient.isFeatureSupported("subscriptionsUpdate").getResponseCode()

                                    // A null responseCode, from a missing or unready client, also
                                    // compares unequal to OK, so it leads to the try-again toast.
                                    if (responseCode != BillingClient.BillingResponseCode.OK) {

                                        Toast.makeText(this@SubscriptionActivity, getString(com.torteren.junk.cleaner.appszone.R.string.try_again), Toast.LENGTH_SHORT).show()
                                        unnamed.StringUtils2.trackEvent("Subscription_Continue_Btn")
                                        // Leaves the binding.apply block, which ends onClick.
                                        return@apply
                                    } else {
                                        unnamed.StringUtils2.trackEvent("subscription_plan_change")

                                        // Passes the helper's stored purchaseToken, so the change
                                        // applies to the purchase that token identifies.
                                        val launch = subscriptionHelper.changePlan(
                                                activity = this@SubscriptionActivity,
                                                productDetail = details,
                                                purchaseToken = subscriptionHelper.purchaseToken
                                            )

                                        if (launch) {
                                            unnamed.StringUtils2.trackEvent("subscription_plan_update_response ok")
                                            Log.d("Sub", "purchaseProduct: Subscribe_update_clicked")
                                        }
                                    }
                                }
                            }

                    }
                }
                }
                else if (view.id == premiumPolicy.id) {
                    try {
                        unnamed.StringUtils2.trackEvent("Premium_privacy_policy_btn")
                        // A failure to start the policy screen is swallowed, and the user stays on
                        // the paywall.
                        startActivity(Intent(activity, PrivacyPolicyActivity::class.java))
                    } catch (e: Exception) {
                    }
                } else if (view.id == closeBtn.id) {
                    // The close button goes through handleBackPress rather than finishing here, so
                    // it takes the same path as a back press.
                    handleBackPress()
                }
            }
        }
    }

    /**
     * Index 0 selects weekly, 1 monthly and 2 yearly. Any other index changes nothing. It reads
     * planList, so it must only be called after onCreate's coroutine has filled the list, which is
     * why the row listeners are attached there.
     */
    fun selectPlan(index: Int) {
        binding.apply {
            val blueTxtWeek = this.tvWeek
            val blueTxtMonth = this.tvMonth
            val blueTxtYear = this.tvYear
            val blueTxtWeekValue = this.weeklyValueTxt
            val blueTxtMonthValue = this.monthlyValueTxt
            val blueTxtYearValue = this.yearlyValueTxt
            val weeklyLly = this.weeklyLL
            val monthlyLly = this.monthlyLL
            val yearlyLly = this.yearlyLL
            val savingTvWeek = this.weeklyPriceTv
            val savingTvMonth = this.monthlyPriceTv
            val savingTvYear = this.yearlyPriceTv

            // Each branch highlights one row in blue and greys the other two. It sets
            // selectedPeriod, which onClick reads, and it sets the continue button's label and
            // colour.
            when (index) {
                0 -> {
                    selectedPeriod = unnamed.SubscriptionPeriod.WEEKLY
                    weeklyLly.setBackground(getDrawable(com.torteren.junk.cleaner.appszone.R.drawable.bg_blue_line))
                    monthlyLly.setBackground(getDrawable(com.torteren.junk.cleaner.appszone.R.drawable.bg_grey_line))
                    yearlyLly.setBackground(getDrawable(com.torteren.junk.cleaner.appszone.R.drawable.bg_grey_line))

                    blueTxtWeekValue.setBackground(getDrawable(com.torteren.junk.cleaner.appszone.R.drawable.bg_blue))
                    blueTxtMonthValue.setBackground(getDrawable(com.torteren.junk.cleaner.appszone.R.drawable.bg_unselect_subsciption))
                    blueTxtYearValue.setBackground(getDrawable(com.torteren.junk.cleaner.appszone.R.drawable.bg_unselect_subsciption))

                    blueTxtWeek.setTextColor(getColor(com.torteren.junk.cleaner.appszone.R.color.blue))
                    savingTvWeek.setTextColor(getColor(com.torteren.junk.cleaner.appszone.R.color.blue))

                    blueTxtMonth.setTextColor(getColor(com.torteren.junk.cleaner.appszone.R.color.grey))
                    savingTvMonth.setTextColor(getColor(com.torteren.junk.cleaner.appszone.R.color.grey))

                    blueTxtYear.setTextColor(getColor(com.torteren.junk.cleaner.appszone.R.color.grey))
                    savingTvYear.setTextColor(getColor(com.torteren.junk.cleaner.appszone.R.color.grey))

                    // Rewrites only the selected row's price, using the value already stored in
                    // planList.
                    savingTvWeek.text = planList.get(0).price

                    // When the selected plan is the current one, the label becomes
                    // cancel_subscription and the button turns grey. onClick compares against that
                    // label to open subscription management instead of buying.
                    if (unnamed.DatabaseConfig.currentSku == "phone_cleaner_weekly_subscription") {
                        binding.tvShowResult.setText(getString(com.torteren.junk.cleaner.appszone.R.string.cancel_subscription))
                        binding.continueButton.setCardBackgroundColor(
                            getColor(com.torteren.junk.cleaner.appszone.R.color.separator_line_gray)
                        )
                    } else {
                        binding.continueButton.setCardBackgroundColor(getColor(com.torteren.junk.cleaner.appszone.R.color.blue))
                        binding.tvShowResult.setText(getString(com.torteren.junk.cleaner.appszone.R.string.purchase_now))
                    }
                }

                1 -> {
                    selectedPeriod = unnamed.SubscriptionPeriod.MONTHLY
                    weeklyLly.setBackground(getDrawable(com.torteren.junk.cleaner.appszone.R.drawable.bg_grey_line))
                    monthlyLly.setBackground(getDrawable(com.torteren.junk.cleaner.appszone.R.drawable.bg_blue_line))
                    yearlyLly.setBackground(getDrawable(com.torteren.junk.cleaner.appszone.R.drawable.bg_grey_line))

                    blueTxtWeekValue.setBackground(getDrawable(com.torteren.junk.cleaner.appszone.R.drawable.bg_unselect_subsciption))
                    blueTxtMonthValue.setBackground(getDrawable(com.torteren.junk.cleaner.appszone.R.drawable.bg_blue))
                    blueTxtYearValue.setBackground(getDrawable(com.torteren.junk.cleaner.appszone.R.drawable.bg_unselect_subsciption))

                    blueTxtWeek.setTextColor(getColor(com.torteren.junk.cleaner.appszone.R.color.grey))
                    savingTvWeek.setTextColor(getColor(com.torteren.junk.cleaner.appszone.R.color.grey))

                    blueTxtMonth.setTextColor(getColor(com.torteren.junk.cleaner.appszone.R.color.blue))
                    savingTvMonth.setTextColor(getColor(com.torteren.junk.cleaner.appszone.R.color.blue))

                    blueTxtYear.setTextColor(getColor(com.torteren.junk.cleaner.appszone.R.color.grey))
                    savingTvYear.setTextColor(getColor(com.torteren.junk.cleaner.appszone.R.color.grey))

                    // Same pattern as the weekly branch, for index 1 of planList.
                    savingTvMonth.text = planList.get(1).price

                    // Matching the monthly SKU switches the button into its cancel state, and any
                    // other value restores purchase_now.
                    if (unnamed.DatabaseConfig.currentSku == "phone_cleaner_monthly_subscription") {
                        binding.tvShowResult.setText(getString(com.torteren.junk.cleaner.appszone.R.string.cancel_subscription))
                        binding.continueButton.setCardBackgroundColor(
                            getColor(com.torteren.junk.cleaner.appszone.R.color.separator_line_gray)
                        )
                    } else {
                        binding.continueButton.setCardBackgroundColor(getColor(com.torteren.junk.cleaner.appszone.R.color.blue))
                        binding.tvShowResult.setText(getString(com.torteren.junk.cleaner.appszone.R.string.purchase_now))
                    }
                }

                2 -> {
                    selectedPeriod = unnamed.SubscriptionPeriod.YEARLY
                    weeklyLly.setBackground(getDrawable(com.torteren.junk.cleaner.appszone.R.drawable.bg_grey_line))
                    monthlyLly.setBackground(getDrawable(com.torteren.junk.cleaner.appszone.R.drawable.bg_grey_line))
                    yearlyLly.setBackground(getDrawable(com.torteren.junk.cleaner.appszone.R.drawable.bg_blue_line))

                    blueTxtWeekValue.setBackground(getDrawable(com.torteren.junk.cleaner.appszone.R.drawable.bg_unselect_subsciption))
                    blueTxtMonthValue.setBackground(getDrawable(com.torteren.junk.cleaner.appszone.R.drawable.bg_unselect_subsciption))
                    blueTxtYearValue.setBackground(getDrawable(com.torteren.junk.cleaner.appszone.R.drawable.bg_blue))

                    blueTxtWeek.setTextColor(getColor(com.torteren.junk.cleaner.appszone.R.color.grey))
                    savingTvWeek.setTextColor(getColor(com.torteren.junk.cleaner.appszone.R.color.grey))

                    blueTxtMonth.setTextColor(getColor(com.torteren.junk.cleaner.appszone.R.color.grey))
                    savingTvMonth.setTextColor(getColor(com.torteren.junk.cleaner.appszone.R.color.grey))

                    blueTxtYear.setTextColor(getColor(com.torteren.junk.cleaner.appszone.R.color.blue))
                    savingTvYear.setTextColor(getColor(com.torteren.junk.cleaner.appszone.R.color.blue))

                    // Same pattern as the other branches, for index 2 of planList.
                    savingTvYear.text = planList.get(2).price

                    // Matching the yearly SKU switches the button into its cancel state, and any
                    // other value restores purchase_now.
                    if (unnamed.DatabaseConfig.currentSku == "phone_cleaner_yearly_subscription") {
                        binding.tvShowResult.setText(getString(com.torteren.junk.cleaner.appszone.R.string.cancel_subscription))
                        binding.continueButton.setCardBackgroundColor(
                            getColor(com.torteren.junk.cleaner.appszone.R.color.separator_line_gray)
                        )
                    } else {
                        binding.continueButton.setCardBackgroundColor(getColor(com.torteren.junk.cleaner.appszone.R.color.blue))
                        binding.tvShowResult.setText(getString(com.torteren.junk.cleaner.appszone.R.string.purchase_now))
                    }
                }
            }
        }
    }


    companion object {
        const val DEFAULT_TAB = 0
        /**
         * Returns "" when the map is null, the SKU has no entry or that entry has no subscription
         * offers. Otherwise it uses the first offer's pricing phases. A single phase gives its
         * formatted price directly. With several phases, it returns the first phase whose
         * billingPeriod equals billing_period. For example, with phases whose periods are P1W and
         * P1Y and billing_period P1Y, it returns the P1Y phase's formattedPrice.
         */
        fun getPriceText(
            subscriptionActivity: SubscriptionActivity,
            sku: String,
            billing_period: String
        ): String {
            subscriptionActivity.productDetailsMap?.let {
                var res = ""
                // The early return leaves the whole function, so a missing SKU or missing offer
                // list gives "" rather than reaching the indexing below.
                val offerDetails = it[sku]?.subscriptionOfferDetails ?: return ""

                res = offerDetails[0].pricingPhases.pricingPhaseList.let { basePhase ->
                    if (basePhase.size == 1) {
                        basePhase[0].formattedPrice
                    } else {
                        offerDetails[0].pricingPhases.pricingPhaseList.let { pricingPhases ->
                            pricingPhases.filter {
                                it.billingPeriod == billing_period
                            }.let { result ->
                                result[0].formattedPrice.toString()
                            }
                        }
                    }
                }
                return res
            } ?: kotlin.run {
                return ""
            }
        }
    }

}
