/*
 * Shows a policy page in a WebView with a progress bar, and is opened from the premium screen's
 * policy text. onCreate checks that both views exist, stores them in a binding, makes the progress
 * bar visible, attaches PolicyWebViewClient and loads a fixed policy URL. initialize logs a
 * back-press event and finishes. injectDependencies copies dependencies once from the app
 * component, and analytics exceptions are swallowed so they do not stop the step that logs them.
 */
package com.torteren.junk.cleaner.appszone.presentation.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.torteren.junk.cleaner.appszone.R;
import com.torteren.junk.cleaner.appszone.presentation.base.MyBaseApp;

import java.util.WeakHashMap;

import kotlinx.coroutines.MainCoroutineDispatcher;

import unnamed.ActivityComponentImpl;
import unnamed.AnalyticsHolder;
import unnamed.AppComponentImpl;
import unnamed.AppConfig;
import unnamed.AppPreferences;
import unnamed.AppRepository;
import unnamed.BackgroundWorkerFactory;
import unnamed.BaseActivity;
import unnamed.BillingManager;
import unnamed.ComponentRegistry;
import unnamed.ConnectivityRepository;
import unnamed.ContextListener;
import unnamed.DependencyInjector;
import unnamed.Helper;
import unnamed.InterstitialAdManager;
import unnamed.JunkNotificationHelper;
import unnamed.MultiViewBinding;
import unnamed.NotificationChannels;
import unnamed.PolicyWebViewClient;
import unnamed.PrivacyPolicyActivityInjector;
import unnamed.RuntimeChecks;
import unnamed.StringUtils2;
import unnamed.SubscriptionBillingManager;
import unnamed.ThrowingHelper;
import unnamed.ToastUtils;
import unnamed.ViewFinder;
import unnamed.ViewTagStore;
import unnamed.WindowInsetsPadder;
import unnamed.WindowInsetsUtils;

public final class PrivacyPolicyActivity extends BaseActivity {
    /**
     * Guards injectDependencies so its provider lookups run only on the first call.
     */
    public boolean injected = false;
    /**
     * Set in onCreate once both views are found; read it through getBinding, which fails if it is
     * still null.
     */
    public MultiViewBinding binding;

    public PrivacyPolicyActivity() {
        // Registered in the constructor so the listener is in place before the activity receives
        // its context.
        addOnContextAvailableListener(new ContextListener(this, 24));
    }

    /**
     * Fails fast instead of returning null: throwUninitialized is expected to throw, and the throw
     * null after it still throws if it does not.
     */
    public final MultiViewBinding getBinding() {
        MultiViewBinding multiViewBinding = this.binding;
        if (multiViewBinding == null) {
            RuntimeChecks.throwUninitialized("binding");
            throw null;
        }
        return multiViewBinding;
    }

    @Override
    public final void initialize() {
        activityContext();
        Bundle bundle = new Bundle();
        // The shared analytics instance is built lazily from the application context on first use.
        // If that context is null, the resulting exception is swallowed, so finish still runs.
        try {
            if (AnalyticsHolder.firebaseAnalytics == null) {
                Context context = MyBaseApp.appContext;
                if (context != null) {
                    FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
                    instance.getClass();
                    AnalyticsHolder.firebaseAnalytics = instance;
                }
            }
            FirebaseAnalytics firebaseAnalytics = AnalyticsHolder.firebaseAnalytics;
            if (firebaseAnalytics == null) {
                RuntimeChecks.throwUninitialized("firebaseAnalytics");
                throw null;
            }
            firebaseAnalytics.logEvent(StringUtils2.trim("Premium_privacy_backpress").toString(), bundle);
        } catch (Exception unused) {
        }
        // finish runs whether or not the event was logged.
        finish();
    }

    @Override
    public final void injectDependencies() {
        if (this.injected) {
            return;
        }
        this.injected = true;
        // The cast chain reaches the app-wide component, whose providers fill the inherited
        // BaseActivity fields below.
        PrivacyPolicyActivityInjector privacyPolicyActivityInjector = (PrivacyPolicyActivityInjector) generatedComponent();
        AppComponentImpl appComponentImpl = ((ActivityComponentImpl) privacyPolicyActivityInjector).appComponent;
        this.sharedPreferences = (AppPreferences) appComponentImpl.appPreferencesProvider.get();
        this.serviceHandler = (NotificationChannels) appComponentImpl.notificationChannelsProvider.get();
        this.helper = (JunkNotificationHelper) appComponentImpl.junkNotificationHelperProvider.get();
        this.productsPurchaseHelper = (BillingManager) appComponentImpl.billingManagerProvider.get();
        this.subscriptionHelper = (SubscriptionBillingManager) appComponentImpl.subscriptionBillingManagerProvider.get();
        this.mainCoroutineDispatcher = (MainCoroutineDispatcher) appComponentImpl.mainDispatcherProvider.get();
        this.internetController = (ConnectivityRepository) appComponentImpl.connectivityRepositoryProvider.get();
        this.nativeAdController = (AppRepository) appComponentImpl.appRepositoryProvider.get();
        // Resolved from the provider but not kept by this screen.
        ComponentRegistry componentRegistry = (ComponentRegistry) appComponentImpl.componentRegistryProvider.get();
        this.interstitialNewController = (InterstitialAdManager) appComponentImpl.interstitialAdManagerProvider.get();
        this.mediaPlayerController = (BackgroundWorkerFactory) appComponentImpl.backgroundWorkerFactoryProvider.get();
        this.googleMobileAdsConsentManager = (AppConfig) appComponentImpl.appConfigProvider.get();
        this.helper2 = (Helper) appComponentImpl.helperProvider.get();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        DependencyInjector.apply(this);
        View inflate = getLayoutInflater().inflate(R.layout.activity_privacy_policy, null, false);
        // i2 tracks the id being looked up, so the error at the end names whichever of the two
        // views is missing.
        int i2 = R.id.progressbar;
        ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(inflate, R.id.progressbar);
        if (progressBar != null) {
            i2 = R.id.webWhatsApp;
            WebView webView = (WebView) ViewFinder.findChildViewById(inflate, R.id.webWhatsApp);
            if (webView != null) {
                // The progress bar is stored as firstChild and the WebView as secondChild; the
                // casts further down depend on this order.
                this.binding = new MultiViewBinding((ConstraintLayout) inflate, progressBar, webView, 5);
                setContentView((ConstraintLayout) getBinding().root);
                ConstraintLayout constraintLayout = (ConstraintLayout) getBinding().root;
                WindowInsetsPadder windowInsetsPadder = new WindowInsetsPadder(27);
                WeakHashMap weakHashMap = ViewTagStore.views;
                WindowInsetsUtils.setOnApplyWindowInsetsListener(constraintLayout, windowInsetsPadder);
                activityContext();
                Bundle bundle2 = new Bundle();
                // An exception while logging the launch event is swallowed, so the page still
                // loads.
                try {
                    if (AnalyticsHolder.firebaseAnalytics == null) {
                        Context context = MyBaseApp.appContext;
                        if (context != null) {
                            FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
                            instance.getClass();
                            AnalyticsHolder.firebaseAnalytics = instance;
                        }
                    }
                    FirebaseAnalytics firebaseAnalytics = AnalyticsHolder.firebaseAnalytics;
                    if (firebaseAnalytics == null) {
                        RuntimeChecks.throwUninitialized("firebaseAnalytics");
                        throw null;
                    }
                    firebaseAnalytics.logEvent(StringUtils2.trim("Premium_privacy_launch").toString(), bundle2);
                } catch (Exception unused) {
                }
                ProgressBar progressbar = (ProgressBar) getBinding().firstChild;
                boolean z = ToastUtils.enabled;
                // 0 is View.VISIBLE; the bar is shown before the load starts.
                progressbar.setVisibility(0);
                WebView webView2 = (WebView) getBinding().secondChild;
                // The client is attached before loadUrl so that it receives the events of this
                // first load.
                webView2.setWebViewClient(new PolicyWebViewClient(this, 0));
                webView2.loadUrl("https://policy.example/home");
                ToastUtils.setStatusBarColorRes(this, R.color.blue);
                return;
            }
        }
        // Reached only when a lookup returned null; the message carries the resource name of the
        // id held in i2.
        ThrowingHelper.throwNullPointer("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
    }
}
