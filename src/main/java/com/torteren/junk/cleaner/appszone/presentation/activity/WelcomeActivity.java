package com.torteren.junk.cleaner.appszone.presentation.activity;

import D1.m_2;

import analytics.EventTracker;

import android.app.AppOpsManager;
import android.os.Bundle;

import base.AdLoader;
import base.BaseActivity;

import billing.BillingManager;

import callbacks.ActivityCallback;
import callbacks.ActivityResultHandler;
import callbacks.ContextAvailableListener;
import callbacks.WelcomeActivityInjector;
import callbacks.WelcomeClickListener;

import config.RemoteConfig;

import consent.ConsentManager;

import core.AppExtensions;
import core.AppPreferences;
import core.AppSettings;
import core.NotificationScheduler;

import databinding.ActivityWelcomeBinding;

import di.ActivityComponentImpl;

import f.h_2;

import services.InterstitialAdManager;

import tasks.DelayedActivityTask;

/**
 * Welcome screen with start, policy, terms, settings and permission buttons, plus a result
 * launcher stored in usageAccessLauncher.
 */
public final class WelcomeActivity extends BaseActivity {

    public final h_2 usageAccessLauncher;
    public boolean injected = false;

    public ActivityWelcomeBinding binding;

    public static final int DEFAULT_FLAG = 0;

    public WelcomeActivity() {

        this.x(new ContextAvailableListener(this, 15));

        // The launcher is created once, in the constructor, before onCreate. The click listeners
        // are attached later, in onCreate.
        this.usageAccessLauncher = (h_2) this.D(
                new g.a_2(1),
                new ActivityResultHandler(this, 2)
        );
    }

    @Override
    public final void handleBackPress() {
        //No implementation required
    }

    @Override
    public final void inject() {
        // The guard makes injection run once per instance.
        if (!this.injected) {
            this.injected = true;
            ActivityComponentImpl component = (ActivityComponentImpl) ((WelcomeActivityInjector) this.f());

            this.prefs = (AppPreferences) component.singletonComponent.prefsProvider.get();
            this.appSettings = (AppSettings) component.singletonComponent.appSettingsProvider.get();
            this.eventTracker = (EventTracker) component.singletonComponent.eventTrackerProvider.get();
            this.remoteConfig = (RemoteConfig) component.singletonComponent.remoteConfigProvider.get();
            this.billingManager = (BillingManager) component.singletonComponent.billingManagerProvider.get();
            this.adLoader = (AdLoader) component.singletonComponent.adLoaderProvider.get();
            this.interstitialAdManager = (InterstitialAdManager) component.singletonComponent.interstitialAdManagerProvider.get();
            this.notificationScheduler = (NotificationScheduler) component.singletonComponent.notificationSchedulerProvider.get();
            this.consentManager = (ConsentManager) component.singletonComponent.consentManagerProvider.get();
            this.binding = (ActivityWelcomeBinding) component.welcomeBindingProvider.get();
            AppOpsManager appOpsManager = (AppOpsManager) component.singletonComponent.appOpsManagerProvider.get();
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityWelcomeBinding binding;
        // binding is only set by inject(). Without it onCreate throws before any view is shown.
        if ((binding = this.binding) == null) {
            b9.i_2.h("binding");
            throw null;
        }

        this.setContentView(binding.root);

        AppExtensions.appEvents.d(this, new m_2(9, new ActivityCallback(this, 2)));

        if ((binding = this.binding) == null) {
            b9.i_2.h("binding");
            throw null;
        }

        // DelayedActivityTask runs once on the main handler, 3000 ms (3 s) after creation. No
        // shown lifecycle method removes it.
        this.getMainHandler().postDelayed(new DelayedActivityTask(this, 16), 3000L);

        // All five buttons share one listener type and are told apart by the index 0 to 4.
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
