/*
 * Maps a view click to one of many handlers selected by the strategy number given at construction.
 * The stored target is cast to the type that branch expects, so a mismatched pair fails with
 * ClassCastException at click time. Strategies 0 to 11 and 19 hand the target and the clicked view
 * to static helpers of component view classes. The others call screen methods, run lambdas, start
 * an activity, launch coroutines, log analytics events or toggle layout visibility. Any strategy
 * outside 0 to 23 falls to the expand toggle branch.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope

import com.google.firebase.analytics.FirebaseAnalytics
import com.mbridge.msdk.config.dynamic.baseview.ComponentButton
import com.mbridge.msdk.config.dynamic.baseview.ComponentFrameLayout
import com.mbridge.msdk.config.dynamic.baseview.ComponentGridView
import com.mbridge.msdk.config.dynamic.baseview.ComponentHorizontalScrollView
import com.mbridge.msdk.config.dynamic.baseview.ComponentImageView
import com.mbridge.msdk.config.dynamic.baseview.ComponentInduceClickView
import com.mbridge.msdk.config.dynamic.baseview.ComponentLinearLayout
import com.mbridge.msdk.config.dynamic.baseview.ComponentListView
import com.mbridge.msdk.config.dynamic.baseview.ComponentRelativeLayout
import com.mbridge.msdk.config.dynamic.baseview.ComponentScrollView
import com.mbridge.msdk.config.dynamic.baseview.ComponentTextView
import com.mbridge.msdk.config.dynamic.baseview.cusview.MoreOfferContainerView
import com.mbridge.msdk.config.dynamic.baseview.webview.ComponentWebView
import com.torteren.junk.cleaner.appszone.R
import com.torteren.junk.cleaner.appszone.presentation.activity.FirstJunkCleanActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.OnBoardingScreenActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.PhotoViewerActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.dublicate_files_screen.DuplicateActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.network_traffic.NetworkTraffic
import com.torteren.junk.cleaner.appszone.presentation.base.MyBaseApp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ViewClickDispatcher(
    private val target: Any,
    private val strategy: Int
) : View.OnClickListener {

    override fun onClick(v: View) {

        when (strategy) {

            // The cases from here through 11 differ only in the cast and in which class's helper
            // receives the target and view.
            0 -> ComponentButton.a(target as ComponentButton, v)
            1 -> ComponentFrameLayout.a(target as ComponentFrameLayout, v)
            2 -> ComponentGridView.a(target as ComponentGridView, v)
            3 -> ComponentHorizontalScrollView.a(target as ComponentHorizontalScrollView, v)
            4 -> ComponentImageView.a(target as ComponentImageView, v)
            5 -> ComponentInduceClickView.a(target as ComponentInduceClickView, v)
            6 -> ComponentLinearLayout.a(target as ComponentLinearLayout, v)
            7 -> ComponentListView.a(target as ComponentListView, v)
            8 -> ComponentRelativeLayout.a(target as ComponentRelativeLayout, v)
            9 -> ComponentScrollView.a(target as ComponentScrollView, v)
            10 -> ComponentTextView.a(target as ComponentTextView, v)
            11 -> ComponentWebView.a(target as ComponentWebView, v)

            12 -> {
                val ref = target as DuplicateActivity
                ref.handleBackPressed()
            }

            13 -> {
                // Generic function types are erased, so this cast only checks for a one-argument
                // function, and a lambda expecting another parameter type fails only when invoked.
                val binder = target as (View) -> Unit
                binder.invoke(v)
            }

            14 -> {
                // Only checks that the target is a no-argument function.
                val flag = target as () -> Unit
                flag.invoke()
            }

            15 -> {
                val screen = target as FirstJunkCleanActivity

                screen.getActivity()
                try {
                    // The analytics instance is created lazily and cached in the shared holder. If
                    // the app context is still null, nothing is cached, and the throw below is
                    // caught, so the event is skipped.
                    if (AnalyticsHolder.firebaseAnalytics == null) {
                        val appContext = MyBaseApp.appContext
                        if (appContext != null) {
                            AnalyticsHolder.firebaseAnalytics = FirebaseAnalytics.getInstance(appContext)
                        }
                    }

                    val analytics = AnalyticsHolder.firebaseAnalytics
                        ?: throw IllegalStateException("firebaseAnalytics")

                    analytics.logEvent(
                        "first_junk_clean_btn_click".trim(),
                        Bundle()
                    )
                } catch (_: Exception) {}

                // The interstitial is still requested when logging fails, because the try block
                // covers only analytics.
                screen.interstitialNewController.showInterstitial(
                    screen.getActivity(),
                    AdConfig.firstJunkFileInterstitial,
                    "KEY_FOR_FIRST_JUNK_FILE_BTN_INTER",
                    TaggedCallback(screen, 27)
                )
            }

            16 -> {
                val fragment = target as HiddenNotificationsFragment

                fragment.onCleanNowClick()

                // Same lazy analytics setup as strategy 15, and a failure here is swallowed the
                // same way.
                try {
                    if (AnalyticsHolder.firebaseAnalytics == null) {
                        val appContext = MyBaseApp.appContext
                        if (appContext != null) {
                            AnalyticsHolder.firebaseAnalytics = FirebaseAnalytics.getInstance(appContext)
                        }
                    }

                    val analytics = AnalyticsHolder.firebaseAnalytics
                        ?: throw IllegalStateException("firebaseAnalytics")

                    analytics.logEvent(
                        "Noti_Clean_Now_Btn_click".trim(),
                        Bundle()
                    )
                } catch (_: Exception) {}

                // Runs on Dispatchers.IO within the fragment's lifecycle scope, so the work stays
                // off the main thread and is cancelled when that lifecycle is destroyed.
                fragment.lifecycleScope.launch(Dispatchers.IO, block = NotificationCleanAction(fragment, null))
            }

            17 -> {
                val fragment = target as HomeFragment
                // requireActivity throws IllegalStateException if the fragment is not attached to
                // an activity.
                val intent = Intent(fragment.requireActivity(), OnBoardingScreenActivity::class.java)
                intent.putExtra("isFromSplash", false)
                fragment.startActivity(intent)
            }

            18 -> {
                val action = target as MediaLoaderAction
                action.invoke()
            }

            19 -> MoreOfferContainerView.c(target as MoreOfferContainerView, v)

            20 -> {
                val activity = target as NetworkTraffic
                activity.onBackButtonPressed()
            }

            21 -> {
                val views = target as NotificationBlockerViews

                (views.noPermissionsLayout as ConstraintLayout).visibility = View.GONE
                (views.viewPager as View).visibility = View.VISIBLE
            }

            22 -> {
                val fragment = target as NotificationBlockerFragment
                val perferences = fragment.prefs.sharedPreferences

                perferences.getBoolean("BLOCK_ALL_NOTIFICATIONS", false)
                // Unlike strategy 16, no dispatcher is given, so the update starts on the
                // lifecycle scope's main-thread dispatcher.
                fragment.lifecycleScope.launch(block = NotificationUpdateAction(fragment, null, 9))
            }

            23 -> {
                val activity = target as PhotoViewerActivity
                activity.finish()
            }

            else -> {
                val toggle = target as ExpandToggle
                val constraint = toggle.expandableLayout as ConstraintLayout
                val arrow = toggle.arrowView

                // A visible layout is hidden with the arrow set to 90 degrees. A gone or invisible
                // one is shown with the arrow at 270, so an INVISIBLE layout becomes visible on
                // the first click.
                if (constraint.visibility == View.VISIBLE) {
                    arrow.rotation = 90.0f
                    constraint.visibility = View.GONE
                } else {
                    arrow.rotation = 270.0f
                    constraint.visibility = View.VISIBLE
                }
            }
        }
    }
}
