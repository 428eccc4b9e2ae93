/*
 * Shows device information: onCreate inflates the layout, checks every required view, builds a
 * binding, applies window insets, logs a launch event, decides whether to show a native ad,
 * subscribes to ToastUtils.events and posts a task to run 50 ms later. The view model is created
 * lazily through a ViewModelLazy built in the constructor, and getViewModel is what triggers it.
 * An optional ValueAnimator field ties into the lifecycle: onPause pauses it while it runs, and
 * onResume restarts it unless pausedManually is set. initialize logs a back-press event, calls
 * ToastUtils.openMainTab and finishes, while inject fills the base-class fields once from the
 * component.
 */
package com.torteren.junk.cleaner.appszone.presentation.activity.device_info_screen;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.torteren.junk.cleaner.appszone.R;
import com.torteren.junk.cleaner.appszone.presentation.base.MyBaseApp;

import java.util.Locale;
import java.util.WeakHashMap;

import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.MainCoroutineDispatcher;

import unnamed.AdConfig;
import unnamed.AnalyticsHolder;
import unnamed.AppComponentImpl;
import unnamed.AppConfig;
import unnamed.AppPreferences;
import unnamed.AppRepository;
import unnamed.BackgroundWorkerFactory;
import unnamed.BaseActivity;
import unnamed.BillingManager;
import unnamed.ComponentHolder;
import unnamed.ComponentRegistry;
import unnamed.ConnectivityRepository;
import unnamed.ContextListener;
import unnamed.DependencyInjector;
import unnamed.DeviceInfoBinding;
import unnamed.DeviceInfoComponentHolder;
import unnamed.DeviceInfoFactory;
import unnamed.DeviceInfoPagerAdapter;
import unnamed.DeviceInfoState;
import unnamed.Helper;
import unnamed.InterstitialAdManager;
import unnamed.JunkNotificationHelper;
import unnamed.LiveDataObserver;
import unnamed.MarginInsetsListener;
import unnamed.NotificationChannels;
import unnamed.ObserverCallback;
import unnamed.StringUtils2;
import unnamed.SubscriptionBillingManager;
import unnamed.TaskDispatcher;
import unnamed.ThrowingHelper;
import unnamed.ToastUtils;
import unnamed.ViewFinder;
import unnamed.ViewTagStore;
import unnamed.WindowInsetsUtils;

public final class DeviceInformationActivity extends BaseActivity {
    public static final int INITIAL_STATE;
    /**
     * Assigned only in onCreate once all required views are found, so getBinding returns null
     * before that point.
     */
    public DeviceInfoBinding binding;
    public DeviceInfoPagerAdapter vpAdapter;
    /**
     * Paused in onPause and resumed in onResume; both methods check for null first, so the field
     * may stay unset.
     */
    public ValueAnimator animator;
    /**
     * When true, onResume leaves a paused animator paused.
     */
    public boolean pausedManually;
    /**
     * Guards inject so the providers are asked for their values only once per instance.
     */
    public boolean injected = false;
    public boolean adDismissed;
    /**
     * Holds the ViewModelLazy; the DeviceInfoState is created on the first getValue call and the
     * same instance is returned on every later call.
     */
    public final ViewModelLazy viewModel$delegate;

    static {
        INITIAL_STATE = 0;
    }

    public DeviceInformationActivity() {
        // Registered in the constructor so that it runs as soon as the activity's context becomes
        // available, ahead of onCreate.
        addOnContextAvailableListener(new ContextListener(this, 9));
        // Factory 0 is passed as the third argument while factories 1 and 2 fill the second and
        // fourth; the order of these arguments decides each factory's role in the ViewModelLazy.
        DeviceInfoFactory factory = new DeviceInfoFactory(this, 0);
        viewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(DeviceInfoState.class), new DeviceInfoFactory(this, 1), factory,
                new DeviceInfoFactory(this, 2));
    }

    public final DeviceInfoBinding getBinding() {
        return binding;
    }

    public final DeviceInfoState getViewModel() {
        // The first call creates the view model through the factories passed to ViewModelLazy, so
        // it should not run before the activity is attached to its context.
        return (DeviceInfoState) viewModel$delegate.getValue();
    }

    /**
     * Reads a string resource in the language stored in preferences rather than in the activity's
     * current locale; for example, a stored code of "fr" builds Locale("fr") and resolves resId
     * against the French resources if the app provides them.
     */
    public final String localize(int resId) {
        String languageCode = getSharedPreferences().getLocaleLanguageCode();
        Locale locale = new Locale(languageCode);
        Configuration configuration = getActivityContext().getResources().getConfiguration();
        // The configuration is copied so that setting the locale does not change the configuration
        // the activity itself uses.
        Configuration config = new Configuration(configuration);
        config.setLocale(locale);
        // A new configuration context is created on every call, so each lookup pays that cost and
        // none is cached.
        String string = getActivityContext().createConfigurationContext(config).getString(resId);
        return string;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DependencyInjector.inject(this);
        // Inflated with no parent and attachToRoot false; setContentView attaches it further down.
        View view = getLayoutInflater().inflate(R.layout.activity_device_information, null, false);
        // Every view of the layout must be present; the last id looked up is reported otherwise.
        int missingId = R.id.anim;
        // Each level records the id it is about to look up before checking, so when the chain
        // breaks missingId names the first absent view. The lookups go in a fixed order, and views
        // that the binding needs are kept in locals for the constructor call at the end.
        if ((LottieAnimationView) ViewFinder.find(view, R.id.anim) != null) {
            missingId = R.id.animLayout;
            ConstraintLayout animLayout = (ConstraintLayout) ViewFinder.find(view, R.id.animLayout);
            if (animLayout != null) {
                missingId = R.id.backArrow;
                ImageView backArrow = (ImageView) ViewFinder.find(view, R.id.backArrow);
                if (backArrow != null) {
                    missingId = R.id.bannerTop;
                    if ((LinearLayout) ViewFinder.find(view, R.id.bannerTop) != null) {
                        missingId = R.id.btnClean;
                        AppCompatButton btnClean = (AppCompatButton) ViewFinder.find(view, R.id.btnClean);
                        if (btnClean != null) {
                            missingId = R.id.dataLayout;
                            ConstraintLayout dataLayout = (ConstraintLayout) ViewFinder.find(view, R.id.dataLayout);
                            if (dataLayout != null) {
                                missingId = R.id.deviceInfoLayoutOne;
                                if ((ConstraintLayout) ViewFinder.find(view, R.id.deviceInfoLayoutOne) != null) {
                                    missingId = R.id.imgDevice;
                                    if ((ImageView) ViewFinder.find(view, R.id.imgDevice) != null) {
                                        missingId = R.id.imgS;
                                        if ((ImageView) ViewFinder.find(view, R.id.imgS) != null) {
                                            missingId = R.id.lyStorage;
                                            if ((ConstraintLayout) ViewFinder.find(view, R.id.lyStorage) != null) {
                                                missingId = R.id.mainLayout;
                                                if ((ConstraintLayout) ViewFinder.find(view, R.id.mainLayout) != null) {
                                                    missingId = R.id.nativeAd;
                                                    LinearLayout nativeAd = (LinearLayout) ViewFinder.find(view, R.id.nativeAd);
                                                    if (nativeAd != null) {
                                                        missingId = R.id.nativeAdTop;
                                                        if ((LinearLayout) ViewFinder.find(view, R.id.nativeAdTop) != null) {
                                                            missingId = R.id.osVersionTv;
                                                            TextView osVersionTv = (TextView) ViewFinder.find(view, R.id.osVersionTv);
                                                            if (osVersionTv != null) {
                                                                missingId = R.id.percentLayout;
                                                                if ((LinearLayout) ViewFinder.find(view, R.id.percentLayout) != null) {
                                                                    missingId = R.id.pgStorage;
                                                                    ProgressBar pgStorage = (ProgressBar) ViewFinder.find(view, R.id.pgStorage);
                                                                    if (pgStorage != null) {
                                                                        missingId = R.id.phoneModelTv;
                                                                        TextView phoneModelTv = (TextView) ViewFinder.find(view, R.id.phoneModelTv);
                                                                        if (phoneModelTv != null) {
                                                                            missingId = R.id.scrollView;
                                                                            if ((NestedScrollView) ViewFinder.find(view, R.id.scrollView) != null) {
                                                                                missingId = R.id.separator;
                                                                                View separator = ViewFinder.find(view, R.id.separator);
                                                                                if (separator != null) {
                                                                                    missingId = R.id.tabLayout;
                                                                                    TabLayout tabLayout = (TabLayout) ViewFinder.find(view, R.id.tabLayout);
                                                                                    if (tabLayout != null) {
                                                                                        missingId = R.id.tabLine;
                                                                                        View tabLine = ViewFinder.find(view, R.id.tabLine);
                                                                                        if (tabLine != null) {
                                                                                            missingId = R.id.title;
                                                                                            if ((TextView) ViewFinder.find(view, R.id.title) != null) {
                                                                                                missingId = R.id.txtPercent;
                                                                                                TextView txtPercent = (TextView) ViewFinder.find(view, R.id.txtPercent);
                                                                                                if (txtPercent != null) {
                                                                                                    missingId = R.id.txtS;
                                                                                                    if ((TextView) ViewFinder.find(view, R.id.txtS) != null) {
                                                                                                        missingId = R.id.txt_scanning;
                                                                                                        TextView txtScanning = (TextView) ViewFinder.find(view, R.id.txt_scanning);
                                                                                                        if (txtScanning != null) {
                                                                                                            missingId = R.id.txtUsedS;
                                                                                                            TextView txtUsedS = (TextView) ViewFinder.find(view, R.id.txtUsedS);
                                                                                                            if (txtUsedS != null) {
                                                                                                                missingId = R.id.viewPager;
                                                                                                                ViewPager2 viewPager = (ViewPager2) ViewFinder.find(view, R.id.viewPager);
                                                                                                                if (viewPager != null) {
                                                                                                                    // The root is cast to ConstraintLayout only here,
                                                                                                                    // after all lookups pass; a root of another type
                                                                                                                    // would throw ClassCastException instead of reaching
                                                                                                                    // the failure message.
                                                                                                                    binding = new DeviceInfoBinding((ConstraintLayout) view, animLayout,
                                                                                                                            backArrow, btnClean, dataLayout, nativeAd, osVersionTv,
                                                                                                                            pgStorage, phoneModelTv, separator, tabLayout, tabLine,
                                                                                                                            txtPercent, txtScanning, txtUsedS, viewPager);
                                                                                                                    // The binding must exist before this line, because
                                                                                                                    // setContentView, the insets call and the later ad
                                                                                                                    // and posting steps all read views through
                                                                                                                    // getBinding.
                                                                                                                    setContentView(getBinding().root);
                                                                                                                    ConstraintLayout root = getBinding().root;
                                                                                                                    // The insets listener is attached to the root that
                                                                                                                    // was just set as content, so the insets it handles
                                                                                                                    // are delivered to that root.
                                                                                                                    MarginInsetsListener insetsListener = new MarginInsetsListener(7);
                                                                                                                    WeakHashMap viewMap = ViewTagStore.viewMap;
                                                                                                                    WindowInsetsUtils.applyInsets(root, insetsListener);
                                                                                                                    getActivityContext();
                                                                                                                    try {
                                                                                                                        // The shared FirebaseAnalytics instance is created
                                                                                                                        // lazily and stored in AnalyticsHolder, so later
                                                                                                                        // screens reuse it; if MyBaseApp.appContext is still
                                                                                                                        // null no instance is made and the event is simply
                                                                                                                        // not logged.
                                                                                                                        if (AnalyticsHolder.firebaseAnalytics == null) {
                                                                                                                            Context appContext = MyBaseApp.appContext;
                                                                                                                            if (appContext != null) {
                                                                                                                                FirebaseAnalytics instance = FirebaseAnalytics.getInstance(appContext);
                                                                                                                                AnalyticsHolder.firebaseAnalytics = instance;
                                                                                                                            }
                                                                                                                        }
                                                                                                                        FirebaseAnalytics firebaseAnalytics = AnalyticsHolder.firebaseAnalytics;
                                                                                                                        if (firebaseAnalytics != null) {
                                                                                                                            // The raw name goes through StringUtils2.toEventName
                                                                                                                            // before logging, and an empty Bundle is sent, so
                                                                                                                            // the event carries no parameters.
                                                                                                                            firebaseAnalytics.logEvent(StringUtils2.toEventName("Device_info_launch")
                                                                                                                                    .toString(), new Bundle());
                                                                                                                        }
                                                                                                                    } catch (Exception e) {}
                                                                                                                    LinearLayout nativeAdLayout = getBinding().nativeAd;
                                                                                                                    // The ad is requested only for users who are not
                                                                                                                    // premium and are connected; in every other case the
                                                                                                                    // container is set to GONE so it takes no space in
                                                                                                                    // the layout.
                                                                                                                    if (!getSharedPreferences().isPremium() && getInternetController().isConnected()) {
                                                                                                                        nativeAdLayout.setVisibility(View.VISIBLE);
                                                                                                                        // The request uses the ad settings held in AdConfig
                                                                                                                        // together with the "device_info_native" placement
                                                                                                                        // name, and the final callback returns null for
                                                                                                                        // whatever ad it receives.
                                                                                                                        getNativeAdController().showAd(0, AdConfig.nativeAdShimmer, "device_info_native",
                                                                                                                                AdConfig.nativeAdBackupId, getActivityContext(), AdConfig.nativeAdId,
                                                                                                                                nativeAdLayout, AdConfig.adsEnabled, AdConfig.nativeAdPlacement, ad -> null);
                                                                                                                    } else {
                                                                                                                        nativeAdLayout.setVisibility(View.GONE);
                                                                                                                    }
                                                                                                                    getString(R.string.device_info);
                                                                                                                    MutableLiveData events = ToastUtils.events;
                                                                                                                    ObserverCallback callback = new ObserverCallback(this, 8);
                                                                                                                    // The observer is bound to this activity's
                                                                                                                    // lifecycle, so LiveData delivers events only while
                                                                                                                    // the activity is at least started and removes the
                                                                                                                    // observer on destroy.
                                                                                                                    events.observe(this, new LiveDataObserver(3, callback));
                                                                                                                    // Posting on the root runs the task on the main
                                                                                                                    // thread at least 50 ms later, after the content
                                                                                                                    // view has been attached.
                                                                                                                    getBinding().root.postDelayed(new TaskDispatcher(this, 25), 50L);
                                                                                                                    // Returning here is the only way to skip the failure
                                                                                                                    // call below.
                                                                                                                    return;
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
        // Reached only when a lookup returned null; for example, if the tabLayout lookup fails,
        // the chain stops there and the message carries tabLayout's full resource name.
        ThrowingHelper.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pausing only a running animator means that isPaused is true afterwards, which is the
        // condition onResume checks before it resumes.
        ValueAnimator animator = this.animator;
        if (animator != null && animator.isRunning()) {
            animator.pause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // If pausedManually is set the animator stays paused, so a pause made on purpose survives
        // the activity coming back to the front.
        if (!pausedManually) {
            ValueAnimator animator = this.animator;
            if (animator != null && animator.isPaused()) {
                animator.resume();
            }
        }
    }

    @Override
    public final void initialize() {
        // Passes whether this activity is the root of its task; openMainTab runs before the event
        // is logged and before finish is called.
        ToastUtils.openMainTab(getActivityContext(), isTaskRoot(), 0);
        getActivityContext();
        try {
            // Uses the same lazy creation of the shared analytics instance as onCreate, so the
            // back-press event is logged even if no instance existed before.
            if (AnalyticsHolder.firebaseAnalytics == null) {
                Context appContext = MyBaseApp.appContext;
                if (appContext != null) {
                    FirebaseAnalytics instance = FirebaseAnalytics.getInstance(appContext);
                    AnalyticsHolder.firebaseAnalytics = instance;
                }
            }
            FirebaseAnalytics firebaseAnalytics = AnalyticsHolder.firebaseAnalytics;
            if (firebaseAnalytics != null) {
                firebaseAnalytics.logEvent(StringUtils2.toEventName("Device_info_backpress").toString(), new Bundle());
            }
        } catch (Exception e) {}
        finish();
    }

    @Override
    public final void inject() {
        if (!injected) {
            injected = true;
            // The component must be both a DeviceInfoComponentHolder and an AppComponentImpl; if
            // either cast fails, ClassCastException is thrown before any field is set, and
            // injected is already true, so a second call does nothing.
            ComponentHolder holder = ((AppComponentImpl) (DeviceInfoComponentHolder) getComponent()).componentHolder;
            // The provider results fill the base activity's fields under its own names, and later
            // calls such as getSharedPreferences, getInternetController and getNativeAdController
            // in onCreate read these values.
            sharedPreferences = (AppPreferences) holder.providePreferenceHelperProvider.get();
            serviceHandler = (NotificationChannels) holder.provideNotificationChannelProvider.get();
            helper = (JunkNotificationHelper) holder.provideSystemNotificationHelperProvider.get();
            productsPurchaseHelper = (BillingManager) holder.provideBillingManagerProvider.get();
            subscriptionHelper = (SubscriptionBillingManager) holder.provideSubscriptionManagerProvider.get();
            mainCoroutineDispatcher = (MainCoroutineDispatcher) holder.provideMainCoroutineDispatcherProvider.get();
            internetController = (ConnectivityRepository) holder.provideConnectivityProvider.get();
            nativeAdController = (AppRepository) holder.provideFileRepositoryProvider.get();
            ComponentRegistry registry = (ComponentRegistry) holder.provideActivityRegistryProvider.get();
            interstitialNewController = (InterstitialAdManager) holder.providePartialResultReporterProvider.get();
            mediaPlayerController = (BackgroundWorkerFactory) holder.provideHookRegistryProvider.get();
            googleMobileAdsConsentManager = (AppConfig) holder.provideAppMessagingProvider.get();
            helper2 = (Helper) holder.provideHelperProvider.get();
        }
    }
}
