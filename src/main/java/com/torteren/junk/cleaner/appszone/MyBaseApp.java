/*
 * An Android Application subclass that records the application context and, on API 26 and above,
 * registers four notification channels in onCreate through the notificationManager field.
 * initialize() runs once: it sets up Firebase messaging and Crashlytics, launches an
 * InitializationTask on coroutineScope, and registers the instance for activity lifecycle
 * callbacks. Those callbacks keep currentActivity up to date and write the static flags m4_2.t and
 * m4_2.u. notificationManager must be non-null before onCreate, and coroutineScope before
 * initialize().
 */
package com.torteren.junk.cleaner.appszone;

import ac.a0_2;

import base.BaseApplication;
import base.InitializationTask;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.bumptech.glide.d_2;
import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.internal.measurement.m4_2;
import com.google.firebase.messaging.FirebaseMessaging;
import com.torteren.junk.cleaner.appszone.ads.openAd.AppOpenManager;
import com.torteren.junk.cleaner.appszone.ui.activity.SplashActivity;

import eg.v_2;

import storage.StorageUtils;

import gb.i0_2;

import j8.e_2;

import k4.c_2;

import r1.b_2;

import ra.g_2;

import vf.r_2;

public final class MyBaseApp extends BaseApplication implements Application.ActivityLifecycleCallbacks, c_2 {

    /**
     * Static so code without a Context can reach it; it is null until onCreate assigns
     * getApplicationContext().
     */
    public static Context appContext;
    /**
     * Guard flag, set once initialize() starts and never reset.
     */
    public boolean isInitialized;
    public boolean isReady;
    /**
     * Set when an activity starts or resumes and cleared when any activity is destroyed, even if
     * another activity is still showing.
     */
    public Activity currentActivity;
    public StorageUtils storageUtils;
    public NotificationManager notificationManager;
    public AppOpenManager appOpenManager;
    public prefs.BatteryPreferences batteryPreferences;
    public v_2 coroutineScope;


    @Override
    public final void attachBaseContext(Context base) {
        // The context passed to attachContext is the result of d_2.m(base), not base itself.
        Context updatedContext = d_2.m(base);

        attachContext(updatedContext);
    }


    /**
     * The three steps sit in separate try blocks, so a failure in one does not skip the others.
     * Because isInitialized is set before any step runs, a step that fails on the first call is
     * not retried later.
     */
    public final void initialize() {
        // One-time setup, guarded so repeated calls do nothing
        if (!isInitialized) {
            isInitialized = true;
            try {
                g_2.f(this);

                e_2 k = FirebaseMessaging.k;

                FirebaseMessaging messaging;
                // Gets the FirebaseMessaging instance for the app returned by g_2.c() while
                // holding the class lock.
                synchronized (FirebaseMessaging.class) {
                    messaging = FirebaseMessaging.getInstance(g_2.c());
                }
                String packageName = getPackageName();
                messaging.getClass();
                // Both topic actions use the same code 27; the first carries the package name and
                // the second the app_name string.
                a0_2 packageTopicAction = new a0_2(27, packageName);
                messaging.g.m(packageTopicAction);

                String string = getString(R.string.app_name);
                a0_2 appNameTopicAction = new a0_2(27, string);
                messaging.g.m(appNameTopicAction);

                ab.c_2 crashlytics = (ab.c_2) g_2.c().b(ab.c_2.class);
                // Turns a missing Crashlytics component into an exception, which the catch below
                // swallows, so crashlytics.a() is skipped.
                if (crashlytics == null) {
                    throw new NullPointerException("FirebaseCrashlytics component is not present.");
                }

                crashlytics.a();
            } catch (Exception unused) {
            }
            try {
                v_2 scope = this.coroutineScope;
                // If the scope is null, an exception is thrown and swallowed, so the
                // InitializationTask never launches, but lifecycle registration below still
                // happens.
                if (scope != null) {
                    r_2.r(scope, null, 0, new InitializationTask(null), 3);
                } else {
                    i0_2.y("coroutineScope");
                    throw null;
                }
            } catch (Exception unused2) {
            }
            try {
                // Until this runs, none of the lifecycle callbacks below are called.
                registerActivityLifecycleCallbacks(this);
            } catch (Exception unused3) {
            }
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // Only the destroy, pause, resume and start callbacks change state.
        i0_2.h("activity", activity);
        m4_2.t = false;
        this.currentActivity = null;
        m4_2.u = true;
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        i0_2.h("activity", activity);
        // Pausing sets t only and leaves currentActivity as it is.
        m4_2.t = true;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        i0_2.h("activity", activity);
        this.currentActivity = activity;
        m4_2.t = false;
        // u is false for AdActivity or SplashActivity and true for any other activity. For
        // example, resuming SplashActivity gives t=false and u=false.
        m4_2.u = (activity instanceof AdActivity) || (activity instanceof SplashActivity) ? false : true;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        // Checks the argument and changes no state.
        i0_2.h("activity", activity);
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        i0_2.h("activity", activity);
        i0_2.h("outState", outState);
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        i0_2.h("activity", activity);
        m4_2.t = false;
        this.currentActivity = activity;
        // Mirrors onActivityResumed, so either callback alone leaves the same state.
        m4_2.u = (activity instanceof AdActivity) || (activity instanceof SplashActivity) ? false : true;
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        // Checks the argument and changes no state.
        i0_2.h("activity", activity);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Assigned after super.onCreate(), so code running inside the superclass onCreate still
        // sees null.
        appContext = getApplicationContext();

        if (Build.VERSION.SDK_INT >= 26) {
            String string = getString(R.string.app_name);
            // The outer check already holds, so this check and the matching ones below always
            // pass.
            if (Build.VERSION.SDK_INT >= 26) {
                ac.e_2.n();
                NotificationChannel appChannel = ac.e_2.h(string, string);

                ac.e_2.p(appChannel);


                ac.e_2.w(appChannel);


                ac.e_2.y(appChannel);

                ac.e_2.A(appChannel);
                b_2.s(appChannel);

                NotificationManager notificationManager = this.notificationManager;
                // Unlike initialize(), this code has no try block, so a null notificationManager
                // makes onCreate throw.
                if (notificationManager != null) {
                    notificationManager.createNotificationChannel(appChannel);
                } else {
                    i0_2.y("notificationManager");
                    throw null;
                }
            }
            String string2 = getString(R.string.app_limit);
            if (Build.VERSION.SDK_INT >= 26) {
                ac.e_2.n();
                // This channel uses the app_limit string as both its arguments, just as the first
                // channel uses app_name twice.
                NotificationChannel limitChannel = ac.e_2.v(string2, string2);

                ac.e_2.B(limitChannel);

                NotificationManager notificationManager2 = this.notificationManager;
                if (notificationManager2 != null) {
                    notificationManager2.createNotificationChannel(limitChannel);
                } else {
                    i0_2.y("notificationManager");
                    throw null;
                }
            }
            if (Build.VERSION.SDK_INT >= 26) {
                ac.e_2.n();
                NotificationChannel otherChannel = ac.e_2.u();

                ac.e_2.C(otherChannel);

                NotificationManager notificationManager3 = this.notificationManager;
                if (notificationManager3 != null) {
                    notificationManager3.createNotificationChannel(otherChannel);
                } else {
                    i0_2.y("notificationManager");
                    throw null;
                }
            }
        }
        // This fourth channel sits outside the first block but has the same version condition, so
        // it is created together with the other three.
        if (Build.VERSION.SDK_INT >= 26) {
            ac.e_2.n();
            NotificationChannel channel = ac.e_2.d();

            ac.e_2.D(channel);

            NotificationManager notificationManager4 = this.notificationManager;
            if (notificationManager4 != null) {
                notificationManager4.createNotificationChannel(channel);
            } else {
                i0_2.y("notificationManager");
                throw null;
            }
        }
    }
}
