/*
 * Runs one of eleven Boolean-triggered screen reactions from a single suspend-lambda class,
 * picking the reaction by the branch number fixed at construction. A caller invokes it with a
 * Boolean. invoke builds a fresh copy through create, which casts the stored receiver to the type
 * that branch expects and copies the Boolean into enabled. It then runs invokeSuspend on that copy
 * synchronously. invokeSuspend contains no suspending call: each branch reads enabled and then
 * logs analytics, opens a result screen, finishes a screen, or toggles a dialog or component. A
 * weak map at the end keeps one offline-dialog holder per BaseActivity.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.work.impl.background.systemalarm.RescheduleReceiver
import androidx.work.impl.utils.PackageManagerHelper

import com.google.firebase.analytics.FirebaseAnalytics
import com.torteren.junk.cleaner.appszone.R
import com.torteren.junk.cleaner.appszone.presentation.activity.PremiumActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.battery_screen.BatteryDrainingAppsActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.dublicate_files_screen.FindDuplicateActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.junk_clean.CleanJunksActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.media_loader_screen.MediaLoaderActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.result_screen.TaskResultActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.subscription.SubscriptionActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.whatsapp_screen.WACleanActivity
import com.torteren.junk.cleaner.appszone.presentation.base.MyBaseApp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import androidx.lifecycle.lifecycleScope

// Boolean callback whose action is chosen by branch; receiver is the captured screen or context.
internal class CleanupActionContinuation(
    receiver: Any,
    completion: Continuation<Unit>?,
    private val branch: Int
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<Boolean, Continuation<Unit>, Any?> {

    /**
     * Held as Any so that one class can serve every branch. create and invokeSuspend cast it to
     * the type their branch expects, so a receiver of the wrong type fails with
     * ClassCastException.
     */
    private val receiver: Any = receiver
    /**
     * Holds the Boolean the callback was invoked with. create sets it on each new copy; an
     * instance never built through create keeps false.
     */
    var enabled: Boolean = false

    /**
     * Ignores this instance's own enabled value and builds a new instance for the same branch and
     * receiver, with value cast to Boolean; a non-Boolean value throws ClassCastException. The
     * receiver cast checks its type at this point. For example, branch 1 with a receiver that is
     * not a BatteryDrainingAppsActivity fails here, before any work runs. Any branch outside 0 to
     * 9 becomes branch 10 on the copy.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return (when (branch) {
            0 -> CleanupActionContinuation(receiver as BaseActivity, completion as Continuation<Unit>, 0).also {
                it.enabled = value as Boolean
            }
            1 -> CleanupActionContinuation(receiver as BatteryDrainingAppsActivity, completion as Continuation<Unit>, 1).also {
                it.enabled = value as Boolean
            }
            2 -> CleanupActionContinuation(receiver as CleanJunksActivity, completion as Continuation<Unit>, 2).also {
                it.enabled = value as Boolean
            }
            3 -> CleanupActionContinuation(receiver as FindDuplicateActivity, completion as Continuation<Unit>, 3).also {
                it.enabled = value as Boolean
            }
            4 -> CleanupActionContinuation(receiver as HomeFragment, completion as Continuation<Unit>, 4).also {
                it.enabled = value as Boolean
            }
            5 -> CleanupActionContinuation(receiver as MediaLoaderActivity, completion as Continuation<Unit>, 5).also {
                it.enabled = value as Boolean
            }
            6 -> CleanupActionContinuation(receiver as PremiumActivity, completion as Continuation<Unit>, 6).also {
                it.enabled = value as Boolean
            }
            7 -> CleanupActionContinuation(receiver as SubscriptionActivity, completion as Continuation<Unit>, 7).also {
                it.enabled = value as Boolean
            }
            8 -> CleanupActionContinuation(receiver as ToolsFragment, completion as Continuation<Unit>, 8).also {
                it.enabled = value as Boolean
            }
            9 -> CleanupActionContinuation(receiver as Context, completion as Continuation<Unit>, 9).also {
                it.enabled = value as Boolean
            }
            else -> CleanupActionContinuation(receiver as WACleanActivity, completion as Continuation<Unit>, 10).also {
                it.enabled = value as Boolean
            }
        }) as Continuation<Unit>
    }

    /**
     * Runs synchronously: the copy from create executes its branch to the end, and whatever
     * invokeSuspend returns is discarded. The caller always gets Unit, and completion is not
     * resumed here.
     */
    override fun invoke(value: Boolean, completion: Continuation<Unit>): Any? {
        (create(value, completion) as CleanupActionContinuation).invokeSuspend(Result.success(Unit))
        return Unit
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Rethrows a failed result before any branch does work.
        result.getOrThrow()
        when (branch) {
            // Branch 0 reacts for any BaseActivity: false shows the no_internet_dialog layout, and
            // true dismisses it and may show an ad.
            0 -> {
                val enabled = this.enabled
                val activity = receiver as BaseActivity
                // Screens whose screenClass is "SplashActivity" or "PremiumActivity" never get the
                // dialog or the ad. On them the callback only cancels the screen's job, whatever
                // value arrived.
                if (activity.screenClass != "SplashActivity" &&
                    activity.screenClass != "PremiumActivity") {
                    if (!enabled) {
                        // AppUtils.wasChecked is shared by every screen. A run of false values
                        // therefore builds the dialog only once, until a true value clears the
                        // flag in the else branch below.
                        if (!AppUtils.wasChecked) {
                            AppUtils.wasChecked = true
                            ToastUtils.isEnabled
                            val dialogUtils = activity.dialogUtils
                            val currentDialog: Dialog? = dialogUtils.dialog
                            // A new dialog is built when none is stored or the stored one is
                            // hidden. The condition also passes for a finishing or destroyed
                            // activity; in that case the guard before show skips displaying it.
                            if (currentDialog == null || !currentDialog.isShowing || activity.isFinishing || activity.isDestroyed) {
                                // Inflates without a parent, then checks five required child views
                                // in a fixed order. For the first one missing, its resource name
                                // goes to ThrowingHelper.throwNullPointer and the branch returns
                                // null without building a dialog.
                                val view: View = activity.layoutInflater.inflate(R.layout.no_internet_dialog, null, false)
                                val rootView = view as LinearLayoutCompat
                                // missingId is reassigned before each lookup, so the name reported
                                // always belongs to the view that was just checked.
                                var missingId = R.id.dialogDes
                                if (ViewFinder.findView(view, R.id.dialogDes) as TextView? == null) {
                                    ThrowingHelper.throwNullPointer("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
                                    return null
                                }
                                missingId = R.id.dialogHeading
                                if (ViewFinder.findView(view, R.id.dialogHeading) as TextView? == null) {
                                    ThrowingHelper.throwNullPointer("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
                                    return null
                                }
                                missingId = R.id.ivCross
                                val ivCross = ViewFinder.findView(view, R.id.ivCross) as ImageView?
                                if (ivCross == null) {
                                    ThrowingHelper.throwNullPointer("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
                                    return null
                                }
                                missingId = R.id.tv_data
                                val tvData = ViewFinder.findView(view, R.id.tv_data) as TextView?
                                if (tvData == null) {
                                    ThrowingHelper.throwNullPointer("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
                                    return null
                                }
                                missingId = R.id.tv_wifi
                                val tvWifi = ViewFinder.findView(view, R.id.tv_wifi) as TextView?
                                if (tvWifi == null) {
                                    ThrowingHelper.throwNullPointer("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
                                    return null
                                }
                                // The dialog is stored on the holder before it is shown. A later
                                // false value then finds it through dialogUtils.dialog, and a true
                                // value can dismiss it.
                                val builder = AlertDialog.Builder(activity)
                                builder.setView(rootView)
                                val alertDialog = builder.create()
                                dialogUtils.dialog = alertDialog
                                if (alertDialog != null) {
                                    val window: Window? = alertDialog.window
                                    if (window != null) {
                                        // A ColorDrawable of 0 is fully transparent, so the
                                        // inflated layout's own background shows instead of the
                                        // default dialog frame.
                                        window.setBackgroundDrawable(ColorDrawable(0))
                                    }
                                    // Back presses and outside taps cannot close it. It stays
                                    // until one of the three listeners below or a true value
                                    // dismisses it.
                                    alertDialog.setCancelable(false)
                                    alertDialog.setCanceledOnTouchOutside(false)
                                }
                                // Each control gets its own DialogButtonListener that shares the
                                // holder and activity; the three differ only in the last argument.
                                tvWifi.setOnClickListener(DialogButtonListener(dialogUtils, activity, 0))
                                tvData.setOnClickListener(DialogButtonListener(dialogUtils, activity, 1))
                                ivCross.setOnClickListener(DialogButtonListener(dialogUtils, activity, 2))
                                // Re-reads the stored dialog and shows it only if it is hidden and
                                // the activity is still alive. Any exception from show is
                                // discarded, so the callback still returns Unit.
                                try {
                                    val dialog = dialogUtils.dialog
                                    if (dialog != null && !dialog.isShowing && !activity.isFinishing && !activity.isDestroyed) {
                                        dialog.show()
                                    }
                                } catch (e: Exception) {
                                }
                            }
                        }
                    } else {
                        ToastUtils.isEnabled
                        val dialogUtils = activity.dialogUtils
                        // A true value dismisses the stored dialog and clears wasChecked, so the
                        // next false value can build and show a dialog again.
                        dialogUtils.dismissDialog(activity)
                        AppUtils.wasChecked = false
                        // An ad is shown on a true value only when ads are enabled in AdConfig,
                        // the user is not premium, no ad is already showing and consent allows ad
                        // requests. The empty AdCallback ignores the outcome.
                        if (AdConfig.adsEnabled && !activity.appPreferences.isPremium() &&
                            !activity.adManager().isAdShowing() && activity.consentManager().canRequestAds()) {
                            activity.adManager().showAd(activity, AdCallback { })
                        }
                    }
                } else {
                    ToastUtils.isEnabled
                    // The job may be null or no longer active, and then cancel is skipped. Any
                    // exception from cancelling is printed, not propagated.
                    val job: Job? = activity.job
                    if (job != null) {
                        try {
                            if (job.isActive) {
                                job.cancel(null)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                return Unit
            }
            1 -> {
                val enabled = this.enabled
                // Only a true value calls onProcessingDone; false leaves the screen unchanged.
                if (enabled) {
                    val activity = receiver as BatteryDrainingAppsActivity
                    val list = BatteryDrainingAppsActivity.drainingApps
                    activity.onProcessingDone()
                }
                return Unit
            }
            2 -> {
                val activity = receiver as CleanJunksActivity
                val enabled = this.enabled
                if (enabled) {
                    // When the scan found nothing, the done title is switched to the no_junk
                    // string before the done layout is made visible.
                    if (activity.zeroScanning) {
                        val binding = activity.binding
                        (binding.doneLayout.title as TextView).text = activity.getString(R.string.no_junk)
                    }
                    activity.getActivity()
                    try {
                        // The FirebaseAnalytics instance is created lazily from the application
                        // context and cached in AnalyticsHolder. If the context is null, the
                        // instance stays null and the !! throws. The catch then drops the event,
                        // and the rest of the branch still runs.
                        if (AnalyticsHolder.firebaseAnalytics == null) {
                            val context = MyBaseApp.appContext
                            if (context != null) {
                                val instance = FirebaseAnalytics.getInstance(context)
                                AnalyticsHolder.firebaseAnalytics = instance
                            }
                        }
                        val analytics = AnalyticsHolder.firebaseAnalytics
                        val bundle = Bundle()
                        analytics!!.logEvent("junk_clean_done".trim(), bundle)
                    } catch (e: Exception) {
                    }
                    val binding = activity.binding
                    val doneLayout = binding.doneLayout.container as RelativeLayout
                    ToastUtils.isEnabled
                    // 0 is View.VISIBLE. The done layout appears, and white with the root layout
                    // is passed to ToastUtils.applyStatusBarColor.
                    doneLayout.visibility = 0
                    val activity2: Activity = activity.getActivity()
                    val color = activity.getActivity().getColor(R.color.white)
                    val binding1 = activity.binding
                    ToastUtils.applyStatusBarColor(activity2, color, binding1.rootLayout)
                    // Further work continues in ActivityLaunchContinuation branch 2 on the
                    // activity's lifecycleScope, which cancels it when the activity is destroyed.
                    activity.lifecycleScope.launch(
                        block = ActivityLaunchContinuation(activity, null, 2) as suspend CoroutineScope.() -> Unit
                    )
                }
                return Unit
            }
            3 -> {
                val enabled = this.enabled
                if (enabled) {
                    val activity = receiver as FindDuplicateActivity
                    val list = FindDuplicateActivity.selectedItems
                    activity.getActivity()
                    try {
                        // Uses the same lazy analytics lookup as branch 2, here logging
                        // delete_duplicate_done.
                        if (AnalyticsHolder.firebaseAnalytics == null) {
                            val context = MyBaseApp.appContext
                            if (context != null) {
                                val instance = FirebaseAnalytics.getInstance(context)
                                AnalyticsHolder.firebaseAnalytics = instance
                            }
                        }
                        val analytics = AnalyticsHolder.firebaseAnalytics
                        val bundle = Bundle()
                        analytics!!.logEvent("delete_duplicate_done".trim(), bundle)
                    } catch (e: Exception) {
                    }
                    var i = 0
                    val size = list.size
                    while (i < size) {
                        val item = list[i]
                        i++
                        val fileSize = (item as DuplicateFile).size
                    }
                    // The cleaned amount comes from activity.totalSelectedSize. The result screen
                    // is started first; then the class-level selection list is cleared and the
                    // activity finishes.
                    val intent = Intent(activity.getActivity(), TaskResultActivity::class.java)
                    intent.putExtra("From", "FromDuplicateClean")
                    intent.putExtra("Cleaned", activity.totalSelectedSize)
                    activity.startActivity(intent)
                    // selectedItems is held on the class rather than on the instance, so clearing
                    // it keeps this run's selections from carrying into the next visit.
                    list.clear()
                    activity.finish()
                }
                return Unit
            }
            4 -> {
                val fragment = receiver as HomeFragment
                val enabled = this.enabled
                if (enabled) {
                    HomeFragment.DEFAULT_VALUE
                    // The follow-up runs on the host activity's UI thread as DispatchRunnable kind
                    // 5 with the fragment as payload. requireActivity throws IllegalStateException
                    // if the fragment is not attached.
                    fragment.requireActivity().runOnUiThread(DispatchRunnable(payload = fragment, kind = 5))
                }
                return Unit
            }
            5 -> {
                val enabled = this.enabled
                if (enabled) {
                    val activity = receiver as MediaLoaderActivity
                    val items = MediaLoaderActivity.selectedItems
                    val size = items.size
                    // Sums the sizes of every selected media item. For example, sizes 2000 and
                    // 3500 give cleanedSize 5500, and an empty selection gives 0.
                    var cleanedSize = 0L
                    var i = 0
                    while (i < size) {
                        val item = items[i]
                        i++
                        cleanedSize += (item as MediaItem).size
                    }
                    val intent = Intent(activity.getActivity(), TaskResultActivity::class.java)
                    val type = activity.type
                    // equals is case-sensitive: any type other than exactly "photos" is reported
                    // to the result screen as a video clean, with the same cleaned total.
                    if (type.equals("photos")) {
                        intent.putExtra("From", "FromPhotoClean")
                        intent.putExtra("Cleaned", cleanedSize)
                    } else {
                        intent.putExtra("From", "FromVideoClean")
                        intent.putExtra("Cleaned", cleanedSize)
                    }
                    activity.startActivity(intent)
                    activity.finish()
                }
                return Unit
            }
            6 -> {
                val activity = receiver as PremiumActivity
                val enabled = this.enabled
                if (enabled) {
                    activity.getActivity()
                    try {
                        // Uses the same lazy analytics lookup as branch 2, logging the purchase
                        // before PremiumActivityClickHandler kind 1 runs on the UI thread.
                        if (AnalyticsHolder.firebaseAnalytics == null) {
                            val context = MyBaseApp.appContext
                            if (context != null) {
                                val instance = FirebaseAnalytics.getInstance(context)
                                AnalyticsHolder.firebaseAnalytics = instance
                            }
                        }
                        val analytics = AnalyticsHolder.firebaseAnalytics
                        val bundle = Bundle()
                        analytics!!.logEvent("Premium_buy_successful".trim(), bundle)
                    } catch (e: Exception) {
                    }
                    activity.runOnUiThread(PremiumActivityClickHandler(activity, 1))
                }
                return Unit
            }
            7 -> {
                val enabled = this.enabled
                if (enabled) {
                    val activity = receiver as SubscriptionActivity
                    val productId = DatabaseConfig.selectedProductId
                    // The hashCode comparisons narrow the selected product id to one candidate,
                    // and the string equality then confirms it. Each confirmed id logs its own
                    // event and picks a plan index: weekly 0, monthly 1, yearly 2.
                    val hashCode = productId.hashCode()
                    if (hashCode != -1981592488) {
                        if (hashCode != 104394689) {
                            if (hashCode == 1995428137 && productId == "phone_cleaner_monthly_subscription") {
                                try {
                                    if (AnalyticsHolder.firebaseAnalytics == null) {
                                        val context = MyBaseApp.appContext
                                        if (context != null) {
                                            val instance = FirebaseAnalytics.getInstance(context)
                                            AnalyticsHolder.firebaseAnalytics = instance
                                        }
                                    }
                                    val analytics = AnalyticsHolder.firebaseAnalytics
                                    val bundle = Bundle()
                                    analytics!!.logEvent("Monthly_Subscription_Done".trim(), bundle)
                                } catch (e: Exception) {
                                }
                                activity.selectPlan(1)
                                return Unit
                            }
                        } else if (productId == "phone_cleaner_weekly_subscription") {
                            try {
                                if (AnalyticsHolder.firebaseAnalytics == null) {
                                    val context = MyBaseApp.appContext
                                    if (context != null) {
                                        val instance = FirebaseAnalytics.getInstance(context)
                                        AnalyticsHolder.firebaseAnalytics = instance
                                    }
                                }
                                val analytics = AnalyticsHolder.firebaseAnalytics
                                val bundle = Bundle()
                                analytics!!.logEvent("Weekly_Subscription_Done".trim(), bundle)
                            } catch (e: Exception) {
                            }
                            activity.selectPlan(0)
                            return Unit
                        }
                    } else if (productId == "phone_cleaner_yearly_subscription") {
                        try {
                            if (AnalyticsHolder.firebaseAnalytics == null) {
                                val context = MyBaseApp.appContext
                                if (context != null) {
                                    val instance = FirebaseAnalytics.getInstance(context)
                                    AnalyticsHolder.firebaseAnalytics = instance
                                }
                            }
                            val analytics = AnalyticsHolder.firebaseAnalytics
                            val bundle = Bundle()
                            analytics!!.logEvent("Yearly_Subscription_Done".trim(), bundle)
                        } catch (e: Exception) {
                        }
                        activity.selectPlan(2)
                        return Unit
                    }
                    // Any other id reaches this line without logging and selects plan 1. That
                    // includes an id whose hash matches but whose text does not.
                    activity.selectPlan(1)
                }
                return Unit
            }
            8 -> {
                val fragment = receiver as ToolsFragment
                val enabled = this.enabled
                if (enabled) {
                    // Dispatched the same way as branch 4, with DispatchRunnable kind 26.
                    fragment.requireActivity().runOnUiThread(DispatchRunnable(payload = fragment, kind = 26))
                }
                return Unit
            }
            9 -> {
                val enabled = this.enabled
                // enabled goes straight to PackageManagerHelper, which switches the
                // RescheduleReceiver component on or off for this context, so both true and false
                // have an effect.
                PackageManagerHelper.setComponentEnabled(receiver as Context, RescheduleReceiver::class.java, enabled)
                return Unit
            }
            else -> {
                val activity = receiver as WACleanActivity
                val enabled = this.enabled
                if (enabled) {
                    // A true value clears the scanning flag and dismisses the activity's dialog if
                    // one exists, and only then opens the result screen.
                    activity.isScanning = false
                    ToastUtils.isEnabled
                    val dialog = activity.dialog
                    if (dialog != null) {
                        dialog.dismiss()
                    }
                    activity.openResultScreen()
                }
                return Unit
            }
        }
    }
}

/**
 * Keys are held weakly, so a garbage-collected activity drops its entry without any explicit
 * cleanup.
 */
private val offlineDialogs = java.util.WeakHashMap<BaseActivity, NoInternetDialog>()

/** The screen's "no internet" dialog holder. */
internal val BaseActivity.dialogUtils: NoInternetDialog
    get() {
        // Entries for destroyed activities are pruned on every access. Their holders and dialogs
        // are released even while the activity object is still referenced elsewhere.
        offlineDialogs.keys.removeAll { it.isDestroyed }
        // A live activity gets one holder, created on first access and returned unchanged on later
        // ones.
        return offlineDialogs.getOrPut(this) { NoInternetDialog() }
    }
