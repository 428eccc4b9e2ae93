/*
 * Routes callbacks from media decoding, list layout, view pagers, menus, ads, billing, a database
 * driver and dependency providers through one class, holding one object in target and an integer
 * kind. Methods that need target cast it to the type their caller works with, so an instance only
 * serves the callbacks that match the object it was built with; a mismatched call fails at the
 * cast. Where one method serves several screens, kind picks the branch, as in onAdClosed and
 * compute. The secondary constructors fix the pairing of target and kind for common cases. Billing
 * follows a fixed order: setup sets the connection flag, then queries purchases, whose response
 * updates the subscription state.
 */
package unnamed

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.media.MediaCodec
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.QueryPurchasesParams
import com.google.ads.mediation.vungle.VungleMediationAdapter
import com.google.android.gms.ads.AdError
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
import com.vungle.ads.BaseAd
import com.vungle.ads.InterstitialAdListener
import com.vungle.ads.VungleError
import com.vungle.mediation.VungleInterstitialAdapter

import java.nio.charset.StandardCharsets
import java.util.Collections
import java.util.UUID

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

import org.json.JSONObject

import androidx.appcompat.widget.Toolbar.OnMenuItemClickListener as ItemClickListener
import androidx.collection.MutableIntList as IntValues
import androidx.media3.common.text.Cue as TextCue
import androidx.media3.common.util.Assertions as Conditions
import androidx.media3.common.util.ParsableByteArray as ParsableBytes
import androidx.media3.decoder.CryptoInfo as CryptoData
import androidx.media3.extractor.text.CuesWithTiming as TimedCues
import androidx.media3.extractor.text.SubtitleParser.OutputOptions as ParseOptions
import androidx.recyclerview.widget.RecyclerView.LayoutManager as ItemLayoutManager
import androidx.sqlite.db.SupportSQLiteOpenHelper as DatabaseOpenHelper
import unnamed.LayoutBoundsCallback as ChildBoundsCallback
import unnamed.WebvttCueBuilder as CueBuilder

class BillingConnectionListener(
    @JvmField var target: Any?,
    @JvmField val kind: Int,
) : AdCallback, ChildBoundsCallback, MenuSelectionCallback, BillingClientStateListener, CueParser,
    PurchasesResponseListener, DatabaseDriver, BufferEnqueuer, ViewAction, InterstitialAdListener, InstanceProvider {

    /**
     * kind 8 gets an IntValues of initial capacity 2 for onItemsChanged, 15 an empty
     * LinkedHashSet, and 26 a two-slot IntArray that calculateUnionBounds fills with screen x and
     * y; any other kind gets an empty ParsableBytes that decodeCues refills on each call.
     */
    constructor(tag: Byte, kind: Int) : this(
        when (kind) {
            8 -> IntValues(2)
            15 -> LinkedHashSet<Any?>()
            26 -> IntArray(2)
            else -> ParsableBytes()
        },
        kind,
    )

    /**
     * Kind 19 pairs the helper with open, which checks requested names against the helper's
     * database name.
     */
    constructor(helper: DatabaseOpenHelper) : this(helper, 19)

    /**
     * The billing manager's connection listener; the setup and disconnect callbacks read it.
     */
    constructor(manager: BillingManager) : this(manager, 0)

    /**
     * target is null here, so only branches that never read target can run on such an instance;
     * any cast of target fails.
     */
    constructor(kind: Int, tag: Char) : this(null, kind)

    /**
     * Keeps the UUID as target under kind 12.
     */
    constructor(uuid: UUID, version: Int, data: ByteArray, keyIds: Array<UUID>) : this(uuid, 12)

    /**
     * The flow starts holding a zeroed array of the given size; collect reads from it.
     */
    constructor(size: Int) : this(MutableStateFlow(IntArray(size)), 6)

    private fun attachMenu(menu: MenuModel) = Unit

    private fun clearPending() = Unit

    private fun detachListeners() = Unit

    private fun releaseResources() = Unit

    private fun resetState() = Unit

    /**
     * The error is logged first and always; the event is only passed on when the dispatcher has a
     * handler, and then it runs later on that handler's thread as a DispatchTask with kind 8.
     */
    fun onAudioSinkError(e: Exception) {
        LogUtil.error("MediaCodecAudioRenderer", "Audio sink error", e)
        val renderer = target as CodecAudioRenderer

        val eventDispatcher = renderer.eventDispatcher
        val handler = eventDispatcher.handler

        handler?.post(DispatchTask(eventDispatcher, e, 8))
    }

    /**
     * Gives the top edge including item decoration and margin, e.g. top 100, decoration inset 10
     * and margin 5 give 85.
     */
    override fun getDecoratedTop(child: View): Int {
        val layoutParams = child.layoutParams as ItemLayoutParams
        return child.top - layoutParams.decorInsets.top - layoutParams.topMargin
    }

    override fun release() {
    }

    /**
     * MediaCodec takes the offset and crypto info before the timestamp, so the arguments are
     * reordered and the offset is fixed at 0, meaning the sample starts at the buffer's beginning.
     */
    override fun queueBuffer(index: Int, info: CryptoData, timestamp: Long, flags: Int) {

        (target as MediaCodec).queueSecureInputBuffer(
            index,
            0,
            info.frameworkCryptoInfo, // cryptoInfo needed for secure queueing
            timestamp,
            flags
        )
    }

    /**
     * Applies the bundle to the running codec with setParameters.
     */
    override fun configure(params: Bundle) {
        (target as MediaCodec).setParameters(params)
    }

    /**
     * The caller passes flags before the timestamp, while MediaCodec wants the timestamp first, so
     * the last two arguments swap places; the offset is again fixed at 0.
     */
    override fun queueInputBuffer(index: Int, size: Int, flags: Int, timestamp: Long) {

        (target as MediaCodec).queueInputBuffer(index, 0, size, timestamp, flags)
    }

    override fun isReady() = true

    override fun flush() {

    }

    /**
     * target is a two-slot scratch array overwritten on every call; a null view yields all zeros,
     * e.g. a 200 by 50 view at screen point (40, 120) yields bounds 40, 120, 200, 50.
     */
    fun calculateUnionBounds(view: View?): JSONObject {
        val location = target as IntArray
        if (view == null) {
            return BoundsJson.create(0, 0, 0, 0)
        }
        val width = view.width
        val height = view.height
        view.getLocationOnScreen(location)
        return BoundsJson.create(location[0], location[1], width, height)
    }

    override fun getItemCount(): Int = (target as ItemLayoutManager).getPaddingTop()

    /**
     * Only selected items are appended; a false flag leaves the list as it is, and selecting the
     * same item twice stores it twice.
     */
    fun onItemsChanged(item: Int, selected: Boolean) {
        val values = target as IntValues
        if (selected) {
            values.add(item)
        }
    }

    /**
     * The previous index is currentItem minus one, so page 3 gives 2 and page 0 gives -1; e is
     * called with it only while r is set on the held pager, and the method returns true in every
     * case.
     */
    override fun accepts(view: View): Boolean {
        val pager = view as ViewPager2
        val holder = target as ComponentHolder
        val previousItem = pager.currentItem - 1
        val targetPager = holder.component as ViewPager2
        if (targetPager.r) {
            targetPager.e(previousItem, true)
        }
        return true
    }

    /**
     * Reads a sample of MP4 WebVTT boxes, each with an 8-byte header of size then type, and hands
     * all cues found to output in one call.
     */
    override fun decodeCues(
        data: ByteArray,
        offset: Int,
        length: Int,
        options: ParseOptions,
        output: CueConsumer
    ) {
        val sampleData = target as ParsableBytes
        // The limit is length plus offset and the position is offset, so with offset 4 and length
        // 100 only bytes 4 to 103 are parsed.
        sampleData.reset(data, length + offset)
        sampleData.setPosition(offset)

        val cues = ArrayList<TextCue>()
        while (sampleData.bytesLeft() > 0) {
            // checkArgument throws IllegalArgumentException when fewer than 8 bytes remain, so a
            // truncated header aborts the whole sample.
            Conditions.checkArgument(sampleData.bytesLeft() >= 8, "Incomplete Mp4Webvtt Top Level box header found.")
            val atomSize = sampleData.readInt()
            val atomType = sampleData.readInt()
            // 'vttc': a box holding one cue
            if (atomType == 1987343459) {
                var builder: CueBuilder? = null
                var cueText: CharSequence? = null
                // The cue box size counts its own 8-byte header, so the children get atomSize
                // minus 8; e.g. 40 leaves 32, then a 20-byte settings child leaves 12 and a
                // 12-byte text child leaves 0.
                var remainingCueBoxBytes = atomSize - 8
                while (remainingCueBoxBytes > 0) {
                    Conditions.checkArgument(remainingCueBoxBytes >= 8, "Incomplete vtt cue box header found.")
                    val boxSize = sampleData.readInt()
                    val boxType = sampleData.readInt()
                    remainingCueBoxBytes -= 8
                    val payloadSize = boxSize - 8
                    // The payload is decoded as UTF-8 from the current position before skipBytes
                    // moves past it; reversing the two steps would read the next box instead.
                    val boxPayload = String(sampleData.data, sampleData.position, payloadSize, StandardCharsets.UTF_8)
                    sampleData.skipBytes(payloadSize)
                    remainingCueBoxBytes -= payloadSize

                    // 'sttg' holds the cue settings, 'payl' the cue text
                    if (boxType == 1937011815) {
                        builder = CueInfoBuilder().also {
                            CueTextParser.parseCueSettings(boxPayload, it)
                        }.toCueBuilder()
                    } else if (boxType == 1885436268) {
                        // The predicate trims every character at or below a space, so control
                        // characters at either end go too, not just blanks.
                        cueText = boxPayload.trim { it <= ' ' }.let {
                            CueTextParser.parseCueText(null, it, Collections.emptyList())
                        }
                    }
                }
                // A cue box without a text child still produces a cue, with empty text.
                if (cueText == null) {
                    cueText = ""
                }
                (if (builder != null) {
                    // Text comes from the text child and any bitmap is cleared, so the built cue
                    // is text only.
                    builder.text = cueText
                    builder.bitmap = null

                    builder.build()
                } else {
                    // With no settings child, a default builder carries the text alone.
                    CueInfoBuilder().also { it.text = cueText }.toCueBuilder().build()
                }).also {
                    cues.add(it)
                }
            } else {

                // Boxes other than cue boxes are skipped by their size minus the header already
                // read.
                sampleData.skipBytes(atomSize - 8)
            }

        }
        // Both time arguments get the same constant, and a sample holding no cue box still reaches
        // output with an empty list.
        output.accept(TimedCues(cues, -9223372036854775807L, -9223372036854775807L))
    }

    /**
     * Only kind 17 acts: the splash screen is told the ad is done so proceed can continue; other
     * kinds ignore the event.
     */
    override fun onAdLoad() {
        when (kind) {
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
     * Collecting a StateFlow never completes normally, so the return type is Nothing and the call
     * suspends until its coroutine is cancelled.
     */
    suspend fun collect(collector: FlowCollector<Any?>): Nothing =
        (target as MutableStateFlow<*>).collect(collector)

    override fun onOptionsMenuClosed(menu: MenuModel) {
        when (kind) {
            9 -> Unit
        }
    }

    /**
     * The click goes to the result of k for this adapter; when that is null the click is dropped.
     */
    override fun onAdClicked(baseAd: BaseAd) {
        val adapter = target as VungleInterstitialAdapter
        val listener = VungleInterstitialAdapter.k(adapter)
        listener?.onAdClicked(adapter)
    }

    override fun onAdClosed() {
        when (kind) {
            // Kind 5 and kind 16 just close their screen once the ad is dismissed.
            5 -> (target as NetworkTraffic).finish()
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
                // The used share is truncated to an int, e.g. 8 GB total with 2 GB free gives 75;
                // a total of 0 makes the quotient NaN, which converts to 0.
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
                // navigated makes sure the splash screen starts at most one next screen, even if
                // the close event repeats.
                if (!activity.navigated) {
                    activity.navigated = true
                    // Each test reads as first run with its first-run flag, or the repeat flag
                    // with a repeat launch; language is tried first, then onboarding, then
                    // premium, then the main screen.
                    if (activity.getAppSettings().isFirstRun() && RemoteFlags.languageFirstRun ||
                        RemoteFlags.languageRepeat && activity.getLaunchSettings().isRepeatLaunch()
                    ) {
                        activity.getActivityContext()
                        try {
                            // The analytics instance is created lazily from the app context; any
                            // failure here, including a missing context, is swallowed so logging
                            // never blocks navigation.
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
                    // The splash screen finishes after the next screen is started, whichever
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
                // Every kind other than 5, 10, 16 and 17 lands here and casts target to
                // WACleanActivity.
                val activity = target as WACleanActivity
                // While a scan is running the view model is put back into the SCANNING animation
                // state before the screen closes.
                if (activity.isScanning) {
                    activity.getViewModel().viewModel.updateAnimationType(com.torteren.junk.cleaner.appszone.presentation.activity.whatsapp_screen.ScanState.SCANNING)
                }
                // Passes the screen's isTaskRoot flag and 0 to openHomeIfRoot before the
                // back-press event is logged and the screen finishes.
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

    /**
     * The ad's end is reported as onAdClosed to the result of k; a null result drops it.
     */
    override fun onAdEnd(baseAd: BaseAd) {
        val adapter = target as VungleInterstitialAdapter
        val listener = VungleInterstitialAdapter.k(adapter)
        listener?.onAdClosed(adapter)
    }

    override fun onAdFailedToLoad(baseAd: BaseAd, adError: VungleError) {
        // 1. Convert VungleError to AdError.
        val error: AdError = VungleMediationAdapter.getAdError(adError)

        // 2. Log an error.
        Log.w(VungleMediationAdapter.TAG, error.toString())

        // 3. Call Google Mobile Ads SDK's callback method.
        val adapter = target as VungleInterstitialAdapter
        // When k gives null, the failure is logged but reaches no listener.
        val listener = VungleInterstitialAdapter.k(adapter)
        listener?.onAdFailedToLoad(adapter, error)
    }

    /**
     * Unlike a load failure, a play failure is only logged here; no listener is called.
     */
    override fun onAdFailedToPlay(baseAd: BaseAd, adError: VungleError) {
        // 1. Convert VungleError to AdError.
        val error: AdError = VungleMediationAdapter.getAdError(adError)

        // 2. Log an error.
        Log.w(VungleMediationAdapter.TAG, error.toString())
    }

    override fun onAdImpression(baseAd: BaseAd) {
    }

    /**
     * Leaving the app is forwarded as onAdLeftApplication when k gives a listener.
     */
    override fun onAdLeftApplication(baseAd: BaseAd) {
        val adapter = target as VungleInterstitialAdapter
        val listener = VungleInterstitialAdapter.k(adapter)
        listener?.onAdLeftApplication(adapter)
    }

    override fun onAdLoaded(baseAd: BaseAd) {
        // Call Google Mobile Ads SDK's callback method.
        val adapter = target as VungleInterstitialAdapter
        val listener = VungleInterstitialAdapter.k(adapter)
        listener?.onAdLoaded(adapter)
    }

    override fun onAdStart(baseAd: BaseAd) {
        // Call Google Mobile Ads SDK's callback method.
        val adapter = target as VungleInterstitialAdapter
        // The ad's start is reported as onAdOpened.
        val listener = VungleInterstitialAdapter.k(adapter)
        listener?.onAdOpened(adapter)
    }

    /**
     * Only clears the flag; no reconnect is started here.
     */
    override fun onBillingServiceDisconnected() {
        val billing = target as BillingManager
        billing.isConnected = false
    }

    /**
     * A non-OK result leaves isConnected unchanged and queries nothing.
     */
    override fun onBillingSetupFinished(result: BillingResult) {
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            (target as BillingManager).also {
                it.isConnected = true
                // Purchases are only queried while online and when a client exists.
                if (it.networkChecker.isConnected()) {
                    val client = it.billingClient
                    if (client != null) {
                        try {
                            // One-time products are queried, and the result goes to a
                            // CallbackHolder built with the manager and 18; any exception thrown
                            // by the query is swallowed.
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

    /**
     * target must be a SubscriptionManager; the first purchased item whose first product id counts
     * as a subscription decides the state, and a purchase without products is tested with an empty
     * id.
     */
    override fun onQueryPurchasesResponse(
        result: BillingResult,
        purchases: List<Purchase>
    ) {
        val manager = target as SubscriptionManager

        if (result.responseCode == BillingClient.BillingResponseCode.OK && purchases.isNotEmpty()) {

            val activePurchase = purchases.firstOrNull {
                val prodId = it.products.getOrNull(0) ?: ""
                it.purchaseState == Purchase.PurchaseState.PURCHASED && SubscriptionManager.isSubscriptionProduct(prodId)
            }

            if (activePurchase != null) {
                // An acknowledged purchase is saved and true is emitted; an unacknowledged one is
                // only sent to acknowledgePurchase, and no state is emitted here.
                if (activePurchase.isAcknowledged) {
                    manager.saveActivePurchase(activePurchase)
                    manager.scope.launch { manager.subscriptionState.emit(true) }
                } else {
                    manager.acknowledgePurchase(activePurchase)
                }
                // Returning here skips the reset below, so a found purchase never clears the
                // stored subscription.
                return
            }
        }

        // Reached for a non-OK result, an empty list, or no matching purchase: both product ids
        // are cleared, the flag is stored as false, and false is emitted in the manager's scope.
        manager.activeProductId = ""
        BillingState.currentProductId = ""
        manager.prefs.editor.putBoolean("isSubscription", false).apply()
        manager.scope.launch { manager.subscriptionState.emit(false) }
    }

    /**
     * A helper with no name serves only in-memory databases, so it accepts just ":memory:";
     * otherwise require throws IllegalArgumentException on a mismatch.
     */
    override fun open(name: String): DatabaseConnection? {
        val helper = target as DatabaseOpenHelper
        val databaseName = helper.databaseName
        if (databaseName == null) {
            require(name == ":memory:") {
                "This driver is configured to open an in-memory database but a file-based named '$name' was requested."
            }
        } else if (databaseName != name) {
            // Compare only the file names when the paths differ
            val helperFileName = databaseName.substringAfterLast('/')
            // Only the part after the last slash is compared, so a helper named "app.db" accepts
            // "/data/databases/app.db" but refuses "other.db".
            val requestedFileName = name.substringAfterLast('/')
            require(helperFileName == requestedFileName) {
                "This driver is configured to open a database named '${helper.databaseName}' but '$name' was requested."
            }
        }
        // writableDatabase may open or create the database on first use, and each call wraps it in
        // a new HelperConnection.
        return HelperConnection(helper.writableDatabase)
    }

    override fun getRemainingSpace(): Int {
        val layoutManager = target as ItemLayoutManager
        // Gives the bottom bound of the content area, e.g. height 800 with bottom padding 16 gives
        // 784.
        return layoutManager.height - layoutManager.getPaddingBottom()
    }

    override fun getChildAt(index: Int): View? = (target as ItemLayoutManager).getChildAt(index)

    /**
     * Only kind 9 handles selection; it reports true whenever a listener is held, whatever
     * onMenuItemClick returns, and false when none is set.
     */
    override fun onMenuItemSelected(menu: MenuModel, item: MenuItem): Boolean = when (kind) {
        9 -> run {
            var handled = false
            val listener = (target as ComponentHolder).component as ItemClickListener?
            if (listener != null) {
                listener.onMenuItemClick(item)
                handled = true
            }
            handled
        }
        else -> false
    }

    override fun getDecoratedBottom(view: View): Int {
        val layoutParams = view.layoutParams as ItemLayoutParams
        // Adds the decoration inset and margin below the view, e.g. bottom 300 with inset 10 and
        // margin 5 gives 315.
        return view.bottom + layoutParams.decorInsets.bottom + layoutParams.bottomMargin
    }

    override fun shutdown() {

    }

    override fun start() {

    }

    override fun compute(): Any? {
        when (kind) {
            27 -> {
                // Kind 27 wraps another provider; a null result is passed to reportNull with the
                // message before the return.
                val service = (target as InstanceProvider).compute() as ProvidedService?
                if (service == null) {
                    ProvisionChecks.reportNull("Cannot return null from a non-@Nullable @Provides method")
                }
                return service
            }
            else -> {
                // Any other kind reaches the context through two holders and builds a new
                // ContextService on each call.
                val context = ((target as ContextSourceHolder).source as ContextHolder).context
                return ContextService(context)
            }
        }
    }
}
