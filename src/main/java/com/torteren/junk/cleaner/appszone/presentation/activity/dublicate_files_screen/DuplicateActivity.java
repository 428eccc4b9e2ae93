/*
 * Builds the duplicate-cleaning hub screen. onCreate checks every required child view, shows a
 * native ad only to non-premium users who are online, and fills a two-column grid with four
 * clean-up entries kept in the shared AppUtils.recentItems list. injectDependencies fills the
 * inherited service fields and creates widgetsAdapter, which onCreate then configures, so
 * injection has to run before onCreate reaches the adapter. Back presses log an event and go
 * through the interstitial controller. The static openFindDuplicate starts FindDuplicateActivity
 * from a given DuplicateActivity and tags the launch with its source.
 */
package com.torteren.junk.cleaner.appszone.presentation.activity.dublicate_files_screen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.torteren.junk.cleaner.appszone.R;
import com.torteren.junk.cleaner.appszone.domain.models.WidgetModel;
import com.torteren.junk.cleaner.appszone.presentation.base.MyBaseApp;

import java.util.Objects;

import kotlinx.coroutines.MainCoroutineDispatcher;

import unnamed.ActivityComponentImpl;
import unnamed.AdBaseActivity;
import unnamed.AdConfig;
import unnamed.AdsKeys;
import unnamed.AnalyticsHolder;
import unnamed.AppComponentImpl;
import unnamed.AppConfig;
import unnamed.AppPreferences;
import unnamed.AppRepository;
import unnamed.AppState;
import unnamed.AppUtils;
import unnamed.BackgroundWorkerFactory;
import unnamed.BillingManager;
import unnamed.ConnectivityRepository;
import unnamed.ContextListener;
import unnamed.DependencyInjector;
import unnamed.DuplicateCallback;
import unnamed.EdgeToEdgeHelper;
import unnamed.Helper;
import unnamed.HomeFeature;
import unnamed.InsetsListener;
import unnamed.InterstitialAdManager;
import unnamed.JunkNotificationHelper;
import unnamed.LateinitChecks;
import unnamed.MultiAdapter;
import unnamed.NotificationChannels;
import unnamed.ProgressBinding2;
import unnamed.ResourceHelper;
import unnamed.StringUtils2;
import unnamed.SubscriptionBillingManager;
import unnamed.ThrowingHelper;
import unnamed.ToastUtils;
import unnamed.ViewClickDispatcher;
import unnamed.ViewFinder;
import unnamed.WidgetsAdapter;
import unnamed.WindowInsetsUtils;

public final class DuplicateActivity extends AdBaseActivity {

    /**
     * Created in onCreate only after every required view is found. firstView is the back arrow,
     * secondView the dashboard RecyclerView and thirdView the native ad container.
     */
    public ProgressBinding2 binding;

    /**
     * In the shown code this is assigned only in injectDependencies, and onCreate dereferences it,
     * so it must be set before onCreate configures the grid.
     */
    public WidgetsAdapter widgetsAdapter;
    /**
     * Lets injectDependencies do its provider lookups and create the adapter once per instance,
     * even if it is called again.
     */
    public boolean injected = false;

    public DuplicateActivity() {
        // Dependencies are injected once a context is available
        addOnContextAvailableListener(new ContextListener(this, 10));
    }

    /**
     * Sets the feature-click flag, logs "<from>_duplicate_clean_click" and opens
     * FindDuplicateActivity. For from = "home" the raw event name is "home_duplicate_clean_click"
     * before sanitizeEventName runs. A null from fails at concat, after the flag is already set.
     */
    public static final void openFindDuplicate(DuplicateActivity activity, String from) {
        ToastUtils.featureClicked = true;
        activity.getActivity();
        String eventName = from.concat("_duplicate_clean_click");
        try {
            // The shared FirebaseAnalytics instance is created lazily from the application
            // context. If that context is still null, the instance stays null and the
            // uninitialized-property error below is thrown. The catch swallows it, so a logging
            // failure does not stop the navigation after it.
            if (AnalyticsHolder.firebaseAnalytics == null) {
                Context context = MyBaseApp.appContext;
                if (context != null) {
                    AnalyticsHolder.firebaseAnalytics = FirebaseAnalytics.getInstance(context);
                }
            }
            FirebaseAnalytics firebaseAnalytics = AnalyticsHolder.firebaseAnalytics;
            if (firebaseAnalytics == null) {
                LateinitChecks.throwUninitializedProperty("firebaseAnalytics");
                throw null;
            }
            Bundle bundle = new Bundle();
            firebaseAnalytics.logEvent(StringUtils2.sanitizeEventName(eventName).toString(), bundle);
        } catch (Exception unused) {
        }
        // While AppState.navigationBlocked is set, only the flag and the event take effect and no
        // screen is opened. The "From" extra forwards the caller's source tag.
        if (!AppState.navigationBlocked) {
            Intent intent = new Intent(activity.getActivity(), FindDuplicateActivity.class);
            intent.putExtra("From", from);
            activity.startActivity(intent);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdgeHelper.enable(this);
        View view = getLayoutInflater().inflate(R.layout.activity_dublicate, null, false);
        // Id of the view being looked up, reported if it is missing
        int id = R.id.backArrow;
        // Each required view is looked up in layout order, and id is advanced before every lookup,
        // so the error at the end names exactly the view that is missing. For example, if
        // backArrow and bannerTop are found but the recycler is not, id holds dashBoardRecycler.
        // bannerTop, ly_top_ads, nativeAdTop, toolbarLayout and toolsTv are only checked for
        // presence and are not kept.
        ImageView backArrow = (ImageView) ViewFinder.findChildViewById(view, R.id.backArrow);
        if (backArrow != null) {
            id = R.id.bannerTop;
            if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.bannerTop) != null) {
                id = R.id.dashBoardRecycler;
                RecyclerView dashBoardRecycler = (RecyclerView) ViewFinder.findChildViewById(view, R.id.dashBoardRecycler);
                if (dashBoardRecycler != null) {
                    id = R.id.ly_top_ads;
                    if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.ly_top_ads) != null) {
                        id = R.id.nativeAd;
                        LinearLayout nativeAd = (LinearLayout) ViewFinder.findChildViewById(view, R.id.nativeAd);
                        if (nativeAd != null) {
                            id = R.id.nativeAdTop;
                            if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.nativeAdTop) != null) {
                                ConstraintLayout root = (ConstraintLayout) view;
                                id = R.id.toolbarLayout;
                                if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.toolbarLayout) != null) {
                                    id = R.id.toolsTv;
                                    if ((TextView) ViewFinder.findChildViewById(view, R.id.toolsTv) != null) {
                                        // Keeps the root, back arrow, recycler and ad container in
                                        // that order, which is what the later reads of firstView,
                                        // secondView and thirdView expect.
                                        binding = new ProgressBinding2(root, backArrow, dashBoardRecycler, nativeAd);
                                        setContentView(root);

                                        WindowInsetsUtils.setOnApplyWindowInsetsListener((ConstraintLayout) binding.root, new InsetsListener(11));

                                        LinearLayout nativeAdContainer = (LinearLayout) binding.thirdView;

                                        // Premium users and offline devices get the container set
                                        // to GONE, so an empty ad area takes no layout space.
                                        // Otherwise it is made visible before openNativeAd is
                                        // asked to fill it from the duplicate-screen ad keys.
                                        if (!appPreferences.isPremium() && getInternetController().isConnected()) {
                                            nativeAdContainer.setVisibility(View.VISIBLE);
                                            // Native Ad
                                            openNativeAd(0, "KEY_FOR_APP_DUPLICATE_NATIVE", AdsKeys.FACEBOOK_AD_ENABLE, AdsKeys.FAN_TO_ADMOB, AdsKeys.DUPLICATE_ADS_SPLITS, AdsKeys.KEY_FOR_APP_Duplicate_PRIORITY, nativeAdContainer, AdsKeys.KEY_FOR_APP_DUPLICATE_NATIVE, AdsKeys.KEY_FOR_APP_DUPLICATE_NATIVE_2);
                                        } else {
                                            nativeAdContainer.setVisibility(View.GONE);
                                        }
                                        getActivity();
                                        try {
                                            // Uses the same lazy analytics lookup as
                                            // openFindDuplicate to log a fixed screen-open event,
                                            // and swallows exceptions so screen setup continues.
                                            if (AnalyticsHolder.firebaseAnalytics == null) {
                                                Context context = MyBaseApp.appContext;
                                                if (context != null) {
                                                    AnalyticsHolder.firebaseAnalytics = FirebaseAnalytics.getInstance(context);
                                                }
                                            }
                                            FirebaseAnalytics firebaseAnalytics = AnalyticsHolder.firebaseAnalytics;
                                            if (firebaseAnalytics == null) {
                                                LateinitChecks.throwUninitializedProperty("firebaseAnalytics");
                                                throw null;
                                            }
                                            Bundle bundle = new Bundle();
                                            firebaseAnalytics.logEvent(StringUtils2.sanitizeEventName("duplicate_screen_onCreate").toString(), bundle);
                                        } catch (Exception unused) {
                                        }
                                        Activity activity = getActivity();
                                        AppUtils.isDarkMode(getActivity());
                                        ToastUtils.setStatusBarColor(activity, R.color.newAppBg);
                                        ((ImageView) binding.firstView).setOnClickListener(new ViewClickDispatcher(this, 12));
                                        // Click handling for the grid entries is attached to the
                                        // injected adapter before its items are set.
                                        widgetsAdapter.onItemClick = new MultiAdapter(this, 16);
                                        // Clearing first means the shared list holds exactly these
                                        // four entries each time onCreate runs, instead of growing
                                        // on every recreation. Each entry pairs an icon, a title
                                        // string and a subtitle string with a HomeFeature value.
                                        AppUtils.recentItems.clear();
                                        if (AppUtils.recentItems.isEmpty()) {
                                            AppUtils.recentItems.add(new WidgetModel(5, R.drawable.images_ic_new, Objects.requireNonNull(getString(R.string.photo_clean)), Objects.requireNonNull(getString(R.string.clean_duplicate_photo)), HomeFeature.PhotoClean));
                                            AppUtils.recentItems.add(new WidgetModel(6, R.drawable.videos_ic_new, Objects.requireNonNull(getString(R.string.video_clean)), Objects.requireNonNull(getString(R.string.clean_duplicate_video)), HomeFeature.VideoClean));
                                            AppUtils.recentItems.add(new WidgetModel(7, R.drawable.a_files_ic_new, Objects.requireNonNull(getString(R.string.audio_clean)), Objects.requireNonNull(getString(R.string.clean_duplicate_audio)), HomeFeature.DuplicateAudio));
                                            AppUtils.recentItems.add(new WidgetModel(8, R.drawable.documents_ic_new, Objects.requireNonNull(getString(R.string.document_clean)), Objects.requireNonNull(getString(R.string.clean_duplicate_document)), HomeFeature.DuplicateDocument));
                                        }
                                        RecyclerView recyclerView = (RecyclerView) binding.secondView;
                                        recyclerView.setAdapter(widgetsAdapter);
                                        // Two columns lay the four entries out as a 2x2 grid. A
                                        // null item animator turns off RecyclerView item
                                        // animations when the items are set.
                                        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                                        recyclerView.setItemAnimator(null);
                                        widgetsAdapter.setItems(AppUtils.recentItems);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null. getResourceName turns the recorded id
        // into its resource name for the message.
        ThrowingHelper.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Logs the back-press event, then hands control to the interstitial controller with a
     * DuplicateCallback. This method itself never calls finish.
     */
    @Override
    public final void handleBackPressed() {
        getActivity();
        try {
            if (AnalyticsHolder.firebaseAnalytics == null) {
                Context context = MyBaseApp.appContext;
                if (context != null) {
                    AnalyticsHolder.firebaseAnalytics = FirebaseAnalytics.getInstance(context);
                }
            }
            FirebaseAnalytics firebaseAnalytics = AnalyticsHolder.firebaseAnalytics;
            if (firebaseAnalytics == null) {
                LateinitChecks.throwUninitializedProperty("firebaseAnalytics");
                throw null;
            }
            Bundle bundle = new Bundle();
            firebaseAnalytics.logEvent(StringUtils2.sanitizeEventName("App_duplicate_backpress").toString(), bundle);
        } catch (Exception unused) {
        }
        getInterstitialNewController().showInterstitialWithFrequency(getActivity(), AdsKeys.KEY_FOR_APP_SUCCESS_INTER, "KEY_FOR_APP_DUPLICATE_BTN_INTER", new DuplicateCallback(this, 22));
    }

    /**
     * Pulls each service from the application component's providers into fields inherited from the
     * base class. The adapter is built here from the provided Context, a ResourceHelper over the
     * same context provider, and the preferences, which is why onCreate depends on this method
     * having run.
     */
    @Override
    public final void injectDependencies() {
        if (!injected) {
            injected = true;
            AppComponentImpl appComponent = ((ActivityComponentImpl) (DependencyInjector) generatedComponent()).appComponent;
            appPreferences = (AppPreferences) appComponent.appPreferencesProvider.get();
            appRepository = (AppRepository) appComponent.appRepositoryProvider.get();
            connectivityRepository = (ConnectivityRepository) appComponent.connectivityRepositoryProvider.get();
            billingManager = (BillingManager) appComponent.billingManagerProvider.get();
            subscriptionBillingManager = (SubscriptionBillingManager) appComponent.subscriptionBillingManagerProvider.get();
            mainDispatcher = (MainCoroutineDispatcher) appComponent.mainDispatcherProvider.get();
            interstitialAdManager = (InterstitialAdManager) appComponent.interstitialAdManagerProvider.get();
            notificationHelper = (JunkNotificationHelper) appComponent.notificationHelperProvider.get();
            BackgroundWorkerFactory workerFactory = (BackgroundWorkerFactory) appComponent.workerFactoryProvider.get();
            notificationChannels = (NotificationChannels) appComponent.notificationChannelsProvider.get();
            appConfig = (AppConfig) appComponent.appConfigProvider.get();
            adConfig = AdConfig.INSTANCE;
            helper = (Helper) appComponent.helperProvider.get();
            widgetsAdapter = new WidgetsAdapter((Context) appComponent.contextProvider.get(), new ResourceHelper((Context) appComponent.contextProvider.get()), (AppPreferences) appComponent.appPreferencesProvider.get());
        }
    }
}
