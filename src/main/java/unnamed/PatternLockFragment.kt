/*
 * Shows the pattern lock screen inside AppLockerActivity. onCreateView inflates the layout, checks
 * every required child and packs them into a NotificationBlockerViews binding, or fails with the
 * name of the first missing view. onViewCreated then relies on that binding to wire the click and
 * touch listeners and to show or hide the native ad. It also copies the stored security question
 * and answer into the view model's state, sends the lock mode to the view model and attaches the
 * view model's pattern listener. The binding is valid only from onCreateView until onDestroyView.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelLazy

import com.airbnb.lottie.LottieAnimationView
import com.google.firebase.analytics.FirebaseAnalytics
import com.itsxtt.patternlock.PatternLockView
import com.torteren.junk.cleaner.appszone.R
import com.torteren.junk.cleaner.appszone.presentation.activity.app_locker.AppLockerActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.app_locker.fragments.pattern_screen.components.PatternLockState
import com.torteren.junk.cleaner.appszone.presentation.base.MyBaseApp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PatternLockFragment : AdAwareFragment() {
    /**
     * Non-null only after a successful onCreateView and until onDestroyView; onViewCreated
     * dereferences it with !! throughout.
     */
    var binding: NotificationBlockerViews? = null
    var lockerActivity: AppLockerActivity? = null
    var lockState: PatternLockState? = null

    /**
     * Each read goes through viewModelLazy, so the first read obtains PreferenceJob from this
     * fragment's store and later reads reuse it.
     */
    val viewModel: PreferenceJob
        get() = viewModelLazy.value as PreferenceJob

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the fragment is attached to any other activity.
        lockerActivity = context as AppLockerActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_pattern, container, false)

        // Each lookup records its id first so a missing view can be reported by name
        var id = R.id.back
        // run works as a labelled block: a missing view leaves it through return@run with id still
        // naming that view, and control falls through to the error below. If patternLockView is
        // absent, for example, id holds R.id.patternLockView and the message names it. Only a
        // complete lookup returns root from onCreateView.
        run {
            val back = ViewLookup.findChild(view, R.id.back) as LottieAnimationView? ?: return@run
            id = R.id.backArrow
            val backArrow = ViewLookup.findChild(view, R.id.backArrow) as ImageView? ?: return@run
            id = R.id.constraintLayout2
            // Checked for presence only; the binding does not keep this view.
            ViewLookup.findChild(view, R.id.constraintLayout2) as ConstraintLayout? ?: return@run
            id = R.id.enterCodeTitle
            val enterCodeTitle = ViewLookup.findChild(view, R.id.enterCodeTitle) as TextView? ?: return@run
            id = R.id.native_container
            val nativeContainer = ViewLookup.findChild(view, R.id.native_container) as LinearLayout? ?: return@run
            id = R.id.nestedScrollView
            val nestedScrollView = ViewLookup.findChild(view, R.id.nestedScrollView) as NestedScrollView? ?: return@run
            id = R.id.patternLockView
            val patternLockView = ViewLookup.findChild(view, R.id.patternLockView) as PatternLockView? ?: return@run
            id = R.id.resetPassword
            val resetPassword = ViewLookup.findChild(view, R.id.resetPassword) as ImageView? ?: return@run
            id = R.id.stageMessage
            val stageMessage = ViewLookup.findChild(view, R.id.stageMessage) as TextView? ?: return@run
            id = R.id.stageOneRb
            val stageOneRb = ViewLookup.findChild(view, R.id.stageOneRb) as TextView? ?: return@run
            id = R.id.stageRb
            val stageRb = ViewLookup.findChild(view, R.id.stageRb) as LinearLayout? ?: return@run
            id = R.id.stageThreeRb
            val stageThreeRb = ViewLookup.findChild(view, R.id.stageThreeRb) as TextView? ?: return@run
            id = R.id.stageTwoRb
            val stageTwoRb = ViewLookup.findChild(view, R.id.stageTwoRb) as TextView? ?: return@run
            id = R.id.thridView
            // Looked up as a plain View because the binding stores it without a more specific
            // type.
            val thridView = ViewLookup.findChild<View>(view, R.id.thridView) ?: return@run
            id = R.id.toolbarLayout
            // Like constraintLayout2, this is required to exist but is not stored.
            ViewLookup.findChild(view, R.id.toolbarLayout) as ConstraintLayout? ?: return@run

            // Assumes the layout's root element is a ConstraintLayout; any other root makes this
            // cast throw.
            val root = view as ConstraintLayout
            binding = NotificationBlockerViews(
                root, back, backArrow, enterCodeTitle, nativeContainer, nestedScrollView, patternLockView,
                resetPassword, stageMessage, stageOneRb, stageRb, stageThreeRb, stageTwoRb, thridView,
            )
            return root
        }
        // getResourceName gives the full package:type/name form of the id that failed.
        ErrorHelper.throwNpe("Missing required view with ID: " + view.resources.getResourceName(id))
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed views; any later !! access before the next
        // onCreateView throws.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The second argument tells the four click listeners wired here apart: 0 backArrow, 1
        // back, 2 resetPassword, 3 saveBtn.
        binding!!.backArrow.setOnClickListener(
            PatternClickListener(
                this,
                0,
            ),
        )
        var native_Container: LinearLayout = binding!!.nativeContainer
        // The native ad is shown only when ads have not been removed and native ads are enabled;
        // otherwise the container is GONE and takes no space.
        if (!settings().isAdsRemoved() && adConfig().isNativeAdEnabled()) {
            native_Container.visibility = View.VISIBLE

            showNativeAd(
                0,
                "pattern_native",
                AdPlacements.nativePrimary,
                AdPlacements.nativeSecondary,
                AdPlacements.nativeTertiary,
                AdPlacements.nativeFallback,
                native_Container,
                AdPlacements.nativeListener,
                AdPlacements.nativePlacement,
            )
        } else {
            native_Container.visibility = View.GONE
        }
        binding!!.patternLockView.setOnTouchListener(
            PatternTouchListener(
                this,
                0,
            ),
        )

        // Copy the stored security question and answer into the UI state
        val model = viewModel
        val lockPreferences = model.lockPreferences
        // update applies the copy to the current state. Because getString falls back to the empty
        // string default, a missing key yields "" rather than tripping the !!.
        model.uiState.update { state ->
            state.copy(
                securityQuestions = lockPreferences.preferences.getString("isSecurityQuestion", "")!!,
                securityAnswer = lockPreferences.preferences.getString("isSecurityQuestionAnswer", "")!!,
            )
        }

        binding!!.back.setOnClickListener(
            PatternClickListener(
                this,
                1,
            ),
        )
        binding!!.resetPassword.setOnClickListener(
            PatternClickListener(
                this,
                2,
            ),
        )
        // saveBtn is not part of the binding and is looked up from the root here.
        binding!!.root.findViewById<View>(R.id.saveBtn).setOnClickListener(PatternClickListener(this, 3))

        // An existing lock needs both a non-blank saved pattern and a stored answer that differs
        // from "". With both present the mode is CHANGE or AUTH; otherwise it is SET. For example,
        // a saved pattern with no stored answer goes to SET.
        if (!TextHelpers.isBlankText(settings().savedPattern()) &&
            !TextMatching.sameText(settings().preferences.getString("isSecurityQuestionAnswer", ""), "", false)
        ) {
            // CHANGE applies only when the arguments hold isChange set to true; null arguments or
            // a missing key give AUTH.
            if (arguments?.getBoolean("isChange") == true) {
                viewModel.onEvent(
                    LockEvent(
                        LockMode.CHANGE
                    )
                )
            } else {
                viewModel.onEvent(
                    LockEvent(
                        LockMode.AUTH
                    )
                )
            }
        } else {
            val resetPassword = binding!!.resetPassword
            val flag = AppFlags.enabled
            // Reset is hidden while a new pattern is being set, since no lock exists yet.
            resetPassword.setVisibility(View.GONE)
            viewModel.onEvent(
                LockEvent(
                    LockMode.SET
                )
            )
        }

        // Drawn patterns go straight to the view model's listener; the fragment does not handle
        // them itself.
        binding!!.patternLockView
            .setOnPatternListener(
                viewModel.patternListener,
            )

        val owner = viewLifecycleOwner
        // The block is launched in a scope taken from viewLifecycleOwner rather than from the
        // fragment itself.
        @Suppress("UNCHECKED_CAST")
        ResultUtils.scopeOf(owner).launch(
            block = OwnerSuspendBlock(this, null, 14) as suspend CoroutineScope.() -> Unit
        )

        // Analytics are logged only while the fragment is visible. The Firebase instance is
        // created lazily from the app context. If it is still null, the throw is swallowed by the
        // empty catch, so logging can never break view setup.
        if (isVisible) {
            showAds()
            try {
                if (AnalyticsHolder.firebaseAnalytics == null) {
                    val appContext = MyBaseApp.appContext
                    if (appContext != null) {
                        AnalyticsHolder.firebaseAnalytics = FirebaseAnalytics.getInstance(appContext)
                    }
                }
                val analytics = AnalyticsHolder.firebaseAnalytics
                    ?: throw UninitializedPropertyAccessException("lateinit property firebaseAnalytics has not been initialized")
                analytics.logEvent(TextHelpers.trimmed("pattern_onCreate_fragment").toString(), Bundle())
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Built with three suppliers from this fragment (its store, the host's view model factory and
     * its creation extras). The view model is obtained on first read of viewModel.
     */
    val viewModelLazy = ViewModelLazy(
        PreferenceJob::class,
        { viewModelStore },
        { requireActivity().defaultViewModelProviderFactory },
        { defaultViewModelCreationExtras },
    )
}
