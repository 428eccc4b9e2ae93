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

        // Strategy selects both the expected target type and the behaviour; a mismatched target
        // throws ClassCastException at the cast.
        when (strategy) {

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
                ref.onBackIconClick()
            }

            13 -> {
                // The cast is unchecked, so a lambda with another signature fails only when
                // invoked.
                val binder = target as (View) -> Unit
                binder.invoke(v)
            }

            14 -> {
                val flag = target as () -> Unit
                flag.invoke()
            }

            15 -> {
                val screen = target as FirstJunkCleanActivity

                screen.getActivity()
                try {
                    // The shared analytics instance is created lazily; without an app context it
                    // stays null and the throw below skips logging.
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

                // The callback tag 27 decides what runs once the interstitial finishes or is
                // skipped.
                screen.getInterstitialNewController().showInterstitial(
                    screen.getActivity(),
                    AdConfig.firstJunkFileInterstitial,
                    "KEY_FOR_FIRST_JUNK_FILE_BTN_INTER",
                    TaggedCallback(screen, 27)
                )
            }

            16 -> {
                val fragment = target as HiddenNotificationsFragment

                // The click is handled before logging, so an analytics failure cannot block the
                // clean action.
                fragment.onCleanNowClick()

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

                // Cleaning runs on Dispatchers.IO and is cancelled with the fragment's lifecycle
                // scope.
                fragment.lifecycleScope.launch(Dispatchers.IO, block = NotificationCleanAction(fragment, null))
            }

            17 -> {
                val fragment = target as HomeFragment
                val intent = Intent(fragment.requireActivity(), OnBoardingScreenActivity::class.java)
                // False tells the onboarding screen it was opened from home rather than from the
                // splash screen.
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
                activity.onBackButtonClick()
            }

            21 -> {
                val views = target as NotificationBlockerBinding

                (views.promptLayout as ConstraintLayout).visibility = View.GONE
                (views.contentLayout as ConstraintLayout).visibility = View.VISIBLE
            }

            22 -> {
                val fragment = target as NotificationBlockerFragment
                val perferences = fragment.prefs.sharedPreferences

                // The returned value is ignored; the launched action reads the preference state
                // itself.
                perferences.getBoolean("BLOCK_ALL_NOTIFICATIONS", false)
                fragment.lifecycleScope.launch(block = NotificationUpdateAction(fragment, null, 9))
            }

            23 -> {
                val activity = target as PhotoViewerActivity
                activity.finish()
            }

            24 -> {
                val player = target as PlayerControls
                player.setFullscreen(!player.fullscreen)
            }

            25 -> {
                val holder = target as PlayerHolder
                val view = holder.controlView

                val player: ExoPlayerApi? = view.player

                // Command 29 must be available before track parameters may be read or changed.
                if (player != null && player.isCommandAvailable(29)) {
                    val parameters = player.getTrackParameters() as PlayerTrackParameters
                    val builder = PlayerTrackParametersBuilder(parameters)
                    // Clearing type 1 overrides and re-enabling that type restores automatic
                    // selection, so the settings row is relabelled Auto.
                    builder.clearOverridesOfType(1)
                    builder.setTypeDisabled(1, false)
                    val params = builder.build()

                    player.setTrackParameters(params)

                    val settingsAdapter = view.settingsAdapter
                    val text = view.resources.getString(
                        R.string.exo_track_selection_auto
                    )

                    // Index 1 is the row shown for this track type in the settings list.
                    settingsAdapter.subtexts[1] = text
                    view.settingsPopup.dismiss()
                }
            }

            26 -> {
                val adapter = target as SettingsAdapter
                val listener = adapter.owner

                val position = adapter.getItemPosition()
                val button = listener.settingsButton

                // Position 0 opens the speed list, 1 the track list, and any other row just closes
                // the popup.
                when (position) {
                    0 -> {
                        listener.showSettingsWindow(
                            listener.speedAdapter,
                            button
                        )
                    }

                    1 -> {
                        listener.showSettingsWindow(
                            listener.trackAdapter,
                            button
                        )
                    }

                    else -> {
                        listener.settingsPopup.dismiss()
                    }
                }
            }

            27 -> {
                val holder = target as PlayerHolder
                val view = holder.controlView

                val player: ExoPlayerApi? = view.player

                if (player != null && player.isCommandAvailable(29)) {
                    val parameters = player.getTrackParameters() as PlayerTrackParameters
                    val builder = PlayerTrackParametersBuilder(parameters)
                    // Clearing type 3 overrides and resetting text languages, roles and flags
                    // turns off forced text track choice.
                    builder.clearOverridesOfType(3)
                    builder.resetPreferredTextLanguages()
                    builder.resetPreferredTextRoles()
                    builder.resetSelectionFlags()
                    val params = builder.build()

                    player.setTrackParameters(params)
                    view.settingsPopup.dismiss()
                }
            }

            28 -> {
                val listener = target as OverflowController

                // Any overflow click restarts the auto-hide timer so controls stay up during the
                // animation.
                listener.resetHideTimeout()
                val id = v.id

                when (id) {
                    R.id.exo_overflow_show -> {
                        listener.showAnimator.start()
                    }

                    R.id.exo_overflow_hide -> {
                        listener.hideAnimator.start()
                    }
                }
            }

            else -> {
                val toggle = target as ExpandToggle
                val constraint = toggle.expandableLayout as ConstraintLayout
                val arrow = toggle.arrowView

                // A visible section collapses with the arrow at 90 degrees; a hidden one expands
                // with it at 270.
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
