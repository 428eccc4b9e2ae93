/*
 * Runs a three-page introduction in a ViewPager2 that moves a page indicator as pages change and,
 * unless the user is subscribed or offline, shows a native ad for each page. onCreate wires the
 * pager, buttons and page items, preloads an interstitial, and loads the ad for page 0. Page
 * selection goes through pageChangeCallback into onPageChanged, which updates the dots and, from
 * its second call on, replaces the ad. Next on the last page, skip and back all lead to
 * navigateToMain.
 */
package com.torteren.junk.cleaner.appszone.presentation.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.torteren.junk.cleaner.appszone.R
import dagger.hilt.android.AndroidEntryPoint
import java.util.ArrayList
import kotlinx.coroutines.launch
import unnamed.AdPlacements
import unnamed.BaseActivity2
import unnamed.Helper
import unnamed.OnBoardingAdapter
import unnamed.OnBoardingItem
import unnamed.OnBoardingScreenBinding
import unnamed.showAd
import unnamed.trackEvent

@AndroidEntryPoint
class OnBoardingScreenActivity : BaseActivity2() {
    lateinit var binding: OnBoardingScreenBinding
    private val pageCount = 3


    private val adapter by lazy {
        OnBoardingAdapter()
    }

    private var currentPage = 0
    /**
     * Read from the launch extras in onCreate, defaulting to false, and passed to
     * Helper.openNextScreen.
     */
    private var isFromSplash = false

    /** The screen can still hand over to the next one (it is not closing already). */
    val isReadyToContinue: Boolean get() = !isFinishing && !isDestroyed

    companion object {
        /** The page the intro starts on. */
        const val START_INDEX = 0
    }
    private val pageItems = ArrayList<OnBoardingItem>()
    /**
     * Blocks a second showAd call from repeated taps; navigateToMain clears it again after two
     * seconds.
     */
    var navigationStarted = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        mContext = this
        binding = OnBoardingScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // With edge-to-edge on, the root is padded by the system bar insets so content isn't drawn
        // under the bars, and the insets are returned unconsumed so child views still receive
        // them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        intent?.extras?.let { b ->
            isFromSplash = b.getBoolean("isFromSplash", false)
        }
        // The interstitial is preloaded under the same key navigateToMain later shows, and only
        // when both flags are on.
        if (AdPlacements.isInterstitialEnabled && AdPlacements.isOnboardingDoneInterEnabled) {
            interstitialAds().loadAd(this, "KEY_FOR_ONBOARDING_DONE_INTER")
        }
        binding.skip.visibility = View.GONE
        binding.adProgress.visibility = View.VISIBLE
        lifecycleScope.launch {
            showContentView()
        }

        hostActivity().trackEvent("onboarding_screen")
        // This first call only marks the dot for page 0 and sets hasResumed, so it reloads no ad;
        // the loadNativeAd call below loads the first ad directly.
        onPageChanged(currentPage, pageCount)
        binding.viewPager.apply {
            adapter = this@OnBoardingScreenActivity.adapter
            registerOnPageChangeCallback(pageChangeCallback)
        }
        loadNativeAd(currentPage)

        binding.next.setOnClickListener {
            // With three pages, indices 0 and 1 advance the pager with animation, while on index 2
            // the button leaves the intro. Swipes update currentPage through pageChangeCallback.
            if (currentPage < 2) {
                currentPage++
                binding.viewPager.setCurrentItem(currentPage, true)
            } else {
                navigateToMain()
            }
        }
        binding.skip.setOnClickListener {
            navigateToMain()
        }
        pageItems.add(
            OnBoardingItem(
                id = 1,
                image = R.drawable.junk_clean_onboard_img,
                title = getString(R.string.junk_clean),
                description = getString(R.string.clean_junk_files)
            )
        )
        pageItems.add(
            OnBoardingItem(
                id = 2,
                image = R.drawable.app_lock_onboard_img,
                title = getString(R.string.app_locker),
                description = getString(R.string.secure_your_app)
            )
        )
        pageItems.add(
            OnBoardingItem(
                id = 3,
                image = R.drawable.app_manager_onboard_img,
                title = getString(R.string.app_manager),
                description = getString(R.string.uninstall_unwanted_app)
            )
        )

        // The adapter is already attached to the pager, so it must be notified before the pages
        // render.
        this.adapter.items = pageItems
        this.adapter.notifyDataSetChanged()
    }

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // onPageChanged reloads the ad for the selected position; currentPage follows it after.
            onPageChanged(position, pageCount)
            currentPage = position
        }
    }

    /**
     * For position 1, dot 1 is selected and dots 0 and 2 are cleared, and a missing child is
     * skipped by the safe call.
     */
    private fun onPageChanged(position: Int, pageCount: Int) {
        lifecycleScope.launch {
            for (index in 0 until pageCount) {
                binding.indicators.getChildAt(index)?.isSelected = index == position
            }
        }

        // The native ad is only reloaded on page changes after the first one
        if (hasResumed) {
            // The old ad is destroyed before the ad for the new position loads.
            if (AdPlacements.isOnboardingNativeRefreshEnabled) {
                destroyNativeAd()
                loadNativeAd(position)
            }
        }
        hasResumed = true


    }

    private fun showContentView() {
        binding.skip.visibility = View.VISIBLE
        binding.adProgress.visibility = View.GONE
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistered so the pager stops calling into this activity once it is destroyed.
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
    }

    /**
     * Back acts like skip and goes through the interstitial instead of just closing the intro.
     */
    override fun handleBackPress() {
        navigateToMain()
    }

    private var hasResumed = false


    /** Goes on from the intro, as its last page's button does. */
    fun proceed() = navigateToMain()

    /**
     * The next screen opens and this activity finishes only inside positiveCallback, so if showAd
     * never calls it the user stays here until the reset below allows another try.
     */
    private fun navigateToMain() {
        if (navigationStarted) return
        navigationStarted = true

        interstitialAds().showAd(
            hostActivity(),
            AdPlacements.isOnboardingDoneInterEnabled,
            "KEY_FOR_ONBOARDING_DONE_INTER",
            positiveCallback = {
                Helper.openNextScreen(this, isFromSplash)
                finish()
            }
        )
        // Re-enable navigation after a short delay
        Handler(Looper.getMainLooper()).postDelayed({
            navigationStarted = false
        }, 2000)
    }


    /**
     * Shows nothing unless the user is unsubscribed and online. Position 0 gives
     * onboarding_native_1, 1 gives onboarding_native_2, and any other value, such as 2, gives
     * onboarding_native_3, which serves as both the ad id and the analytics event.
     */
    private fun loadNativeAd(position: Int) {

        val nativeAdLayout = binding.nativeAd

        if (!subscriptionState().isSubscribed() && connectivityState().isAvailable()) {

            nativeAdLayout.apply {

                visibility = View.VISIBLE
                val nativeId = when (position) {
                    0 -> {
                        hostActivity().trackEvent("onboarding_native_1")
                        "onboarding_native_1"
                    }

                    1 -> {
                        hostActivity().trackEvent("onboarding_native_2")
                        "onboarding_native_2"
                    }

                    else -> {
                        hostActivity().trackEvent("onboarding_native_3")
                        "onboarding_native_3"
                    }
                }

                showNativeAd(
                    0,
                    nativeId = nativeId,
                    nativePlaceholder = AdPlacements.onboardingNativePlaceholder,
                    placeholderMakerClass = AdPlacements.onboardingPlaceholderMaker,
                    native_variant = AdPlacements.onboardingNativeVariant,
                    bg_color = AdPlacements.onboardingNativeBgColor,
                    layout = binding.nativeAd,
                    cta_color = AdPlacements.onboardingNativeCtaColor,
                    text_color = AdPlacements.onboardingNativeTextColor
                )
            }
        }
    }


}
