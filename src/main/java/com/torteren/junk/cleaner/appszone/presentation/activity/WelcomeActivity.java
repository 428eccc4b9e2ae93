/*
 * Shows the welcome screen and gives the start, policy, terms, settings and permission controls
 * each their own WelcomeClickListener. It also schedules a DelayedActivityTask on the main looper
 * three seconds after creation. injectDependencies sets the shared services, the AppOpsManager and
 * the view binding once, before onCreate uses the binding. Results of activities started through
 * usageAccessLauncher go to an ActivityResultHandler bound to this activity.
 */
package com.torteren.junk.cleaner.appszone.presentation.activity;

import android.app.AppOpsManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import kotlin.jvm.internal.Intrinsics;

import unnamed.ActivityComponentImpl;
import unnamed.ActivityResultHandler;
import unnamed.ActivityWelcomeBinding;
import unnamed.AppConfig;
import unnamed.AppPreferences;
import unnamed.AppRepository;
import unnamed.BaseActivity;
import unnamed.BillingManager;
import unnamed.ContextListener;
import unnamed.DelayedActivityTask;
import unnamed.InterstitialAdManager;
import unnamed.JunkNotificationHelper;
import unnamed.LiveDataObserver;
import unnamed.ScreenEventCallback;
import unnamed.ToastUtils;
import unnamed.WelcomeActivityInjector;
import unnamed.WelcomeClickListener;

public final class WelcomeActivity extends BaseActivity {

    /**
     * Registered in the constructor because AndroidX requires result launchers to be registered
     * before the activity reaches STARTED.
     */
    public final ActivityResultLauncher usageAccessLauncher;
    public AppOpsManager appOpsManager;
    /**
     * Guards injectDependencies so providers are read and the binding inflated only once per
     * instance.
     */
    public boolean injected = false;

    public ActivityWelcomeBinding binding;

    public static final int DEFAULT_FLAG = 0;

    public WelcomeActivity() {

        this.addOnContextAvailableListener(new ContextListener(this, 15));

        this.usageAccessLauncher = this.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultHandler(this, 2)
        );
    }

    @Override
    public final void initialize() {
        //No implementation required
    }

    @Override
    public final void injectDependencies() {
        if (!this.injected) {
            this.injected = true;
            ActivityComponentImpl component = (ActivityComponentImpl) ((WelcomeActivityInjector) this.getGeneratedComponent());

            this.sharedPreferences = (AppPreferences) component.singletonComponent.prefsProvider.get();
            this.productsPurchaseHelper = (BillingManager) component.singletonComponent.billingManagerProvider.get();
            this.nativeAdController = (AppRepository) component.singletonComponent.nativeAdControllerProvider.get();
            this.interstitialNewController = (InterstitialAdManager) component.singletonComponent.interstitialAdManagerProvider.get();
            this.helper = (JunkNotificationHelper) component.singletonComponent.notificationHelperProvider.get();
            this.googleMobileAdsConsentManager = (AppConfig) component.singletonComponent.consentManagerProvider.get();
            this.binding = ActivityWelcomeBinding.inflate(getLayoutInflater());
            // Obtained from the singleton component alongside the other shared services.
            this.appOpsManager = (AppOpsManager) component.singletonComponent.appOpsManagerProvider.get();
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityWelcomeBinding binding;
        // Raises an uninitialized-property exception if injectDependencies has not inflated the
        // binding before onCreate.
        if ((binding = this.binding) == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        this.setContentView(binding.root);

        ToastUtils.events.observe(this, new LiveDataObserver(9, new ScreenEventCallback(this, 2)));

        if ((binding = this.binding) == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        // Runs the task on the main thread 3000 ms after onCreate.
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedActivityTask(this, 16), 3000L);

        // The five controls get listeners with indices 0 to 4 in the order start, policy, terms,
        // settings, permission; the index picks the action.
        binding.startButton.setOnClickListener(new WelcomeClickListener(this, 0));

        binding.policyLink.setOnClickListener(new WelcomeClickListener(this, 1));

        binding.termsLink.setOnClickListener(new WelcomeClickListener(this, 2));

        binding.settingsButton.setOnClickListener(new WelcomeClickListener(this, 3));

        binding.permissionButton.setOnClickListener(new WelcomeClickListener(this, 4));

    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
