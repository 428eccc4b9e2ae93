package com.torteren.junk.cleaner.appszone.presentation.activity;

import D1.m_2;

import analytics.EventTracker;

import android.content.Intent;
import android.os.Bundle;

import base.AdLoader;
import base.BaseActivity;

import billing.BillingManager;

import callbacks.ActivityClickListener;
import callbacks.ContextAvailableListener;
import callbacks.CoolingAnimationTask;
import callbacks.TemperatureMonitorActivityInjector;

import com.torteren.junk.cleaner.appszone.presentation.activity.battery_screen.BatteryDrainingAppsActivity;

import config.RemoteConfig;

import consent.ConsentManager;

import core.AppExtensions;
import core.AppPreferences;
import core.AppSettings;
import core.NotificationScheduler;

import databinding.ActivityTemperatureMonitorBinding;

import di.ActivityComponentImpl;

import java.util.ArrayList;
import java.util.List;

import l9.l0_2;
import l9.x_2;
import l9.y_2;

import observers.ActivityEventCallback;

import services.InterstitialAdManager;

import utils.AppUtils;

/**
 * Activity responsible for controlling the temperature cooling process in the app.
 * It shows a cooling animation and updates UI elements to indicate progress.
 * Also handles lifecycle events and coroutine-based animations.
 */
public final class TemperatureMonitorActivity extends BaseActivity {

    /**
     * Used both as the "never set" fallback for PHONE_COOL_TIME and as the start frame of the
     * animation.
     */
    public static final int DEFAULT_INDEX = 0;
    public x_2 coroutineScope;
    public l0_2 animationJob;
    public ActivityTemperatureMonitorBinding binding;
    public boolean isRefreshPending;
    public boolean boostCompleted;
    public boolean injected = false;

    /**
     * Registers the listener that runs once a context is available.
     */
    public TemperatureMonitorActivity() {
        // Registered in the constructor so the listener is in place before onCreate runs.
        x(new ContextAvailableListener(this, 14));
    }

    @Override
    public final void handleBackPress() {
        // No implementation required
    }

    @Override
    public final void inject() {
        // The guard makes injection run once per instance. Later calls leave every field as it is.
        if (!injected) {
            injected = true;
            ActivityComponentImpl component = (ActivityComponentImpl) (TemperatureMonitorActivityInjector) this.f();

            // Dependency injection block.
            this.prefs = (AppPreferences) component.singletonComponent.prefsProvider.get();
            this.appSettings = (AppSettings) component.singletonComponent.appSettingsProvider.get();
            this.eventTracker = (EventTracker) component.singletonComponent.eventTrackerProvider.get();
            this.remoteConfig = (RemoteConfig) component.singletonComponent.remoteConfigProvider.get();
            this.billingManager = (BillingManager) component.singletonComponent.billingManagerProvider.get();
            this.adLoader = (AdLoader) component.singletonComponent.adLoaderProvider.get();
            this.interstitialAdManager = (InterstitialAdManager) component.singletonComponent.interstitialAdManagerProvider.get();
            this.notificationScheduler = (NotificationScheduler) component.singletonComponent.notificationSchedulerProvider.get();
            this.consentManager = (ConsentManager) component.singletonComponent.consentManagerProvider.get();

            // getBinding() depends on this assignment and throws until it has run.
            binding = (ActivityTemperatureMonitorBinding) component.temperatureMonitorBindingProvider.get();
            this.coroutineScope = (x_2) component.singletonComponent.coroutineScopeProvider.get();
            b9.i_2.e("prefs", (AppPreferences) component.singletonComponent.prefsProvider.get());
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getBinding().root);

        AppExtensions.setStatusBarColor(getActivity(), AppUtils.resolveColor(getActivity(), 2131100484, 2131100484));

        AppExtensions.appEvents.d(this, new m_2(8, new ActivityEventCallback(this, 9)));

        getBinding().backButton.setOnClickListener(new ActivityClickListener(this, 2));
    }

    @Override
    public final void onDestroy() {
        // The loading dialog is dismissed before super in onDestroy, onPause and onStop, so it
        // never outlives the visible screen.
        getLoadingDialog().dismiss();
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        getLoadingDialog().dismiss();
        super.onPause();

        // Stops the cooling task while the screen is hidden. onResume always starts a new one.
        if (animationJob != null) {
            animationJob.d(null);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        String optType = getIntent().getStringExtra("type");

        // Redirects to TaskAlreadyDoneActivity while the time since PHONE_COOL_TIME is below
        // PHONE_BOOST_DELAY. A missing PHONE_COOL_TIME reads as 0 and a missing delay reads as 0L.
        // Once boostCompleted is true in this instance, the redirect is skipped.
        if (AppUtils.elapsedSince(getPrefs().sharedPreferences.getLong("PHONE_COOL_TIME", DEFAULT_INDEX)) < getPrefs().sharedPreferences.getLong("PHONE_BOOST_DELAY", 0L) && !boostCompleted) {

            Intent intent = new Intent(getActivity(), TaskAlreadyDoneActivity.class);
            intent.putExtra("type", getString(2132017873));

            // If startActivity throws, the exception is dropped and this activity stays open,
            // because finish() is never reached.
            try {
                startActivity(intent);
                applyExitTransition();
                finish();
            }catch (Exception ignored) {}

        } else {

            // Any type extra other than "optimize", including a missing one, goes to
            // BatteryDrainingAppsActivity with process "cool".
            if (!b9.i_2.a(optType, "optimize")) {

                List mainItems = new ArrayList();
                List systemItems = new ArrayList();
                List combined = BatteryDrainingAppsActivity.drainingApps;

                List sortedApps = new ArrayList<>();

                try {
                    startActivity(
                            new Intent(this, BatteryDrainingAppsActivity.class)
                                    .putExtra("process", "cool")
                    );
                    applyExitTransition();
                    finish();
                }catch (Exception ignored) {}

            } else {
                AppExtensions.show(getBinding().firstLayout);
                AppExtensions.show(getBinding().rangeSeekbar);
                getBinding().statusText.setText(getString(2132017768));
                // Each time the optimize branch runs, the seekbar is reset to 15.
                getBinding().rangeSeekbar.setCurrentValue(15);

                i9.i_2.p(getActivity(), "temp_second_anim");

                ActivityTemperatureMonitorBinding screenBinding = getBinding();

                // Cancelling the old job first keeps a second cooling task from driving the same
                // binding.
                if (animationJob != null) {
                    animationJob.d(null);
                }

                ActivityTemperatureMonitorBinding binding = screenBinding;
                // The animation is cancelled and rewound to frame 0, so every resume plays it from
                // the start.
                binding.animationView.cancelAnimation();
                binding.animationView.setAnimation(2131951667);
                binding.animationView.setProgress(DEFAULT_INDEX);
                binding.animationView.playAnimation();

                x_2 coroutine = coroutineScope;
                // coroutineScope is only set by inject(). Without it this branch throws.
                if (coroutine == null) {
                    b9.i_2.h("coroutineScope");
                    throw null;
                }

                // The job is kept so that onPause and the next onResume can cancel it.
                animationJob = y_2.n(
                        coroutine,
                        null,
                        DEFAULT_INDEX,
                        new CoolingAnimationTask(this, screenBinding, null),
                        3
                );
            }
        }
    }

    @Override
    public final void onStop() {
        getLoadingDialog().dismiss();
        super.onStop();
    }

    /**
     * Never returns null. It throws when inject() has not set the binding.
     */
    public final ActivityTemperatureMonitorBinding getBinding() {
        ActivityTemperatureMonitorBinding local = this.binding;
        if (local != null) {
            return local;
        }
        b9.i_2.h("binding");
        throw null;
    }

}
