/*
 * Lets the user pick an app language from a searchable list, then moves on to the next screen.
 * onCreate checks that every required view exists and builds a LanguageBinding from them. It also
 * logs a launch event, reads the fromSplash extra, and shows a native ad only to non-premium users
 * whose consent allows ads. filterLanguages fills the list: on every query it rebuilds it from
 * MediaUtils.createLanguageList, toggles the empty-result view, and hands the adapter a copy.
 * proceedToNextScreen picks the next screen from isFromSplash, ad consent, AdConfig flags and the
 * first-open preference. injectMembers creates languageAdapter, so it must run before onCreate's
 * coroutine reads that lateinit field.
 */
package com.torteren.junk.cleaner.appszone.presentation.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torteren.junk.cleaner.appszone.R
import com.torteren.junk.cleaner.appszone.presentation.activity.main.MainActivity
import com.torteren.junk.cleaner.appszone.presentation.base.MyBaseApp
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.launch
import unnamed.ActivityCallback
import unnamed.ActivityComponentImpl
import unnamed.AdConfig
import unnamed.AnalyticsHolder
import unnamed.AppUtils
import unnamed.BaseActivity2
import unnamed.BindingClickListener
import unnamed.ContextListener
import unnamed.EdgeToEdgeHelper
import unnamed.ErrorReporter
import unnamed.InsetsListener
import unnamed.InterstitialAdManager
import unnamed.LanguageActivityInjector
import unnamed.LanguageBinding
import unnamed.LanguageClickListener
import unnamed.LanguageItem
import unnamed.LanguageSearchWatcher
import unnamed.MediaUtils
import unnamed.MixedContentAdapter
import unnamed.AppRepository
import unnamed.NetworkHelper
import unnamed.PreferenceManager
import unnamed.SubscriptionHelper
import unnamed.ViewFinder
import unnamed.WindowInsetsUtils

class LanguageActivity : BaseActivity2() {
    /**
     * Assigned in onCreate once all views are found. If filterLanguages runs before that, its read
     * of emptyScreen throws and it falls into its catch block.
     */
    lateinit var binding: LanguageBinding

    /**
     * Created in injectMembers. Both the onCreate coroutine and filterLanguages read it, and any
     * read before injection throws.
     */
    lateinit var languageAdapter: MixedContentAdapter

    lateinit var listProvider: MediaUtils

    /**
     * Read from the "fromSplash" extra in onCreate, and false otherwise. It decides which of the
     * back arrow and the show switch stays visible, what back does, and which branch
     * proceedToNextScreen takes.
     */
    var isFromSplash: Boolean = false

    companion object {
        /** The screen's initial state code. */
        const val DEFAULT_CODE = 0
    }

    /**
     * Guards injectMembers so the providers are read and the adapter is created only on the first
     * call.
     */
    var injected = false

    init {
        addOnContextAvailableListener(ContextListener(this, 13))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EdgeToEdgeHelper.enable(this)

        val view = layoutInflater.inflate(R.layout.activity_language, null, false)
        // Id of the view currently looked up, reported if it is missing
        var missingId = R.id.adProgress
        // Each lookup sets missingId before it runs, so a failure reports the first absent view.
        // Some views, such as adProgress, continueButton and title, are only checked for presence
        // and are not put into the binding.
        if (ViewFinder.findChildViewById(view, R.id.adProgress) as ProgressBar? != null) {
            missingId = R.id.backArrow
            val backArrow = ViewFinder.findChildViewById(view, R.id.backArrow) as ShapeableImageView?
            if (backArrow != null) {
                missingId = R.id.cancel_image_view
                val cancelImageView = ViewFinder.findChildViewById(view, R.id.cancel_image_view) as ImageView?
                if (cancelImageView != null) {
                    val root = view as ConstraintLayout
                    missingId = R.id.continueButton
                    if (ViewFinder.findChildViewById(view, R.id.continueButton) as TextView? != null) {
                        missingId = R.id.doneBtn
                        val doneBtn = ViewFinder.findChildViewById(view, R.id.doneBtn) as ConstraintLayout?
                        if (doneBtn != null) {
                            missingId = R.id.emptyScreen
                            val emptyScreen = ViewFinder.findChildViewById(view, R.id.emptyScreen) as LinearLayout?
                            if (emptyScreen != null) {
                                missingId = R.id.language_recycler_view
                                val languageRecyclerView =
                                    ViewFinder.findChildViewById(view, R.id.language_recycler_view) as RecyclerView?
                                if (languageRecyclerView != null) {
                                    missingId = R.id.linear_layout
                                    if (ViewFinder.findChildViewById(view, R.id.linear_layout) as LinearLayout? != null) {
                                        missingId = R.id.native_container
                                        val nativeContainer =
                                            ViewFinder.findChildViewById(view, R.id.native_container) as LinearLayout?
                                        if (nativeContainer != null) {
                                            missingId = R.id.rel_appbar
                                            if (ViewFinder.findChildViewById(view, R.id.rel_appbar) as ConstraintLayout? != null) {
                                                missingId = R.id.search_image_view
                                                if (ViewFinder.findChildViewById(view, R.id.search_image_view) as ImageView? != null) {
                                                    missingId = R.id.search_language_edit_text
                                                    val searchEditText = ViewFinder.findChildViewById(
                                                        view,
                                                        R.id.search_language_edit_text
                                                    ) as AppCompatEditText?
                                                    if (searchEditText != null) {
                                                        missingId = R.id.sw_lang_show
                                                        val langShowSwitch =
                                                            ViewFinder.findChildViewById(view, R.id.sw_lang_show) as SwitchCompat?
                                                        if (langShowSwitch != null) {
                                                            missingId = R.id.title
                                                            if (ViewFinder.findChildViewById(view, R.id.title) as TextView? != null) {
                                                                // Only the views used later in this class are stored
                                                                // in the binding.
                                                                val languageBinding = LanguageBinding()
                                                                languageBinding.root = root
                                                                languageBinding.back = backArrow
                                                                languageBinding.cancelImage = cancelImageView
                                                                languageBinding.btnDone = doneBtn
                                                                languageBinding.emptyScreen = emptyScreen
                                                                languageBinding.languageList = languageRecyclerView
                                                                languageBinding.nativeContainer = nativeContainer
                                                                languageBinding.edtClean = searchEditText
                                                                languageBinding.swLangShow = langShowSwitch
                                                                binding = languageBinding
                                                                // The content and the insets listener are set only
                                                                // after the binding is complete, so the layout is
                                                                // not shown with a required view missing.
                                                                setContentView(binding.root as ConstraintLayout)
                                                                WindowInsetsUtils.setOnApplyWindowInsetsListener(
                                                                    binding.root as ConstraintLayout,
                                                                    InsetsListener(23)
                                                                )
                                                                // The analytics instance is created lazily from the
                                                                // app context and kept in AnalyticsHolder. If the
                                                                // context is null, no event is logged, and any
                                                                // exception here is caught so logging cannot stop
                                                                // the screen from opening.
                                                                try {
                                                                    if (AnalyticsHolder.firebaseAnalytics == null) {
                                                                        val context = MyBaseApp.appContext
                                                                        if (context != null) {
                                                                            AnalyticsHolder.firebaseAnalytics =
                                                                                FirebaseAnalytics.getInstance(context)
                                                                        }
                                                                    }
                                                                    AnalyticsHolder.firebaseAnalytics
                                                                        ?.logEvent("Lang_screen_launch".trim(), Bundle())
                                                                } catch (e: Exception) {
                                                                }
                                                                val launchIntent = intent
                                                                // A missing intent, missing extras or an absent key
                                                                // all leave isFromSplash false.
                                                                if (launchIntent != null) {
                                                                    val extras = launchIntent.extras
                                                                    if (extras != null) {
                                                                        isFromSplash = extras.getBoolean("fromSplash", false)
                                                                    }
                                                                }
                                                                AppUtils.setStatusBarColor(
                                                                    currentActivity(),
                                                                    currentActivity().getColor(R.color.new_ui_gray),
                                                                    null
                                                                )
                                                                val adContainer = binding.nativeContainer as LinearLayout
                                                                // The container is shown and filled only when the
                                                                // user is not premium and consent allows ad
                                                                // requests. Otherwise it is set to GONE so it takes
                                                                // no space.
                                                                if (!appPreferences().isPremium() && consentManager().canRequestAds()) {
                                                                    adContainer.visibility = View.VISIBLE
                                                                    loadNativeAd(
                                                                        0, "language_native",
                                                                        AdConfig.languageNativeEnabled,
                                                                        AdConfig.languageNativeAdId,
                                                                        AdConfig.languageNativeLayout,
                                                                        AdConfig.languageNativeCtaColor,
                                                                        adContainer,
                                                                        AdConfig.nativeAdBackground,
                                                                        AdConfig.languageNativeShimmer
                                                                    )
                                                                } else {
                                                                    adContainer.visibility = View.GONE
                                                                }
                                                                // When opened from splash, the back arrow is hidden;
                                                                // otherwise the show switch is hidden instead.
                                                                if (isFromSplash) {
                                                                    (binding.back as ShapeableImageView).visibility = View.GONE
                                                                } else {
                                                                    (binding.swLangShow as SwitchCompat).visibility = View.GONE
                                                                }
                                                                val currentBinding = binding
                                                                // lifecycleScope runs this on the main thread and
                                                                // cancels it if the activity is destroyed. The empty
                                                                // query then loads the full list into the adapter
                                                                // that was just attached.
                                                                lifecycleScope.launch {
                                                                    (currentBinding.languageList as RecyclerView).adapter = languageAdapter
                                                                    filterLanguages("")
                                                                }
                                                                (currentBinding.edtClean as AppCompatEditText)
                                                                    .addTextChangedListener(LanguageSearchWatcher(currentBinding, this))
                                                                (currentBinding.cancelImage as ImageView)
                                                                    .setOnClickListener(BindingClickListener(10, currentBinding, this))
                                                                (currentBinding.back as ShapeableImageView)
                                                                    .setOnClickListener(LanguageClickListener(this, 0))
                                                                (currentBinding.btnDone as ConstraintLayout)
                                                                    .setOnClickListener(LanguageClickListener(this, 1))
                                                                return
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the resource name of the last id tried goes
        // into the error.
        val resName = view.resources.getResourceName(missingId)
        ErrorReporter.throwNullPointer("Missing required view with ID: $resName")
    }

    /**
     * Rebuilds the visible list for a search query. The query and each language name are
     * lowercased before a substring test, so matching ignores case: "ENG" becomes "eng" and keeps
     * "English". An empty query skips the test and keeps every language. The list is fetched anew
     * on each call, so an earlier filter never narrows a later one.
     */
    fun filterLanguages(query: String) {
        try {
            val finalList = ArrayList<LanguageItem>()

            if (query.isEmpty()) {
                finalList.addAll(MediaUtils.createLanguageList())
            } else {
                val searchQuery = query.lowercase()
                val allLanguages = MediaUtils.createLanguageList()
                val filteredLanguages = ArrayList<LanguageItem>()

                for (item in allLanguages) {
                    val name = item.name.lowercase()
                    if (name.contains(searchQuery, false)) {
                        filteredLanguages.add(item)
                    }
                }
                finalList.addAll(filteredLanguages)
            }

            // Toggle "No Result" visibility
            val noResultLayout = binding.emptyScreen as LinearLayout
            // The empty-result view appears only when nothing matched. Each visibility is changed
            // only when it differs from the current one.
            if (finalList.isEmpty()) {
                if (noResultLayout.getVisibility() != View.VISIBLE) {
                    noResultLayout.setVisibility(View.VISIBLE)
                }
            } else {
                if (noResultLayout.getVisibility() != View.GONE) {
                    noResultLayout.setVisibility(View.GONE)
                }
            }

            // Update Adapter with a deep copy of the list
            val adapter = languageAdapter
            // The Gson round trip gives the adapter LanguageItem objects separate from those built
            // above. The anonymous TypeToken keeps the element type, so Gson builds LanguageItem
            // objects rather than plain maps. If the round trip fails, even with OutOfMemoryError
            // or StackOverflowError, a shallow ArrayList copy is used instead.
            val copiedList: List<LanguageItem> = try {
                val gson = Gson()
                gson.fromJson(gson.toJson(finalList), object : TypeToken<List<LanguageItem>>() {}.type)
            } catch (e: Exception) {
                ArrayList(finalList)
            } catch (e: OutOfMemoryError) {
                ArrayList(finalList)
            } catch (e: StackOverflowError) {
                ArrayList(finalList)
            }
            adapter.setItems(copiedList)
        } catch (e: Exception) {
            languageAdapter.setItems(ArrayList<LanguageItem>())
        }
    }

    /**
     * Chooses the screen after the language step. From splash with ad consent, onboarding comes
     * first: on a first open with showOnboardingForNewUser, or whenever showOnboarding is set.
     * Next comes premium: on a first open with showPremiumForNewUser, or when showPremium is set
     * for a non-premium user. Otherwise the user goes to MainActivity. For example, a first open
     * with showOnboardingForNewUser false, showOnboarding false and showPremiumForNewUser true
     * goes to PremiumActivity whether or not the user is premium.
     */
    fun proceedToNextScreen() {
        if (isFromSplash == true) {
            if (consentManager().canRequestAds()) {
                if (appPreferences().isFirstTimeOpen() && AdConfig.showOnboardingForNewUser ||
                    AdConfig.showOnboarding && consentManager().canRequestAds()
                ) {
                    startActivity(
                        Intent(currentActivity(), OnBoardingScreenActivity::class.java)
                            .putExtra("isFromSplash", true)
                    )
                } else if (appPreferences().isFirstTimeOpen() && AdConfig.showPremiumForNewUser ||
                    AdConfig.showPremium && consentManager().canRequestAds() && !appPreferences().isPremium()
                ) {
                    startActivity(
                        Intent(currentActivity(), PremiumActivity::class.java)
                            .putExtra("isFromSplash", true)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    )
                } else {
                    // Request_MAIN is logged only on this branch, not when consent is missing and
                    // not when the screen was opened from elsewhere.
                    try {
                        if (AnalyticsHolder.firebaseAnalytics == null) {
                            val context = MyBaseApp.appContext
                            if (context != null) {
                                AnalyticsHolder.firebaseAnalytics = FirebaseAnalytics.getInstance(context)
                            }
                        }
                        AnalyticsHolder.firebaseAnalytics?.logEvent("Request_MAIN".trim(), Bundle())
                    } catch (e: Exception) {
                    }
                    startActivity(
                        Intent(currentActivity(), MainActivity::class.java)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    )
                }
            } else {
                // Without ad consent, users coming from splash skip onboarding and premium and go
                // straight to MainActivity.
                startActivity(
                    Intent(this, MainActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                )
            }
        } else {
            // When not opened from splash, MainActivity is started without
            // FLAG_ACTIVITY_CLEAR_TOP.
            startActivity(Intent(currentActivity(), MainActivity::class.java))
        }
        // The first-open flag is cleared only after the target is chosen, so the branches above
        // still treat a first open as new.
        if (appPreferences().isFirstTimeOpen()) {
            appPreferences().setFirstTimeOpenDone()
        }
        // Finishes after whichever target was started.
        finish()
    }

    /**
     * Logs the back press first, using the same lazy setup as onCreate. From splash, back acts
     * like done and moves on through proceedToNextScreen; otherwise it shows the language button
     * interstitial and leaves the rest to ActivityCallback.
     */
    override fun handleBackPressed() {
        try {
            if (AnalyticsHolder.firebaseAnalytics == null) {
                val context = MyBaseApp.appContext
                if (context != null) {
                    AnalyticsHolder.firebaseAnalytics = FirebaseAnalytics.getInstance(context)
                }
            }
            AnalyticsHolder.firebaseAnalytics?.logEvent("Lang_screen_backpress".trim(), Bundle())
        } catch (e: Exception) {
        }
        if (isFromSplash) {
            proceedToNextScreen()
        } else {
            interstitialManager().showInterstitial(
                currentActivity(),
                AdConfig.languageButtonInter,
                "KEY_FOR_LANGUAGE_BTN_INTER",
                ActivityCallback(this, 25)
            )
        }
    }

    override fun injectMembers() {
        if (!injected) {
            injected = true
            // Both casts must succeed; a component of any other type throws ClassCastException
            // here.
            val component = (generatedComponent() as LanguageActivityInjector) as ActivityComponentImpl
            val singleton = component.singletonComponent
            // The base screen's fields, under their own names
            sharedPreferences = singleton.preferenceManagerProvider.get() as PreferenceManager
            subscriptionHelper = singleton.subscriptionHelperProvider.get() as SubscriptionHelper
            mainCoroutineDispatcher = singleton.mainDispatcherProvider.get() as MainCoroutineDispatcher
            interstitialNewController = singleton.interstitialAdHelperProvider.get() as InterstitialAdManager
            nativeAdController = singleton.nativeAdHelperProvider.get() as AppRepository
            internetController = singleton.networkHelperProvider.get() as NetworkHelper
            // The adapter receives the activity holder from the component, a new MediaUtils(1),
            // and the preference manager fetched again from its provider.
            val activityHolder = component.activity
            singleton.applicationContextProvider.get() as Context
            val languageList = MediaUtils(1)
            val preferences = singleton.preferenceManagerProvider.get() as PreferenceManager
            languageAdapter = MixedContentAdapter(activityHolder, languageList, preferences)
            singleton.applicationContextProvider.get() as Context
            // listProvider gets its own MediaUtils(1), separate from the one passed to the
            // adapter.
            listProvider = MediaUtils(1)
        }
    }
}
