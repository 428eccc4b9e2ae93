/*
 * Sets up the process-wide Application: it applies the stored language to the base context,
 * installs MultiDex on VMs that lack it, and then, in onCreate, pulls the notification manager,
 * app-open-ad manager and preferences from a lazily built component. It tracks the visible
 * activity and writes shared static flags (ArrayChecks.isPaused, ArrayChecks.adAllowed,
 * AppState.activityResumed) that decide whether ads may show. attachBaseContext runs before
 * onCreate, and onCreate must inject the fields before anything uses them.
 * createNotificationChannels reads notificationManager, so it only works after injection.
 */
package com.torteren.junk.cleaner.appszone.presentation.base;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.facebook.ads.AudienceNetworkActivity;
import com.google.android.gms.ads.AdActivity;
import com.torteren.junk.cleaner.appszone.R;
import com.torteren.junk.cleaner.appszone.presentation.activity.SplashActivity;

import java.io.File;
import java.util.HashSet;
import java.util.Locale;

import unnamed.AppComponent;
import unnamed.AppComponentImpl;
import unnamed.AppComponentManager;
import unnamed.AppOpenAdManager;
import unnamed.AppPreferences;
import unnamed.AppState;
import unnamed.ArrayChecks;
import unnamed.ChannelFactory;
import unnamed.ComponentProvider3;
import unnamed.ComponentSupplier;
import unnamed.Intrinsics;
import unnamed.MultiDex;
import unnamed.MyBaseAppInjector;
import unnamed.NotificationSetup;

public final class MyBaseApp extends Application implements Application.ActivityLifecycleCallbacks,
        ComponentProvider3 {

    /**
     * Application context exposed statically; it stays null until onCreate has run.
     */
    public static Context appContext;
    /** Loads the device's videos for the large-videos screen. */
    public static final unnamed.VideoLoaderListener loaderListener = new unnamed.VideoLoaderListener();
    /**
     * Guards initComponents so the injected fields are only assigned on the first call.
     */
    public boolean initialized = false;

    public boolean isForeground;
    /**
     * Set when an activity starts or resumes; set to null when any activity is destroyed.
     */
    public Activity currentActivity;
    /**
     * These four fields stay null until initComponents runs from onCreate.
     */
    public NotificationManager notificationManager;
    public AppComponent appComponent;
    public AppOpenAdManager appSettings;
    public AppPreferences languageStore;

    public boolean isReceiverRegistered = false;

    /**
     * The app component is built on the first getComponent call, not in the constructor.
     */
    public final AppComponentManager componentLazy;

    public MyBaseApp() {
        final MyBaseApp app = this;
        this.componentLazy = new AppComponentManager(new ComponentSupplier(app, 1));
    }

    @Override
    public final Object getComponent() {
        // Both getComponent and initComponents go through this holder, so they share the same
        // component instance.
        return componentLazy.getComponent();
    }


    // Applies the stored language to the base context
    @Override
    public final void attachBaseContext(Context base) {
        // A null base skips the locale step and is passed on unchanged.
        if (base != null) {
            AppPreferences languageStore = new AppPreferences(base);
            // Any failure while reading the language or building the localized context falls back
            // to the original base context.
            try {
                String lang = languageStore.getLanguage();
                Locale locale = new Locale(lang);
                Locale.setDefault(locale);
                Configuration config = base.getResources().getConfiguration();
                config.setLocale(locale);
                config.setLayoutDirection(locale);
                // createConfigurationContext returns a new context, so base must be reassigned for
                // the locale to reach resources.
                base = base.createConfigurationContext(config);

            } catch (Exception e) {
                // keep the unmodified context
            }
        }
        // super.attachBaseContext is called inside attachMultiDex, so it happens exactly once on
        // every path.
        attachMultiDex(base);
    }

    public final void attachMultiDex(Context base) {
        // The base context must be attached first; getApplicationInfo below depends on it.
        super.attachBaseContext(base);
        HashSet installedApks = MultiDex.installedApk;
        Log.i("MultiDex", "Installing application");
        // On VMs with built-in multidex support nothing is patched.
        if (MultiDex.IS_VM_MULTIDEX_CAPABLE) {
            Log.i("MultiDex", "VM has multidex support, MultiDex support library is disabled.");
            return;
        }
        try {
            ApplicationInfo applicationInfo;
            try {
                applicationInfo = getApplicationInfo();
            } catch (RuntimeException e) {
                Log.w("MultiDex",
                        "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.",
                        e);
                applicationInfo = null;
            }
            // Without ApplicationInfo there are no APK or data paths, so patching is skipped
            // rather than failed.
            if (applicationInfo == null) {
                Log.i("MultiDex",
                        "No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled.");
                return;
            }
            // Passes the installed APK path and the app's data directory to MultiDex.
            MultiDex.b(this, new File(applicationInfo.sourceDir), new File(applicationInfo.dataDir));
        } catch (Exception e) {
            Log.e("MultiDex", "MultiDex installation failure", e);
            // Any installation error is rethrown unchecked, which aborts application start-up.
            throw new RuntimeException("MultiDex installation failed (" + e.getMessage() + ").");
        }
        Log.i("MultiDex", "install done");
    }

    // Field injection, done only once
    public final void initComponents() {
        // The flag is set before injection, so a second call skips injection even if the first one
        // threw.
        if (!this.initialized) {
            this.initialized = true;
            AppComponentImpl impl = (AppComponentImpl) ((MyBaseAppInjector) this.componentLazy.getComponent());
            impl.getClass();
            // appComponent is constructed directly, not taken from the injected component.
            this.appComponent = new AppComponent(1);
            this.notificationManager = (NotificationManager) impl.notificationManagerProvider.get();
            this.appSettings = (AppOpenAdManager) impl.appOpenAdManagerProvider.get();
            this.languageStore = (AppPreferences) impl.appPreferencesProvider.get();
        }
        // super.onCreate runs on every call, including calls after the first.
        super.onCreate();
    }

    // Create Notification Channels
    public final void createNotificationChannels(MyBaseApp context) {
        int sdkInt;

// Channel - named after the app
        String name = context.getString(R.string.app_name);
        // Each of the three channels is created only on API 26 (O) or later; below that the method
        // only reads the two strings.
        sdkInt = Build.VERSION.SDK_INT;

        if (sdkInt >= Build.VERSION_CODES.O) {
            NotificationSetup.prepare();
            NotificationChannel Channel = ChannelFactory.createMainChannel(name, name);
            ChannelFactory.applyMainOptions(Channel);
            ChannelFactory.applyMainExtras(Channel);
            ChannelFactory.applyMainDisplay(Channel);
            ChannelFactory.applyMainBehavior(Channel);

            NotificationSetup.applyDefaults(Channel);
            NotificationManager notificationManager = this.notificationManager;
            // Throws if initComponents has not yet set the notification manager.
            if (notificationManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("notificationManager");
                throw null;
            }
            notificationManager.createNotificationChannel(Channel);
        }

// Channel - App Limit Notification
        String name2 = context.getString(R.string.app_limit);
        if (sdkInt >= Build.VERSION_CODES.O) {
            NotificationSetup.prepare();
            NotificationChannel Channel2 = ChannelFactory.createLimitChannel(name2, name2);
            ChannelFactory.applyLimitOptions(Channel2);
            NotificationManager notificationManager2 = this.notificationManager;
            if (notificationManager2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("notificationManager");
                throw null;
            }
            notificationManager2.createNotificationChannel(Channel2);
        }

// Channel - fixed id and name
        if (sdkInt >= Build.VERSION_CODES.O) {
            NotificationSetup.prepare();
            NotificationChannel channel3 = ChannelFactory.createFixedChannel();
            ChannelFactory.applyFixedOptions(channel3);
            NotificationManager notificationManager3 = this.notificationManager;
            if (notificationManager3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("notificationManager");
                throw null;
            }
            notificationManager3.createNotificationChannel(channel3);
        }
    }


// ......Activity Lifecycle Callbacks
    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Every callback dereferences its activity, so a null activity throws.
        activity.getClass();
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        activity.getClass();
        // Destroying any activity clears the tracked activity and re-allows ads, whichever
        // activity it was.
        ArrayChecks.isPaused = false;
        this.currentActivity = null;
        ArrayChecks.adAllowed = true;
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        activity.getClass();
        // isPaused is cleared again on the next start, resume or destroy.
        ArrayChecks.isPaused = true;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        activity.getClass();
        this.currentActivity = activity;
        ArrayChecks.isPaused = false;
        AppState.activityResumed = true;
        Log.d("tester", "onActivityResumed: true ");
        Activity current = this.currentActivity;
        // Ads are disallowed while an AdMob ad, the splash screen or an Audience Network ad is in
        // front, so an ad is never shown over another ad or over the splash.
        ArrayChecks.adAllowed = !(current instanceof AdActivity) &&
                !(current instanceof SplashActivity) &&
                !(current instanceof AudienceNetworkActivity);
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        activity.getClass();
        outState.getClass();
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        activity.getClass();
        ArrayChecks.isPaused = false;
        this.currentActivity = activity;

        // Applies the same ad rule as onActivityResumed, so the flag is already correct before
        // resume.
        ArrayChecks.adAllowed = !(activity instanceof AdActivity) &&
                !(activity instanceof SplashActivity) &&
                !(activity instanceof AudienceNetworkActivity);
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        activity.getClass();
    }

    @Override
    public final void onCreate() {
        // Injection must come first; appSettings below is null until initComponents has run.
        initComponents();
        appContext = this.getApplicationContext();
        // The app open ad manager shows its ads over the visible activity this app tracks (the
        // splash's start-up task registers the activity callbacks and creates the channels).
        this.appSettings.appClass = this;
        // It shows its ad when the app comes back to the foreground.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this.appSettings);
    }
}
