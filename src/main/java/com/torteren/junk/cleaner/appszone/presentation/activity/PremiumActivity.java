/*
 * Shows the premium purchase screen and handles its three taps: continue starts a purchase through
 * the injected billing manager, the policy text opens PrivacyPolicyActivity, and the close icon
 * goes back. onCreate inflates and checks the layout, fills the binding that getBinding and
 * onClick read, starts the billing connection, and records whether the screen was opened from the
 * splash flow. initialize uses that flag to decide whether MainActivity is started before the
 * screen finishes. injectDependencies copies dependencies once from the app component into
 * inherited fields. Each step logs a named analytics event, and any exception while logging is
 * swallowed so the step itself still runs.
 */
package com.torteren.junk.cleaner.appszone.presentation.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.android.billingclient.api.BillingClient;
import com.google.android.material.card.MaterialCardView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.torteren.junk.cleaner.appszone.R;
import com.torteren.junk.cleaner.appszone.presentation.activity.main.MainActivity;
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
import unnamed.DialogBinding;
import unnamed.Helper;
import unnamed.InterstitialAdManager;
import unnamed.JunkNotificationHelper;
import unnamed.NotificationChannels;
import unnamed.PremiumActivityClickHandler;
import unnamed.PremiumActivityInjector;
import unnamed.RuntimeChecks;
import unnamed.StringUtils2;
import unnamed.SubscriptionBillingManager;
import unnamed.ThrowingHelper;
import unnamed.ToastUtils;
import unnamed.ViewFinder;
import unnamed.ViewTagStore;
import unnamed.WindowInsetsPadder;
import unnamed.WindowInsetsUtils;

/**
 * Implements View.OnClickListener so the activity itself can serve as the listener for its
 * buttons; onClick tells them apart only by view id.
 */
public final class PremiumActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set once in onCreate, after every required view is found; it is null before that, so read it
     * through getBinding.
     */
    public DialogBinding binding;
    /**
     * Taken from the isFromSplash intent extra in onCreate, and false when the extra is absent;
     * initialize reads it to choose whether MainActivity is started before this screen finishes.
     */
    public boolean isFromSplash;
    /**
     * Guards injectDependencies so the providers are read only on the first call.
     */
    public boolean injected = false;

    public PremiumActivity() {
        // Registered in the constructor so the listener is in place before the activity receives
        // its context.
        addOnContextAvailableListener(new ContextListener(this, 23));
    }

    /**
     * Fails fast instead of returning null: throwUninitialized is expected to throw, and the throw
     * null after it still throws if it does not.
     */
    public final DialogBinding getBinding() {
        DialogBinding dialogBinding = this.binding;
        if (dialogBinding == null) {
            RuntimeChecks.throwUninitialized("binding");
            throw null;
        }
        return dialogBinding;
    }

    @Override
    public final void initialize() {
        // When opened from the splash flow, MainActivity is started with
        // Intent.FLAG_ACTIVITY_CLEAR_TOP (67108864). That flag reuses an existing MainActivity in
        // the task and clears the activities above it, instead of stacking a new copy.
        if (this.isFromSplash) {
            startActivity(new Intent(this, (Class<?>) MainActivity.class).addFlags(67108864));
        }
        activityContext();
        Bundle bundle = new Bundle();
        // The analytics instance is created lazily in the shared AnalyticsHolder from the
        // application context. If that context is null, the holder stays null and the
        // uninitialized check throws; the empty catch swallows that, so finish still runs.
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
            firebaseAnalytics.logEvent(StringUtils2.trim("Premium_cross_btn").toString(), bundle);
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
        // The generated component is cast first to the activity injector and then to its
        // implementation, which reaches the app-wide component whose providers supply every field
        // below.
        PremiumActivityInjector premiumActivityInjector = (PremiumActivityInjector) generatedComponent();
        AppComponentImpl appComponentImpl = ((ActivityComponentImpl) premiumActivityInjector).appComponent;
        // Each provider result is cast to the declared type of a field inherited from
        // BaseActivity.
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
    public void onClick(View view) {
        // A null view is ignored rather than compared against the button ids.
        if (view == null) {
            return;
        }
        // All three target ids come from the binding, so a click before onCreate has set it fails
        // inside getBinding.
        DialogBinding dialogBinding = getBinding();
        ImageView imageView = (ImageView) dialogBinding.closeButton;
        int id = view.getId();
        int id2 = ((MaterialCardView) dialogBinding.continueButton).getId();
        TextView textView = (TextView) dialogBinding.policyText;
        // The ids are tested in the order continue, policy, close. Each matching branch ends the
        // method, so only one action runs per click, and a view that matches none of the ids does
        // nothing.
        if (id == id2) {
            Bundle bundle = new Bundle();
            activityContext();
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
                firebaseAnalytics.logEvent(StringUtils2.trim("Premium_btn_continue_click").toString(), bundle);
            } catch (Exception unused) {
            }
            try {
                // billingClient may still be null or not yet connected when the tap arrives,
                // because onCreate only starts the connection. Both cases count as not ready and
                // show a toast instead of launching the purchase flow.
                BillingClient billingClient = getProductsPurchaseHelper().billingClient;
                boolean ready;
                if (billingClient == null) {
                    ready = false;
                } else {
                    ready = billingClient.isReady();
                }
                if (ready) {
                    getProductsPurchaseHelper().launchPurchase(this);
                    return;
                }
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(this, "Billing is not ready. Please try again later.", 0).show();
                return;
            } catch (Exception unused2) {
                Toast.makeText(this, "Some error occurred. Please try again later.", 0).show();
                return;
            }
        }
        if (id == textView.getId()) {
            // The outer try swallows a failure to start PrivacyPolicyActivity, so the click then
            // does nothing visible; the event is logged before the start is attempted either way.
            try {
                activityContext();
                Bundle bundle2 = new Bundle();
                try {
                    if (AnalyticsHolder.firebaseAnalytics == null) {
                        Context context2 = MyBaseApp.appContext;
                        if (context2 != null) {
                            FirebaseAnalytics instance2 = FirebaseAnalytics.getInstance(context2);
                            instance2.getClass();
                            AnalyticsHolder.firebaseAnalytics = instance2;
                        }
                    }
                    FirebaseAnalytics firebaseAnalytics2 = AnalyticsHolder.firebaseAnalytics;
                    if (firebaseAnalytics2 == null) {
                        RuntimeChecks.throwUninitialized("firebaseAnalytics");
                        throw null;
                    }
                    firebaseAnalytics2.logEvent(StringUtils2.trim("Premium_privacy_policy_btn").toString(), bundle2);
                } catch (Exception unused3) {
                }
                startActivity(new Intent(activityContext(), (Class<?>) PrivacyPolicyActivity.class));
                return;
            } catch (Exception unused4) {
                return;
            }
        }
        if (id == imageView.getId()) {
            // handleViewClick receives the close icon before performBack runs the base-class back
            // handling.
            RuntimeChecks.handleViewClick(imageView);
            performBack();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Set before super.onCreate so the value is already in place while the base class's
        // onCreate runs.
        screenName = "PremiumActivity";
        super.onCreate(bundle);
        DependencyInjector.apply(this);
        // Inflated with no parent and attachToRoot false; the root becomes the content view only
        // after every required view has been found.
        View inflate = getLayoutInflater().inflate(R.layout.activity_premium, null, false);
        // i2 always holds the id of the view being looked up, so when a lookup fails the error at
        // the end names that exact view. animP, the three layout rows, tvShowResult and txt_msg
        // are only checked for presence and are not kept in the binding.
        int i2 = R.id.animP;
        if (((LottieAnimationView) ViewFinder.findChildViewById(inflate, R.id.animP)) != null) {
            i2 = R.id.closeBtn;
            ImageView imageView = (ImageView) ViewFinder.findChildViewById(inflate, R.id.closeBtn);
            if (imageView != null) {
                i2 = R.id.continueButton;
                MaterialCardView materialCardView = (MaterialCardView) ViewFinder.findChildViewById(inflate, R.id.continueButton);
                if (materialCardView != null) {
                    i2 = R.id.ly_features;
                    if (((LinearLayout) ViewFinder.findChildViewById(inflate, R.id.ly_features)) != null) {
                        i2 = R.id.ly_price;
                        if (((LinearLayout) ViewFinder.findChildViewById(inflate, R.id.ly_price)) != null) {
                            i2 = R.id.ly_title;
                            if (((LinearLayout) ViewFinder.findChildViewById(inflate, R.id.ly_title)) != null) {
                                i2 = R.id.premiumPolicy;
                                TextView textView = (TextView) ViewFinder.findChildViewById(inflate, R.id.premiumPolicy);
                                if (textView != null) {
                                    i2 = R.id.premiumPrice;
                                    TextView textView2 = (TextView) ViewFinder.findChildViewById(inflate, R.id.premiumPrice);
                                    if (textView2 != null) {
                                        i2 = R.id.tvShowResult;
                                        if (((TextView) ViewFinder.findChildViewById(inflate, R.id.tvShowResult)) != null) {
                                            i2 = R.id.txt_msg;
                                            if (((TextView) ViewFinder.findChildViewById(inflate, R.id.txt_msg)) != null) {
                                                // The binding keeps the root, close icon, continue
                                                // card, policy text and price text; the other views
                                                // checked above cannot be reached through it.
                                                this.binding = new DialogBinding((ConstraintLayout) inflate, imageView, materialCardView, textView, textView2);
                                                setContentView((ConstraintLayout) getBinding().root);
                                                ConstraintLayout constraintLayout = (ConstraintLayout) getBinding().root;
                                                // The insets listener goes on the root, so
                                                // system-bar insets are handled for the whole
                                                // screen.
                                                WindowInsetsPadder windowInsetsPadder = new WindowInsetsPadder(26);
                                                WeakHashMap weakHashMap = ViewTagStore.views;
                                                WindowInsetsUtils.setOnApplyWindowInsetsListener(constraintLayout, windowInsetsPadder);
                                                ToastUtils.setStatusBarColor(this, getColor(R.color.white), null);
                                                activityContext();
                                                Bundle bundle2 = new Bundle();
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
                                                    firebaseAnalytics.logEvent(StringUtils2.trim("Premium_screen_launch").toString(), bundle2);
                                                } catch (Exception unused) {
                                                }
                                                // The billing connection starts here so it has time
                                                // to become ready before a continue tap checks
                                                // billingClient.isReady.
                                                getProductsPurchaseHelper().startConnection();
                                                // A missing extra yields false, so initialize then
                                                // finishes without starting MainActivity.
                                                this.isFromSplash = getIntent().getBooleanExtra("isFromSplash", false);
                                                // The first-launch flag is marked done only while it
                                                // is still set, so repeat visits do not write it
                                                // again.
                                                if (getAppPreferences().isFirstLaunch()) {
                                                    getAppPreferences().markFirstLaunchDone();
                                                }
                                                ((ConstraintLayout) getBinding().root).postDelayed(new PremiumActivityClickHandler(this, 0), 20L);
                                                // Returning here skips the missing-view error below.
                                                // The handler posted just above runs on the UI
                                                // thread 20 ms later, after this method has
                                                // returned.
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
        // Reached only when one of the required lookups returned null; getResourceName turns i2
        // into a readable resource name for the message.
        ThrowingHelper.throwNullPointer("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
    }
}
