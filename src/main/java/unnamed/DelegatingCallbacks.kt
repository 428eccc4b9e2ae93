/*
 * Bundles many unrelated callback interfaces into one adapter that holds a single untyped target
 * and an integer kind. Each constructor picks the target and kind, and each interface method casts
 * target to the one type it needs, so an instance works only for the methods that match how it was
 * built; a wrong pairing fails at the cast. Only logOnboardingDone and onAdClosed branch on kind.
 * The largest part is a set of Matroska/WebM element handlers (onMasterElement, onIntElement,
 * onStringElement, onBlockElement) that write into shared MkvParser state, where blockState,
 * sentSeekMap and the current track carry information from one call to the next.
 */
package unnamed

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.WorkDatabase
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.google.firebase.analytics.FirebaseAnalytics
import com.torteren.junk.cleaner.appszone.data.services.locker_service.ListenService
import com.torteren.junk.cleaner.appszone.presentation.activity.OnBoardingScreenActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.PremiumActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.app_locker.fragments.pattern_screen.components.PatternLockState
import com.torteren.junk.cleaner.appszone.presentation.activity.main.MainActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.media_loader_screen.MediaLoaderActivity
import com.torteren.junk.cleaner.appszone.presentation.base.MyBaseApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.WeakHashMap

/**
 * target holds whatever object the chosen constructor stored, and it is a var so secondary
 * constructors can fill it in after the primary one runs. kind changes behaviour only in the ad
 * and onboarding callbacks. No method checks target's type before casting, so the caller must keep
 * the stored target and the interface method it calls in step.
 */
@Suppress("UNCHECKED_CAST")
class DelegatingCallbacks(
    @JvmField var target: Any?,
    @JvmField val kind: Int,
) : StreamRewinder,
    InstallDiagnostics,
    FileEncoder,
    PatternCompleteListener,
    PurchasesResponseListener,
    StartCallback,
    ChildBoundsCallback,
    SplitStrategy,
    ViewAction,
    PatternProgressListener,
    AdLoadListener,
    AdCloseListener,
    LoaderFactory,
    UriFetcherFactory {

    /**
     * For kind 25 the target becomes an ItemPool created with 8. Every other kind gets a bare
     * placeholder object as target.
     */
    constructor(kind: Int) : this(null, kind) {
        when (kind) {
            25 -> target = ItemPool(8)
            else -> {
                target = Any()
                Handler(Looper.getMainLooper(), MainHandlerCallback(this, 1))
            }
        }
    }

    /**
     * Copies builder.entries into a new HashMap before wrapping it read-only, so later changes to
     * the builder do not show through target. kind is 0.
     */
    constructor(builder: MapBuilder) : this(Collections.unmodifiableMap(HashMap(builder.entries)), 0)

    constructor(stream: InputStream, pool: BufferPool) : this(null, 3) {
        val bufferedStream = PooledBufferedInputStream(stream, pool)
        target = bufferedStream
        // Sets the mark with a read limit of 5242880 bytes (5 MiB), so reset() can return to the
        // start of the stream as long as no more than that has been read since.
        bufferedStream.mark(5242880)
    }

    /**
     * Wraps the stream in a StreamBuffer with the default BufferConfig. recycleBuffer later
     * expects exactly this target type.
     */
    constructor(stream: InputStream) : this(StreamBuffer(stream, BufferConfig.defaultConfig), 4)

    constructor(workDatabase: WorkDatabase) : this(workDatabase, 2)

    /**
     * flag is ignored and target stays null, so any method that casts target fails until something
     * assigns it.
     */
    constructor(kind: Int, flag: Boolean) : this(null, kind)

    /**
     * The loader is built around this instance itself. The registry argument is not used.
     */
    override fun createAdapter(registry: LoaderRegistry): ResourceLoader {
        return UriResourceLoader(this)
    }

    /**
     * Kinds 6, 7 and 9 do nothing here. Any other kind requires an OnBoardingScreenActivity
     * target.
     */
    override fun logOnboardingDone() {
        when (kind) {
            6, 7, 9 -> {
            }

            else -> {
                val target: BaseActivity = target as OnBoardingScreenActivity
                val startIndex = OnBoardingScreenActivity.START_INDEX
                target.activityContext()
                try {
                    // Creates the shared FirebaseAnalytics instance on first use from the
                    // application context. If that context is still null, the holder stays null
                    // and the check below ends this path.
                    if (AnalyticsHolder.firebaseAnalytics == null) {
                        val appContext: Context? = MyBaseApp.appContext
                        if (appContext != null) {
                            val instance = FirebaseAnalytics.getInstance(appContext)
                            AnalyticsHolder.firebaseAnalytics = instance
                        }
                    }
                    val analytics = AnalyticsHolder.firebaseAnalytics
                    if (analytics == null) {
                        // If throwUninitialized returns, the NullPointerException still ends this
                        // path. Either exception lands in the empty catch below, so missing
                        // analytics only drops the event and never reaches the caller.
                        CommonUtils.throwUninitialized("firebaseAnalytics")
                        throw NullPointerException()
                    }
                    // The event name passes through TextHelpers.trimmed and is logged with an
                    // empty Bundle of parameters.
                    analytics.logEvent(TextHelpers.trimmed("onboarding_done_inter_load").toString(), Bundle())
                } catch (ignored: Exception) {
                }
            }
        }
    }

    /**
     * Runs when an ad is dismissed, and kind decides where navigation continues. Each kind expects
     * a different target: 6 a MainActivity, 7 a NoArgCallback, 9 a MediaLoaderActivity, and
     * anything else an OnBoardingScreenActivity.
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
                // If the onboarding screen is not ready, the activity only finishes. No other
                // screen is started and the first-run flag is left as it is.
                if (target.isReadyToContinue) {
                    // && binds tighter than ||, so the premium screen opens when (first run and
                    // premiumOnFirstRun) or (premiumForFreeUsers and ads enabled and not
                    // purchased). Example: on a first run with premiumOnFirstRun set, premium
                    // opens even for a buyer, because the purchase check sits only in the second
                    // clause.
                    if (target.appPreferences().isFirstRun() && RemoteFlags.premiumOnFirstRun ||
                        RemoteFlags.premiumForFreeUsers && target.consentManager().isAdEnabled() &&
                        !target.appPreferences().isPurchased()
                    ) {
                        val intent = Intent(target, PremiumActivity::class.java)
                        intent.putExtra("isFromSplash", true)
                        target.startActivity(intent)
                    } else {
                        target.activityContext()
                        // Same lazy analytics setup and swallowed failure as in logOnboardingDone,
                        // logging Request_MAIN before MainActivity is started.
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
                    // The first-run flag is cleared only after the premium decision above has read
                    // it. Clearing it earlier would stop the premiumOnFirstRun clause from ever
                    // matching.
                    if (target.appPreferences().isFirstRun()) {
                        target.appPreferences().completeFirstRun()
                    }
                    // The onboarding activity finishes on both the premium path and the main path.
                    target.finish()
                } else {
                    target.finish()
                }
            }
        }
    }

    /**
     * Logs at debug level under the same ProfileInstaller tag that onInstallResult uses.
     */
    override fun logCompressedDiagnostic() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * Returns the x coordinate of the view's outer left edge: its left position minus the
     * decoration inset and the left margin. Example: left 100, inset 8 and margin 12 give 80. The
     * view's layout params must be ListLayoutParams, or the cast throws.
     */
    override fun getLeftMargin(view: View): Int {
        val layoutParams: ViewGroup.MarginLayoutParams = view.layoutParams as ListLayoutParams
        return view.left -
                (view.layoutParams as ListLayoutParams).decorInsets.left -
                layoutParams.leftMargin
    }

    /**
     * Mirror of getLeftMargin for the right side: right edge plus decoration inset plus right
     * margin. Example: right 300, inset 4 and margin 6 give 310.
     */
    override fun getRightMargin(view: View): Int {
        val layoutParams: ViewGroup.MarginLayoutParams = view.layoutParams as ListLayoutParams
        return view.right +
                (view.layoutParams as ListLayoutParams).decorInsets.right +
                layoutParams.rightMargin
    }

    /**
     * Rewinds the buffered stream to the mark set in the (InputStream, BufferPool) constructor and
     * returns the same stream object, so reads start again from there.
     */
    override fun reset(): Any {
        val bufferedStream = target as PooledBufferedInputStream
        bufferedStream.reset()
        return bufferedStream
    }

    /**
     * Delegates to PooledBufferedInputStream.release(). The target must be the stream stored by
     * the (InputStream, BufferPool) constructor.
     */
    override fun release2() {
        (target as PooledBufferedInputStream).release()
    }

    /**
     * Handles a purchase query result for a BillingManager target. A response code of 0, the
     * billing library's OK, combined with a valid purchase changes nothing here. Any other code,
     * or no valid purchase, clears the stored ads-purchase flag, starts a billing state update
     * and, when online, asks for the ads product's details again.
     */
    override fun onQueryPurchasesResponse(result: BillingResult, list: MutableList<Purchase>) {
        val manager = target as BillingManager
        val responseCode = result.responseCode
        if (responseCode != 0 || !manager.hasValidPurchase(list)) {
            // apply() writes the preference asynchronously, so the false value is visible in
            // memory at once but reaches disk later.
            manager.preferences.editor.putBoolean("PURCHASED_ADS_KEY", false).apply()
            // BillingStateTask runs on the manager's scope without being awaited, and the product
            // query below does not wait for it either.
            manager.scope.launch(block = BillingStateTask(manager, null, 0) as suspend CoroutineScope.() -> Unit)
            // When offline or without a billing client, only the flag reset and the state task
            // happen.
            if (manager.networkChecker.isConnected()) {
                if (manager.billingClient == null) {
                    return
                }
                try {
                    val productList = ArrayList<QueryProductDetailsParams.Product>()
                    // Queries a single in-app product, the ads product id, so
                    // ProductDetailsCallback receives its details asynchronously.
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
                    // Any exception thrown while building or sending the query is swallowed, so a
                    // failed query leaves no trace here.
                    billingClient.queryProductDetailsAsync(params, ProductDetailsCallback(manager))
                } catch (ignored: Exception) {
                }
            }
        }
    }

    /**
     * Resumes the ListenService target through ServiceHelper.
     */
    override fun onSuccess() {
        ServiceHelper.resume(target as ListenService)
    }

    /**
     * Returns the right boundary of the content area: the layout manager's width minus its right
     * padding. Example: width 1080 with padding 24 gives 1056.
     */
    override fun getPages(): Int {
        val target = target as ListLayoutManager
        return target.width - target.rightPadding()
    }

    /**
     * Index-based child lookup delegated to the ListLayoutManager target.
     */
    override fun getChildView(i: Int): View {
        return (target as ListLayoutManager).childAt(i)
    }

    /**
     * Returns the left padding, which serves as the left boundary paired with the right boundary
     * from getPages.
     */
    override fun getRemainingCount(): Int {
        return (target as ListLayoutManager).leftPadding()
    }

    /**
     * Needs a ContentResolver target. Each call returns a new ContentUriFetcher bound to the given
     * uri.
     */
    override fun openStream(uri: Uri): ContentUriFetcher {
        val target = target as ContentResolver
        val fetcher =
            ContentUriFetcher(
                1,
                uri,
                target
            )
        return fetcher
    }

    /**
     * Acts only when the behaviour's w() check passes; otherwise it returns false and leaves the
     * view alone. On success it slides the view one full width sideways and makes it fully
     * transparent.
     */
    override fun accepts(view: View): Boolean {
        val swipeDismissBehavior = target as SwipeDismissBehavior<*>
        if (swipeDismissBehavior.w()) {
            // Layout direction 1 is View.LAYOUT_DIRECTION_RTL.
            val isRtl = view.layoutDirection == 1
            val direction = swipeDismissBehavior.d
            // The view moves left by its width when direction d is 0 in RTL or 1 in LTR, and right
            // otherwise. Example: a 400 px view with d 0 in LTR is offset by +400.
            val translationCount =
                if ((direction == 0 && isRtl) || (direction == 1 && !isRtl)) {
                    -view.width
                } else {
                    view.width
                }
            // Reading the shared view map makes sure the view helper is initialised
            val viewMap: WeakHashMap<*, *> = ViewCompatState.viewMap
            // offsetLeftAndRight shifts the left and right edges together by the same amount, so
            // the view's width is unchanged.
            view.offsetLeftAndRight(translationCount)
            view.alpha = 0.0f
            return true
        }
        return false
    }

    /**
     * Maps a ProfileInstaller result code to a readable name, logs it and stores the code as the
     * receiver's result code. Codes 6, 7 and 8 are logged as errors with obj as the throwable, so
     * for those codes obj must be a Throwable or null; the rest go to debug. Code 9 or any
     * unlisted code logs an empty message.
     */
    override fun onInstallResult(i: Int, obj: Any?) {
        val str: String =
            when (i) {
                1 -> "RESULT_INSTALL_SUCCESS"

                2 -> "RESULT_ALREADY_INSTALLED"

                3 -> "RESULT_UNSUPPORTED_ART_VERSION"

                4 -> "RESULT_NOT_WRITABLE"
                5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
                6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
                7 -> "RESULT_IO_EXCEPTION"
                8 -> "RESULT_PARSE_EXCEPTION"
                10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
                11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
                else -> ""
            }
        if (i == 6 || i == 7 || i == 8) {
            // The nullable cast accepts null, and Log.e then logs without a stack trace. A
            // non-Throwable obj throws here, before the result code is set.
            Log.e("ProfileInstaller", str, obj as Throwable?)
        } else {
            Log.d("ProfileInstaller", str)
        }
        (target as ProfileInstallReceiver).setResultCode(i)
    }

    /**
     * Progress updates while the pattern is being drawn are ignored.
     */
    override fun onListUpdate(list: ArrayList<*>?) {}

    /**
     * Handles a finished pattern for a PatternLockViewModel target. The drawn list is turned into
     * a string, and fewer than 4 characters is rejected with false and no state change. Otherwise
     * the mode and stage, read once from the state flow, pick the step. true means the pattern was
     * accepted for that step; false means it was rejected or the step did not apply.
     */
    override fun onPatternEntered(list: ArrayList<*>?): Boolean {
        val viewModel = target as PatternLockViewModel
        val preferences = viewModel.preferences
        val stateFlow: MutableStateFlow<PatternLockState> = viewModel.stateFlow
        // This snapshot decides the branch. The updates below read the flow again, so they do not
        // overwrite changes made since this read.
        val value: PatternLockState = stateFlow.value
        val pattern = CommonUtils.patternToString(list)
        if (pattern.length >= 4) {
            // Mode ordinal 0 sets a new pattern in two stages: draw it, then confirm it.
            val ordinal: Int = value.mode.ordinal
            val second = PatternStage.SECOND
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        if (ordinal != 3) {
                            // Any mode ordinal above 3 is reported through Failures and then
                            // rejected.
                            Failures.noWhenBranchMatched()
                            return false
                        }
                        val stage = value.stage
                        // For mode ordinal 3 the stage goes through stageSwitchMap, and only a
                        // mapped value of 1 does anything. That branch does not compare the drawn
                        // pattern with anything.
                        when (PatternLockWhenMappings.stageSwitchMap[stage.ordinal]) {
                            1 -> {
                                do {
                                    val current = stateFlow.value
                                    // The stored security question and answer, empty when absent,
                                    // are copied into the state while it moves to stage SECOND.
                                    val question = preferences.prefs.getString("isSecurityQuestion", "")!!
                                    val answer = preferences.prefs.getString("isSecurityQuestionAnswer", "")!!
                                } while (!stateFlow.compareAndSet(
                                        current,
                                        current.copy(
                                            stage = second,
                                            securityQuestion = question,
                                            securityAnswer = answer
                                        )
                                    )
                                )
                            }

                            else -> return false
                        }
                    } else {
                        // Mode ordinal 2 changes an existing pattern: stage 0 checks the current
                        // one, stage 1 takes the new one and stage 2 confirms it.
                        val stageOrdinal: Int = value.stage.ordinal
                        if (stageOrdinal != 0) {
                            if (stageOrdinal != 1) {
                                if (stageOrdinal != 2) {
                                    Failures.noWhenBranchMatched()
                                    return false
                                }
                                // A confirmation that differs from tempIds only counts a wrong
                                // attempt. The stage stays the same, so the next pattern is
                                // another confirmation.
                                if (!CommonUtils.areEqual(value.tempIds, pattern)) {
                                    do {
                                        val current = stateFlow.value
                                    } while (!stateFlow.compareAndSet(
                                            current,
                                            current.copy(wrongAttempts = current.wrongAttempts + 1)
                                        )
                                    )
                                    return false
                                }
                                // The pattern is saved before completion is marked, so anything
                                // reacting to isCompleted finds it already stored. The changed
                                // flag is true here and false in the first-time path.
                                preferences.savePattern(pattern)
                                preferences.setPatternChanged(true)
                                do {
                                    val current = stateFlow.value
                                } while (!stateFlow.compareAndSet(
                                        current,
                                        current.copy(isCompleted = true)
                                    )
                                )
                            } else {
                                // Keeps the new pattern in tempIds for confirmation, moves to
                                // THIRD and clears the attempt count.
                                do {
                                    val current = stateFlow.value
                                } while (!stateFlow.compareAndSet(
                                        current,
                                        current.copy(
                                            tempIds = pattern,
                                            stage = PatternStage.THIRD,
                                            wrongAttempts = 0
                                        )
                                    )
                                )
                            }
                        } else {
                            // At stage 0 of a change, the drawn pattern must equal the saved one
                            // before a new pattern is taken.
                            if (pattern != preferences.savedPattern()) {
                                do {
                                    val current = stateFlow.value
                                } while (!stateFlow.compareAndSet(
                                        current,
                                        current.copy(wrongAttempts = current.wrongAttempts + 1)
                                    )
                                )
                                return false
                            }
                            // On a match the state switches to mode CHANGE at stage SECOND, with
                            // attempts cleared and isCompleted false.
                            do {
                                val current = stateFlow.value
                            } while (!stateFlow.compareAndSet(
                                    current,
                                    current.copy(
                                        isCompleted = false,
                                        stage = second,
                                        wrongAttempts = 0,
                                        mode = PatternMode.CHANGE
                                    )
                                )
                            )
                        }
                    }
                } else {
                    // Mode ordinal 1 compares the drawn pattern with the saved one, but only when
                    // the stage maps to 1.
                    val stage = value.stage
                    when (PatternLockWhenMappings.stageSwitchMap[stage.ordinal]) {
                        1 -> {
                            // A match only sets isCompleted. A miss counts the attempt and keeps
                            // the drawn pattern in enteredPattern.
                            if (pattern == preferences.savedPattern()) {
                                do {
                                    val current = stateFlow.value
                                } while (!stateFlow.compareAndSet(
                                        current,
                                        current.copy(isCompleted = true)
                                    )
                                )
                            } else {
                                do {
                                    val current = stateFlow.value
                                } while (!stateFlow.compareAndSet(
                                        current,
                                        current.copy(
                                            wrongAttempts = current.wrongAttempts + 1,
                                            enteredPattern = pattern
                                        )
                                    )
                                )
                                return false
                            }
                        }

                        else -> return false
                    }
                }
            } else {
                // Mode ordinal 0: stage ordinal 0 is the first drawing and 1 is the confirmation.
                // Any later stage is rejected.
                val stageOrdinal: Int = value.stage.ordinal
                if (stageOrdinal != 0) {
                    if (stageOrdinal != 1) {
                        return false
                    }
                    // On a matching confirmation the pattern is saved and marked as not changed,
                    // and PatternTask is scheduled on the main thread 200 ms later. The state flow
                    // itself is not updated on this path.
                    if (CommonUtils.areEqual(value.tempIds, pattern)) {
                        preferences.savePattern(pattern)
                        preferences.setPatternChanged(false)
                        val task = PatternTask(viewModel, 10)
                        Handler(
                            Looper.getMainLooper()
                        ).postDelayed(TaskRunnable(task, 17), 200L)
                        return true
                    }
                    // A mismatch counts a wrong attempt and records the drawn pattern, keeping
                    // stage and tempIds, so the next try is another confirmation.
                    do {
                        val current = stateFlow.value
                    } while (!stateFlow.compareAndSet(
                            current,
                            current.copy(
                                wrongAttempts = current.wrongAttempts + 1,
                                enteredPattern = pattern
                            )
                        )
                    )
                    return false
                }
                // First drawing: keep the pattern in tempIds and advance to SECOND so the next
                // call confirms it. Like every update in this method, the compareAndSet loop
                // retries until the copy is applied to an unchanged value, so fields changed
                // elsewhere are not lost.
                do {
                    val current = stateFlow.value
                } while (!stateFlow.compareAndSet(
                        current,
                        current.copy(tempIds = pattern, stage = second)
                    )
                )
            }
            // Every accepting path reaches this return except the first-time confirmation, which
            // returns earlier.
            return true
        }
        return false
    }

    /**
     * Builds a new SplitIterator over charSequence from this strategy and the matcher on each
     * call.
     */
    override fun iterateMatches(matcher: CharPredicate, charSequence: CharSequence): Iterator<*> {
        return SplitIterator(this, matcher, charSequence, 0)
    }

    /**
     * Gives the StreamBuffer's backing array back to the shared ByteArrayRecycler. The buffer must
     * be array-backed, because ByteBuffer.array() throws otherwise. The size check and the update
     * happen under the recycler's lock, so concurrent returns cannot push totalSize past the
     * limit.
     */
    fun recycleBuffer() {
        val buffer = target as StreamBuffer
        val recycler = ByteArrayRecycler.instance
        val array: ByteArray = buffer.byteBuffer.array()
        synchronized(recycler) {
            val total: Int = recycler.totalSize
            // The limit is strict: the array is kept only if the new total stays below
            // maxTotalSize. Example: total 60000, array 8192 and limit 65536 give 68192, so the
            // array is not added and is left to the garbage collector.
            if (array.size + total < PoolLimits.maxTotalSize) {
                recycler.totalSize = total + array.size
                recycler.arrays.addLast(array)
            }
        }
    }

    /**
     * Removes the RecyclerView child at index i. When a child exists, it is first passed to the
     * view's n() and its animation is cleared; removeViewAt runs either way.
     */
    fun removeChildAt(i: Int) {
        val recyclerView = target as RecyclerView
        val childAt = recyclerView.getChildAt(i)
        if (childAt != null) {
            recyclerView.n(childAt)
            childAt.clearAnimation()
        }
        recyclerView.removeViewAt(i)
    }

    /**
     * Copies an InputStream into a file through a 64 KiB buffer borrowed from the BufferPool
     * target. It returns true after a full copy and false after an IOException, and rethrows
     * anything else. On all three paths the file stream is closed if it was opened and the buffer
     * goes back to the pool exactly once. The input stream is left open for the caller.
     */
    override fun writeStreamToFile(o: Any, file: File, options: EncodeOptions): Boolean {
        val data = o as InputStream
        val pool = target as BufferPool
        val bytes =
            pool.obtain(
                ByteArray::class.java,
                65536
            ) as ByteArray
        var outputStream: OutputStream? = null
        var failed = false
        try {
            try {
                // FileOutputStream creates or truncates the file. If the file cannot be opened,
                // the IOException path runs with outputStream still null.
                outputStream = FileOutputStream(file)
                while (true) {
                    val read = data.read(bytes)
                    // read returns -1 at end of stream. A read of 0 bytes writes nothing and the
                    // loop continues.
                    if (read == -1) {
                        break
                    }
                    outputStream.write(bytes, 0, read)
                }
                outputStream.close()
            } catch (e: IOException) {
                // Level 3 is Log.DEBUG, so the failure is logged only when debug logging is
                // enabled for the StreamEncoder tag.
                if (Log.isLoggable(
                        "StreamEncoder",
                        3
                    )
                ) {
                    Log.d(
                        "StreamEncoder",
                        "Failed to encode data onto the OutputStream",
                        e
                    )
                }
                // The flag moves cleanup to after the try, so the buffer is released in one place
                // for this path.
                failed = true
            }
        } catch (th: Throwable) {
            if (outputStream != null) {
                try {
                    outputStream.close()
                } catch (e2: IOException) {
                }
            }
            pool.release(bytes)
            throw th
        }
        if (failed) {
            if (outputStream != null) {
                try {
                    outputStream.close()
                } catch (e2: IOException) {
                }
            }
            pool.release(bytes)
            return false
        }
        // On success the stream was already closed inside the try, and under the Closeable
        // contract a second close has no effect.
        try {
            outputStream?.close()
        } catch (e2: IOException) {
        }
        pool.release(bytes)
        return true
    }

    private fun doNothing() {}

    private fun skip() {}

    private fun idle() {}

    /**
     * Applies one unsigned integer element to the MkvParser target. Elements inside a track entry
     * call assertInTrackEntry first and write into currentTrack. Cue elements are ignored once
     * sentSeekMap is set, because the seek map has already been emitted by then. Format and
     * encoding elements throw ParserException for values this parser cannot handle, and unlisted
     * ids are ignored.
     */
    @Throws(ParserException::class)
    fun onIntElement(id: Int, value: Long) {
        val target = target as MkvParser
        // Four ids are checked before the when: the two cue position elements and the
        // ContentEncodingOrder and ContentEncodingScope checks at the end.
        if (id != 240) {
            if (id != 241) {
                if (id != 20529) {
                    if (id != 20530) {
                        when (id) {
                            131 -> {
                                // Track type is remapped: 1 becomes 2, 2 becomes 1, 17 becomes 3,
                                // 33 becomes 5, and any other value becomes -1.
                                val trackType = value.toInt()
                                target.assertInTrackEntry(id)
                                target.currentTrack.type = when (trackType) {
                                    1 -> 2
                                    2 -> 1
                                    17 -> 3
                                    33 -> 5
                                    else -> -1
                                }
                            }

                            136 -> {
                                target.assertInTrackEntry(id)
                                target.currentTrack.flagDefault = value == 1L
                            }

                            // Raw timecodes go through scaleTimecodeToUs before being stored, as
                            // cue time and cluster time do below.
                            155 -> target.blockDurationUs = target.scaleTimecodeToUs(value)

                            159 -> {
                                target.assertInTrackEntry(id)
                                target.currentTrack.channelCount = value.toInt()
                            }

                            176 -> {
                                target.assertInTrackEntry(id)
                                target.currentTrack.width = value.toInt()
                            }

                            179 -> {
                                // Cue fields are written only until the seek map has been sent,
                                // and assertInCues guards each write.
                                if (!target.sentSeekMap) {
                                    target.assertInCues(id)
                                    target.cueTimeUs = target.scaleTimecodeToUs(value)
                                }
                            }

                            186 -> {
                                target.assertInTrackEntry(id)
                                target.currentTrack.height = value.toInt()
                            }

                            215 -> {
                                target.assertInTrackEntry(id)
                                target.currentTrack.number = value.toInt()
                            }

                            231 -> target.clusterTimecodeUs = target.scaleTimecodeToUs(value)

                            238 -> target.blockAdditionalId = value.toInt()

                            247 -> {
                                if (!target.sentSeekMap) {
                                    target.assertInCues(id)
                                    target.cueTrackNumber = value.toInt()
                                }
                            }

                            // Only the presence of this element matters; its value is not read.
                            251 -> target.blockHasReferenceBlock = true

                            16871 -> {
                                target.assertInTrackEntry(id)
                                target.currentTrack.blockAddIdType = value.toInt()
                            }

                            16980 -> {
                                // These checks reject files the parser cannot decode: as the
                                // messages name them, the compression algorithm must be 3,
                                // DocTypeReadVersion 1 or 2, EBMLReadVersion 1, the encryption
                                // algorithm 5 and the cipher mode 1.
                                if (value != 3L) {
                                    throw ParserException.a(null, "ContentCompAlgo $value not supported")
                                }
                            }

                            17029 -> {
                                if (value < 1L || value > 2L) {
                                    throw ParserException.a(null, "DocTypeReadVersion $value not supported")
                                }
                            }

                            17143 -> {
                                if (value != 1L) {
                                    throw ParserException.a(null, "EBMLReadVersion $value not supported")
                                }
                            }

                            18401 -> {
                                if (value != 5L) {
                                    throw ParserException.a(null, "ContentEncAlgo $value not supported")
                                }
                            }

                            18408 -> {
                                if (value != 1L) {
                                    throw ParserException.a(null, "AESSettingsCipherMode $value not supported")
                                }
                            }

                            // Seek positions are relative to the segment's content, so the segment
                            // content position is added. Example: 4096 in a segment whose content
                            // starts at 60 gives 4156. This relies on onMasterElement having set
                            // segmentContentPosition first.
                            21420 -> target.seekEntryPosition = value + target.segmentContentPosition

                            21432 -> {
                                // Stereo mode is remapped 0 to 0, 1 to 2, 3 to 1 and 15 to 3. Any
                                // other value leaves the track's default of -1.
                                val stereoMode = value.toInt()
                                target.assertInTrackEntry(id)
                                when (stereoMode) {
                                    0 -> target.currentTrack.stereoMode = 0
                                    1 -> target.currentTrack.stereoMode = 2
                                    3 -> target.currentTrack.stereoMode = 1
                                    15 -> target.currentTrack.stereoMode = 3
                                }
                            }

                            21680 -> {
                                target.assertInTrackEntry(id)
                                target.currentTrack.displayWidth = value.toInt()
                            }

                            21682 -> {
                                target.assertInTrackEntry(id)
                                target.currentTrack.displayUnit = value.toInt()
                            }

                            21690 -> {
                                target.assertInTrackEntry(id)
                                target.currentTrack.displayHeight = value.toInt()
                            }

                            21930 -> {
                                target.assertInTrackEntry(id)
                                target.currentTrack.flagForced = value == 1L
                            }

                            21938 -> {
                                target.assertInTrackEntry(id)
                                // A bits-per-channel value also marks the track as carrying color
                                // info.
                                val track = target.currentTrack
                                track.hasColorInfo = true
                                track.bitsPerChannel = value.toInt()
                            }

                            21998 -> {
                                target.assertInTrackEntry(id)
                                target.currentTrack.maxBlockAdditionId = value.toInt()
                            }

                            22186 -> {
                                target.assertInTrackEntry(id)
                                target.currentTrack.codecDelayNs = value
                            }

                            22203 -> {
                                target.assertInTrackEntry(id)
                                target.currentTrack.seekPreRollNs = value
                            }

                            25188 -> {
                                target.assertInTrackEntry(id)
                                target.currentTrack.audioBitDepth = value.toInt()
                            }

                            30114 -> target.blockDiscardPaddingNs = value

                            30321 -> {
                                target.assertInTrackEntry(id)
                                // Projection types 0 to 3 are kept as they are. Other values leave
                                // the default of -1.
                                when (value.toInt()) {
                                    0 -> target.currentTrack.projectionType = 0
                                    1 -> target.currentTrack.projectionType = 1
                                    2 -> target.currentTrack.projectionType = 2
                                    3 -> target.currentTrack.projectionType = 3
                                }
                            }

                            2352003 -> {
                                target.assertInTrackEntry(id)
                                target.currentTrack.defaultSampleDurationNs = value.toInt()
                            }

                            2807729 -> target.timecodeScale = value

                            21945 -> {
                                target.assertInTrackEntry(id)
                                // Color range values 1 and 2 are swapped. Other values leave the
                                // default of -1.
                                when (value.toInt()) {
                                    1 -> target.currentTrack.colorRange = 2
                                    2 -> target.currentTrack.colorRange = 1
                                }
                            }

                            21946 -> {
                                target.assertInTrackEntry(id)
                                // Values ColorMapping cannot map come back as -1 and are not
                                // stored, so the earlier value stays.
                                val colorTransfer = ColorMapping.toColorTransfer(value.toInt())
                                if (colorTransfer != -1) {
                                    target.currentTrack.colorTransfer = colorTransfer
                                }
                            }

                            21947 -> {
                                target.assertInTrackEntry(id)
                                target.currentTrack.hasColorInfo = true
                                // hasColorInfo is set even when the color space cannot be mapped.
                                val colorSpace = ColorMapping.toColorSpace(value.toInt())
                                if (colorSpace != -1) {
                                    target.currentTrack.colorSpace = colorSpace
                                }
                            }

                            21948 -> {
                                target.assertInTrackEntry(id)
                                target.currentTrack.maxContentLuminance = value.toInt()
                            }

                            21949 -> {
                                target.assertInTrackEntry(id)
                                target.currentTrack.maxFrameAverageLuminance = value.toInt()
                            }

                            else -> {
                            }
                        }
                    } else if (value != 1L) {
                        throw ParserException.a(null, "ContentEncodingScope $value not supported")
                    }
                } else if (value != 0L) {
                    throw ParserException.a(null, "ContentEncodingOrder $value not supported")
                }
            } else if (!target.sentSeekMap) {
                target.assertInCues(id)
                // The first value wins: the position is stored only while it is still -1, so a
                // repeat within the same cue point is ignored. onMasterElement resets both
                // positions to -1 at each new cue point.
                if (target.cueClusterPosition == -1L) {
                    target.cueClusterPosition = value
                }
            }
        } else if (!target.sentSeekMap) {
            target.assertInCues(id)
            if (target.cueRelativePosition == -1L) {
                target.cueRelativePosition = value
            }
        }
    }

    /**
     * Applies one string element. The codec id, track name and language go into currentTrack, and
     * the document type must be webm or matroska; other ids are ignored.
     */
    @Throws(ParserException::class)
    fun onStringElement(id: Int, str: String) {
        val target = target as MkvParser
        if (id != 134) {
            if (id != 17026) {
                if (id != 21358) {
                    if (id != 2274716) {
                        return
                    }
                    target.assertInTrackEntry(id)
                    target.currentTrack.language = str
                    return
                }
                target.assertInTrackEntry(id)
                target.currentTrack.name = str
                return
            }
            if ("webm" != str && "matroska" != str) {
                throw ParserException.a(null, "DocType $str not supported")
            }
            // onMasterElement copies isWebm into each track it creates afterwards, so a track
            // created before the doc type arrives keeps the earlier value.
            target.isWebm = str == "webm"
            return
        }
        target.assertInTrackEntry(id)
        target.currentTrack.codecId = str
    }

    /**
     * Handles binary elements. Ids 161 and 163 are blocks whose samples go to the track output;
     * the other ids fill track or seek data with their raw bytes. Block parsing state lives in the
     * MkvParser: blockState 0 waits for a track number, 1 has one and 2 has a parsed header, so
     * repeated calls skip the steps already done.
     */
    @Throws(ParserException::class)
    fun onBlockElement(id: Int, size: Int, input: ExtractorInputSource) {
        val target = target as MkvParser
        val varintReader = target.varintReader
        val tracks: SparseArray<*> = target.tracks
        val seekIdScratch = target.seekIdScratch
        val scratch = target.scratch
        if (id == 161 || id == 163) {
            // Reads the track number as an unsigned varint of at most 8 bytes and keeps its length
            // for the size arithmetic below. The block duration is reset to the same sentinel that
            // cueTimeUs is reset to.
            if (target.blockState == 0) {
                target.blockTrackNumber =
                    varintReader.readUnsignedVarint(
                        input,
                        false,
                        true,
                        8
                    ).toInt()
                target.blockTrackNumberLength = varintReader.lastLength
                target.blockDurationUs = -9223372036854775807L
                target.blockState = 1
                scratch.reset(
                    0
                )
            }
            // A block for an undeclared track is skipped whole: the rest of the element after the
            // track number is discarded and blockState returns to 0.
            val track = tracks.get(target.blockTrackNumber) as MkvTrack?
            if (track == null) {
                input.skipFully(
                    size - target.blockTrackNumberLength
                )
                target.blockState = 0
                return
            }
            // The track must have an output by now. A missing output throws before anything is
            // read.
            track.output!!
            if (target.blockState == 1) {
                // Reads three header bytes: a two-byte relative timecode and a flags byte whose
                // bits 1 and 2 select the lacing. Example: flags 0x86 gives (0x86 and 6) shr 1 =
                // 3, EBML lacing, while 0x80 gives 0, no lacing.
                target.readScratch(input, 3)
                val lacing = (scratch.data[2].toInt() and 6) shr 1
                // Without lacing the block holds one sample that fills the rest of the element:
                // size minus the track number length minus the three header bytes. Example: size
                // 500 with length 1 gives 496.
                if (lacing == 0) {
                    target.blockSampleCount = 1
                    var sizes = target.blockSampleSizes
                    if (sizes == null) {
                        sizes = IntArray(1)
                    } else if (sizes.size < 1) {
                        sizes = IntArray(Math.max(sizes.size * 2, 1))
                    }
                    target.blockSampleSizes = sizes
                    sizes[0] =
                        size - target.blockTrackNumberLength - 3
                } else {
                    target.readScratch(input, 4)
                    // The fourth header byte holds the sample count minus one, so 0 means one
                    // sample and 255 means 256.
                    val sampleCount = (scratch.data[3].toInt() and 0xff) + 1
                    target.blockSampleCount = sampleCount
                    // The sizes array is reused across blocks and grows to at least double its old
                    // length when too small, so it may be longer than blockSampleCount.
                    var sizes = target.blockSampleSizes
                    if (sizes == null) {
                        sizes = IntArray(sampleCount)
                    } else if (sizes.size < sampleCount) {
                        sizes = IntArray(Math.max(sizes.size * 2, sampleCount))
                    }
                    target.blockSampleSizes = sizes
                    if (lacing != 2) {
                        if (lacing == 1) {
                            // Xiph lacing: each size is a run of 255 bytes ended by a smaller byte
                            var sampleIndex = 0
                            var totalSize = 0
                            var headerSize = 4
                            // Every sample except the last takes its size from a run of bytes:
                            // each 255 adds 255 and continues, and any smaller byte ends the size.
                            // Example: 255, 255, 10 gives 520 and advances headerSize by three.
                            // headerSize counts the header bytes read so far, starting after the
                            // four fixed ones.
                            while (sampleIndex < target.blockSampleCount - 1) {
                                target.blockSampleSizes[sampleIndex] = 0
                                while (true) {
                                    val next = headerSize + 1
                                    target.readScratch(input, next)
                                    val byteValue = scratch.data[headerSize].toInt() and 0xff
                                    target.blockSampleSizes[sampleIndex] += byteValue
                                    val current = target.blockSampleSizes[sampleIndex]
                                    headerSize = next
                                    if (byteValue != 255) {
                                        totalSize += current
                                        sampleIndex++
                                        break
                                    }
                                }
                            }
                            val sampleSizes = target.blockSampleSizes
                            // The last sample gets whatever remains: size minus the track number
                            // length, the header bytes and the other samples. Example: size 1200,
                            // length 1, headerSize 7 and other sizes totalling 700 leave 492.
                            sampleSizes[target.blockSampleCount - 1] =
                                size - target.blockTrackNumberLength - headerSize - totalSize
                        } else {
                            if (lacing != 3) {
                                throw ParserException.a(
                                    null,
                                    "Unexpected lacing value: $lacing"
                                )
                            }
                            // EBML lacing: first size is a varint, the rest are signed differences
                            var sampleIndex = 0
                            var totalSize = 0
                            var headerSize = 4
                            while (sampleIndex < target.blockSampleCount - 1) {
                                target.blockSampleSizes[sampleIndex] = 0
                                var readPosition = headerSize + 1
                                target.readScratch(input, readPosition)
                                // A zero first byte has no length-marker bit, so the varint cannot
                                // be decoded.
                                if (scratch.data[headerSize].toInt() == 0) {
                                    throw ParserException.a(
                                        null,
                                        "No valid varint length mask found"
                                    )
                                }
                                var maskIndex = 0
                                var endPosition = readPosition
                                var value = 0L
                                while (true) {
                                    if (maskIndex >= 8) {
                                        break
                                    }
                                    // The position of the highest set bit gives the number of
                                    // extra bytes. With bit 7 set, maskIndex is 0 and the size
                                    // fits in one byte; with bit 6 set, one extra byte follows,
                                    // and so on. The marker bit is cleared and the extra bytes are
                                    // appended big-endian.
                                    val mask = 1 shl (7 - maskIndex)
                                    if ((scratch.data[headerSize].toInt() and mask) == 0) {
                                        maskIndex++
                                        continue
                                    }
                                    endPosition = readPosition + maskIndex
                                    target.readScratch(input, endPosition)
                                    value = (mask.inv() and (scratch.data[headerSize].toInt() and 0xff)).toLong()
                                    while (readPosition < endPosition) {
                                        value = (value shl 8) or (scratch.data[readPosition].toInt() and 0xff).toLong()
                                        readPosition++
                                    }
                                    if (sampleIndex > 0) {
                                        // Sizes after the first are signed differences stored with
                                        // a bias, and subtracting 2^(7*(maskIndex+1)-1) - 1
                                        // restores the sign. Example: the single byte 0xBF gives
                                        // 63, and 63 - 63 = 0, so the sample has the previous
                                        // sample's size; 0x80 gives 0 - 63 = -63.
                                        value -= (1L shl (maskIndex * 7 + 6)) - 1L
                                    }
                                    break
                                }
                                // The decoded value is checked against the Int range before
                                // narrowing, so a corrupt header throws instead of wrapping
                                // around.
                                if (value < -2147483648L || value > 2147483647L) {
                                    throw ParserException.a(
                                        null,
                                        "EBML lacing sample size out of range."
                                    )
                                }
                                var sampleSize = value.toInt()
                                val laceSizes = target.blockSampleSizes
                                if (sampleIndex != 0) {
                                    // Each difference is added to the previous sample's size, so
                                    // only the first size is absolute.
                                    sampleSize += laceSizes[sampleIndex - 1]
                                }
                                laceSizes[sampleIndex] = sampleSize
                                totalSize += sampleSize
                                sampleIndex++
                                headerSize = endPosition
                            }
                            val sampleSizes = target.blockSampleSizes
                            sampleSizes[target.blockSampleCount - 1] =
                                size - target.blockTrackNumberLength - headerSize - totalSize
                        }
                    } else {
                        // Fixed-size lacing: all samples share the block size equally
                        val sampleSize =
                            size - target.blockTrackNumberLength - 4
                        val count = target.blockSampleCount
                        // Integer division drops any remainder. Example: size 1001 with track
                        // number length 1 leaves 996 bytes, so four samples get 249 each.
                        Arrays.fill(
                            sizes,
                            0,
                            count,
                            sampleSize / count
                        )
                    }
                }
                val header = scratch.data
                // The relative timecode is big-endian with a sign-extended high byte, so it ranges
                // from -32768 to 32767. It is scaled and added to the current cluster's time.
                // Example: bytes 0xFF, 0xF6 give -10 before scaling.
                val high = header[0].toInt() shl 8
                val timecode = (header[1].toInt() and 0xff) or high
                val clusterTime = target.clusterTimecodeUs
                target.blockTimeUs = target.scaleTimecodeToUs(timecode.toLong()) + clusterTime
                // blockFlags is 1 when the track type is 1, or when this is a 163 block with flag
                // bit 0x80 set; otherwise it is 0. For 161 blocks only the track type counts.
                target.blockFlags =
                    if (track.type != 1 && (id != 163 || (scratch.data[2].toInt() and 0x80) != 128)) 0 else 1
                // blockState 2 and sample index 0 mark the header as done. The loops below advance
                // blockSampleIndex after each sample, so a repeated call continues with the next
                // sample.
                target.blockState = 2
                target.blockSampleIndex = 0
            }
            // For 163 blocks each sample is written and committed at once. Its time is the block
            // time plus the sample index times defaultSampleDurationNs, divided by 1000 to turn ns
            // into µs. Example: index 2 with 20000000 ns adds 40000 µs.
            if (id == 163) {
                while (true) {
                    val index = target.blockSampleIndex
                    if (index >= target.blockSampleCount) {
                        break
                    }
                    val written =
                        target.writeSampleData(
                            input,
                            track,
                            target.blockSampleSizes[index],
                            false
                        )
                    val blockTime = target.blockTimeUs
                    target.commitSampleToOutput(
                        track,
                        target.blockSampleIndex * track.defaultSampleDurationNs / 1000 + blockTime,
                        target.blockFlags,
                        written,
                        0
                    )
                    target.blockSampleIndex++
                }
                // Resetting to 0 lets the next block start by reading its track number.
                target.blockState = 0
                return
            }
            // For 161 blocks the samples are written but not committed here, and each returned
            // size replaces the stored size. blockState stays at 2, which is what lets a following
            // element 165 be read into blockAdditionalData.
            while (true) {
                val index = target.blockSampleIndex
                if (index >= target.blockSampleCount) {
                    return
                }
                val sampleSizes = target.blockSampleSizes
                sampleSizes[index] =
                    target.writeSampleData(
                        input,
                        track,
                        sampleSizes[index],
                        true
                    )
                target.blockSampleIndex++
            }
        }
        if (id != 165) {
            if (id != 16877) {
                if (id != 16981) {
                    if (id != 18402) {
                        if (id != 21419) {
                            if (id != 25506) {
                                if (id != 30322) {
                                    // An id outside the handled set throws ParserException.
                                    throw ParserException.a(
                                        null,
                                        "Unexpected id: $id"
                                    )
                                }
                                target.assertInTrackEntry(id)
                                // Raw payloads such as projection data and codec private data are
                                // copied whole into a fresh array of the element's size.
                                val projectionData = ByteArray(size)
                                target.currentTrack.projectionData = projectionData
                                input.readFully(
                                    projectionData,
                                    0,
                                    size
                                )
                                return
                            }
                            target.assertInTrackEntry(id)
                            val codecPrivate = ByteArray(size)
                            target.currentTrack.codecPrivate = codecPrivate
                            input.readFully(
                                codecPrivate,
                                0,
                                size
                            )
                            return
                        }
                        // The seek id is read right-aligned into a zeroed four-byte scratch, so
                        // readUnsignedInt gives its value. Example: size 2 with bytes 0x12, 0x34
                        // gives 0x1234 = 4660.
                        Arrays.fill(seekIdScratch.data, 0.toByte())
                        input.readFully(seekIdScratch.data, 4 - size, size)
                        seekIdScratch.setPosition(0)
                        target.seekEntryId = seekIdScratch.readUnsignedInt().toInt()
                        return
                    }
                    // The element bytes become the key id of the track's CryptoInfo.
                    val keyId = ByteArray(size)
                    input.readFully(keyId, 0, size)
                    target.assertInTrackEntry(id)
                    target.currentTrack.cryptoData = CryptoInfo(1, keyId, 0, 0)
                    return
                }
                target.assertInTrackEntry(id)
                val strippedBytes = ByteArray(size)
                target.currentTrack.sampleStrippedBytes = strippedBytes
                input.readFully(strippedBytes, 0, size)
                return
            }
            target.assertInTrackEntry(id)
            val currentTrack = target.currentTrack
            val addIdType = currentTrack.blockAddIdType
            // The payload is kept in dolbyVisionConfigBytes only when blockAddIdType, set earlier
            // by onIntElement, equals one of the two accepted values. Any other type is skipped so
            // the input still moves past the element.
            if (addIdType != 1685485123 && addIdType != 1685480259) {
                input.skipFully(size)
                return
            }
            val configBytes = ByteArray(size)
            currentTrack.dolbyVisionConfigBytes = configBytes
            input.readFully(configBytes, 0, size)
            return
        }
        // Element 165 is read only while a block is open at blockState 2; otherwise its bytes are
        // not consumed here. Only additional id 4 on a V_VP9 track is kept, with the buffer reset
        // to the element's size before reading.
        if (target.blockState == 2) {
            val track = tracks.get(target.blockTrackNumber) as MkvTrack?
            val additionalId = target.blockAdditionalId
            val additionalData = target.blockAdditionalData
            if (additionalId == 4 && "V_VP9" == track!!.codecId) {
                additionalData.reset(size)
                input.readFully(additionalData.data, 0, size)
                return
            }
            input.skipFully(size)
            return
        }
    }

    /**
     * Handles the start of a master element, given its content position and size. It resets
     * per-element state in the MkvParser (block, cue point and seek entry), creates a fresh
     * MkvTrack when a track entry begins, records the segment's bounds, and at the first cluster
     * decides whether to emit an unseekable seek map. The !! on extractorOutput makes every call
     * throw until an output is set.
     */
    @Throws(ParserException::class)
    fun onMasterElement(id: Int, contentPosition: Long, contentSize: Long) {
        val target = target as MkvParser
        target.extractorOutput!!
        // Id 160 falls through to the end, which clears the reference-block flag and the discard
        // padding before the next block.
        if (id != 160) {
            if (id != 174) {
                if (id != 183) {
                    if (id != 187) {
                        if (id == 19899) {
                            target.seekEntryId = -1
                            target.seekEntryPosition = -1L
                            return
                        }
                        if (id == 20533) {
                            target.assertInTrackEntry(id)
                            target.currentTrack.hasContentEncryption = true
                            return
                        }
                        if (id == 21968) {
                            target.assertInTrackEntry(id)
                            target.currentTrack.hasColorInfo = true
                            return
                        }
                        if (id == 408125543) {
                            val segmentPosition = target.segmentContentPosition
                            // A second segment element at a different content position is
                            // rejected, while the same position arriving again is accepted.
                            if (segmentPosition != -1L && segmentPosition != contentPosition) {
                                throw ParserException.a(
                                    null,
                                    "Multiple Segment elements not supported"
                                )
                            }
                            target.segmentContentPosition = contentPosition
                            target.segmentContentSize = contentSize
                            return
                        }
                        if (id != 475249515) {
                            // At a cluster, if the seek map is still unsent: when seeking for cues
                            // is enabled and the cues position is known, a seek is requested and
                            // the map is left for later; otherwise an unseekable map with
                            // durationUs is emitted. Setting sentSeekMap makes onIntElement and
                            // this method ignore any cue elements that follow.
                            if (id == 524531317 && !target.sentSeekMap) {
                                if (target.seekForCuesEnabled && target.cuesContentPosition != -1L) {
                                    target.seekForCuesRequested = true
                                    return
                                }
                                target.extractorOutput.seekMap(UnseekableSeekMap(target.durationUs))
                                target.sentSeekMap = true
                                return
                            }
                        } else if (!target.sentSeekMap) {
                            target.cuesFound = true
                            return
                        }
                    } else if (!target.sentSeekMap) {
                        target.assertInCues(id)
                        target.cueTimeUs = -9223372036854775807L
                        return
                    }
                } else if (!target.sentSeekMap) {
                    // A new cue point sets its track number and both positions to -1, so the
                    // first-value-wins checks in onIntElement accept the new values.
                    target.assertInCues(id)
                    target.cueTrackNumber = -1
                    target.cueClusterPosition = -1L
                    target.cueRelativePosition = -1L
                }
                return
            }
            // A new track entry starts from fixed defaults: -1 for sizes and for color, projection
            // and stereo values, 1000 and 200 for the two luminance limits, one channel at 8000
            // Hz, flagDefault true and language eng. Later track elements overwrite these through
            // currentTrack.
            val track = MkvTrack()
            track.width = -1
            track.height = -1
            track.bitsPerChannel = -1
            track.displayWidth = -1
            track.displayHeight = -1
            track.displayUnit = 0
            track.projectionType = -1
            track.projectionPoseYaw = 0.0f
            track.projectionPosePitch = 0.0f
            track.projectionPoseRoll = 0.0f
            track.projectionData = null
            track.stereoMode = -1
            track.hasColorInfo = false
            track.colorSpace = -1
            track.colorTransfer = -1
            track.colorRange = -1
            track.maxContentLuminance = 1000
            track.maxFrameAverageLuminance = 200
            track.primaryRChromaticityX = -1.0f
            track.primaryRChromaticityY = -1.0f
            track.primaryGChromaticityX = -1.0f
            track.primaryGChromaticityY = -1.0f
            track.primaryBChromaticityX = -1.0f
            track.primaryBChromaticityY = -1.0f
            track.whitePointChromaticityX = -1.0f
            track.whitePointChromaticityY = -1.0f
            track.maxMasteringLuminance = -1.0f
            track.minMasteringLuminance = -1.0f
            track.channelCount = 1
            track.audioBitDepth = -1
            track.sampleRate = 8000
            track.codecDelayNs = 0L
            track.seekPreRollNs = 0L
            track.trackFlag = false
            track.flagDefault = true
            track.language = "eng"
            target.currentTrack = track
            // isWebm comes from the doc type that onStringElement read earlier.
            track.isWebm = target.isWebm
            return
        }
        target.blockHasReferenceBlock = false
        target.blockDiscardPaddingNs = 0L
    }

    companion object {
        @JvmField
        var instance: DelegatingCallbacks? = null
    }
}
