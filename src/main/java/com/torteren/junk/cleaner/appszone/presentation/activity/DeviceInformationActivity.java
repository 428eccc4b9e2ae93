/*
 * Activity that shows device information as tabs and carries ads around it. A context-available
 * listener added in the constructor sits beside injectDependencies, which fills the base-class
 * services, the layout binding and the tab provider once. onCreate relies on those fields: it
 * shows the binding's root view and shows or hides a native ad by premium and network state. It
 * also registers back handling and binds a ViewPager2 to a TabLayout through a mediator. A back
 * press logs an event and shows an interstitial ad.
 */
package com.torteren.junk.cleaner.appszone.presentation.activity;

import observers.FunctionObserver;

import tabconfig.TabConfigurator;

import databinding.ActivityDeviceInformationBinding;

import adcallbacks.InterstitialCallback;

import activityhelpers.ActivityClickListener;
import activityhelpers.ContextAvailableInjector;
import activityhelpers.DeviceInfoPagerAdapter;
import activityhelpers.DeviceInformationActivityComponent;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import base.AdPreferences;
import base.BaseActivity;

import analytics.AnalyticsLogger;

import java.util.List;

import core.AppPreferences;
import core.NetworkMonitor;
import core.SoundPlayer;
import core.UiUtils;

import dialogs.DialogManager;

import di.ActivityComponentImpl;
import di.SingletonComponentImpl;

import tabs.DeviceInfoTabProvider;

import adconfig.AdSettings;

import ads.InterstitialManager;

import billing.BillingHelper;

import consent.ConsentHelper;

import handlers.ActivityEventHandler;

import mediator.TabPagerMediator;

import nullchecks.NullChecks;

import remoteconfig.RemoteConfigHelper;

import tracking.EventTracker;

public final class DeviceInformationActivity extends BaseActivity {
    public static final int INITIAL_STATE = 0;
    /**
     * Supplies the tab list that becomes the pager's pages, in the same order.
     */
    public DeviceInfoTabProvider listProvider;

    /**
     * Ensures the component lookups run only once even if injectDependencies is called again.
     */
    public boolean injected = false;
    public ActivityDeviceInformationBinding binding;

    public DeviceInformationActivity() {
        // onCreate reads binding right after super.onCreate, so injection has to be done by then.
        addOnContextAvailableListener(new ContextAvailableInjector(this, 2));
    }


    @Override
    public final void handleBackPress() {
        // Runs the exit handling first, then logs the event, then asks for the interstitial with
        // its callback.
        UiUtils.handleScreenExit(getActivity(), isTaskRoot(), 0);
        AnalyticsLogger.logEvent(getActivity(), "Device_info_backpress");
        getAdLoader().showInterstitial(getActivity(), AdSettings.deviceInfoInterstitial, "KEY_FOR_DEVICE_INFO_INTER", new InterstitialCallback(this, 1));
    }

    @Override
    public final void injectDependencies() {
        if (!injected) {
            injected = true;
            // The generated component is cast to the concrete implementation to reach its
            // providers and the shared singleton component.
            ActivityComponentImpl activityComponent = (ActivityComponentImpl) (DeviceInformationActivityComponent) generatedComponent();
            SingletonComponentImpl singletonComponent = activityComponent.singletonComponent;
            appPreferences = (AppPreferences) singletonComponent.appPreferencesProvider.get();
            networkMonitor = (NetworkMonitor) singletonComponent.networkMonitorProvider.get();
            interstitialManager = (InterstitialManager) singletonComponent.interstitialManagerProvider.get();
            billingHelper = (BillingHelper) singletonComponent.billingHelperProvider.get();
            consentHelper = (ConsentHelper) singletonComponent.consentHelperProvider.get();
            adPreferences = (AdPreferences) singletonComponent.adPreferencesProvider.get();
            remoteConfigHelper = (RemoteConfigHelper) singletonComponent.remoteConfigHelperProvider.get();
            soundPlayer = (SoundPlayer) singletonComponent.soundPlayerProvider.get();
            dialogManager = (DialogManager) singletonComponent.dialogManagerProvider.get();
            // The binding comes from the activity component, so it is ready before setContentView
            // in onCreate.
            binding = (ActivityDeviceInformationBinding) activityComponent.deviceInformationBindingProvider.get();
            EventTracker eventTracker = (EventTracker) singletonComponent.eventTrackerProvider.get();
            listProvider = (DeviceInfoTabProvider) singletonComponent.tabListProvider.get();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(binding.root);
        AnalyticsLogger.logEvent(getActivity(), "Device_info_launch");
        String title = getString(2132017396);
        boolean initialized = UiUtils.initialized;
        NullChecks.checkParameter("<set-?>", title);

        LinearLayout nativeAdLayout = binding.nativeAd;
        NullChecks.checkExpression("nativeAd", nativeAdLayout);
        // The bottom container is used when the bottom-ad flag is set, and the top one otherwise.
        LinearLayout adLayout = AdSettings.showBottomNativeAd ? binding.bottomNativeAd : nativeAdLayout;
        // The ad loads only for non-premium users with a connection; otherwise the chosen
        // container is hidden.
        if (!getPremiumChecker().isPremium() && getNetworkChecker().isConnected()) {
            adLayout.setVisibility(View.VISIBLE);
            loadNativeAd("LANGUAGE_NATIVE_ID", AdSettings.nativeAdUnitId, AdSettings.nativeAdBackupUnitId, AdSettings.nativeAdStyle, AdSettings.nativeAdEnabled, adLayout);
        } else {
            adLayout.setVisibility(View.GONE);
        }

        ActivityEventHandler handleAppBackPress = new ActivityEventHandler(this, 2);
        // The observer is bound to this activity's lifecycle and forwards events to the back-press
        // handler.
        UiUtils.uiEvent.d(this, new FunctionObserver(2, handleAppBackPress));
        // The back button goes through ActivityClickListener with case 0.
        binding.backButton.setOnClickListener(new ActivityClickListener(this, 0));

        TabLayout tabLayout = (TabLayout) findViewById(2131362906);
        ViewPager2 viewPager = (ViewPager2) findViewById(2131363117);
        List tabList = listProvider.getTabs();
        // The adapter gets the provider's tabs, so page index i is tab i.
        viewPager.setAdapter(new DeviceInfoPagerAdapter(this, tabList));

        TabConfigurator tabConfigurator = new TabConfigurator(this, 28);
        // The mediator is attached after the adapter is set, so it links the tabs to the pages
        // that already exist.
        new TabPagerMediator(tabLayout, viewPager, tabConfigurator).attach();
    }
}
