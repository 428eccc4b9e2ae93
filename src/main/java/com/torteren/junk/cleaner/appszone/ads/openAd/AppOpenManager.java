/*
 * Loads and shows one full-screen app-open ad. loadAd starts a request only when no fresh ad is
 * held, the device is online, the user is not ad-free, m4_2.t is false and isLoading is still
 * true, passing this manager to AppOpenLoadCallback. onStart, a lifecycle callback, calls
 * showAdIfReady, which shows the held ad on the current activity (sometimes after a loading
 * dialog) or falls back to loadAd. appClass must be assigned before loadAd or showAdIfReady run,
 * or they throw.
 */
package com.torteren.junk.cleaner.appszone.ads.openAd;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import androidx.lifecycle.g_2;
import androidx.lifecycle.v_2;
import androidx.lifecycle.w_2;

import adcallbacks.AppOpenContentCallback;
import adcallbacks.AppOpenLoadCallback;

import com.google.android.gms.internal.ads.aa_2;
import com.google.android.gms.internal.ads.ba_2;
import com.google.android.gms.internal.ads.ja_2;
import com.google.android.gms.internal.ads.od_2;
import com.google.android.gms.internal.ads.oe_2;
import com.google.android.gms.internal.ads.yq;
import com.google.android.gms.internal.measurement.m4_2;
import com.torteren.junk.cleaner.appszone.MyBaseApp;
import com.torteren.junk.cleaner.appszone.R;

import dialogs.StorageUtils;

import f.t0_2;

import gb.c1_2;
import gb.i0_2;

import java.util.Date;

import network.ProductsPurchaseHelper;

import prefs.BatteryPreferences;

import s7.q_2;

import u7.e0_2;

import x0.y_2;

public final class AppOpenManager implements v_2, g_2 {

    public final ProductsPurchaseHelper internetController;
    public final BatteryPreferences sharePreference;
    public MyBaseApp appClass;
    /**
     * appOpenAd and loadTime together decide isAdAvailable; this class reads them but never
     * assigns them.
     */
    public aa_2 appOpenAd;
    public long loadTime;
    public final Handler handler;
    public StorageUtils adHelper;
    /**
     * True means a new load may start; loadAd sets it false before requesting, and nothing in this
     * class sets it back.
     */
    public boolean isLoading;

    public AppOpenManager(
            ProductsPurchaseHelper internetController,
            BatteryPreferences sharePreference
    ) {
        i0_2.h("internetController", internetController);
        i0_2.h("sharePreference", sharePreference);
        this.internetController = internetController;
        this.sharePreference = sharePreference;
        this.isLoading = true;
        // Bound to the main looper, so the delayed showAd in showAdIfReady runs on the UI thread.
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final void a(w_2 owner) {
    }

    @Override
    public final void b(w_2 owner) {
    }

    @Override
    public final void onStart(w_2 owner) {
        MyBaseApp appClass = this.appClass;
        if (appClass != null) {
            // Cleared here because loadAd and showAdIfReady both stop early while m4_2.t is true.
            m4_2.t = false;
            try {
                // Any exception on this path is swallowed, so returning to the app never crashes
                // on an ad failure.
                if (m4_2.u && appClass.currentActivity != null) {
                    if (!sharePreference.isAdFree() && c1_2.k) {
                        showAdIfReady();
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public final void onStop(w_2 owner) {
    }

    @Override
    public final void onDestroy(w_2 owner) {
    }

    @Override
    public final void d(w_2 owner) {
    }

    public final void loadAd() {
        if (!isAdAvailable() && internetController.isInternetAvailable()) {
            if (!sharePreference.isAdFree() && !m4_2.t) {
                // Because isLoading is cleared on the next line, a second call returns here and no
                // duplicate request is sent.
                if (!isLoading) return;
                isLoading = false;
                MyBaseApp myBaseApp = this.appClass;
                if (myBaseApp == null) {
                    i0_2.y("appClass");
                    // throw null raises a NullPointerException, so loadAd cannot proceed without
                    // appClass.
                    throw null;
                }
                String string = myBaseApp.getString(R.string.open_ad_unit_id);

                t0_2 gestureHelper = new t0_2(26);
                l7.e_2 adRequest = new l7.e_2(gestureHelper);
                AppOpenLoadCallback loadCallback = new AppOpenLoadCallback(this);

                eb.g_2.t(string, "adUnitId cannot be null.");
                eb.g_2.o("#008 Must be called on the main UI thread.");
                od_2.a(myBaseApp);
                // The load runs through yq.b.execute only when both flags are true; otherwise ja_2
                // is built and its d() called directly on the calling thread.
                if (((Boolean) oe_2.d.m()).booleanValue()) {
                    if (((Boolean) q_2.d.c.a(od_2.q9)).booleanValue()) {
                        yq.b.execute(new k.g_2(myBaseApp, string, adRequest, loadCallback, 3, 0));
                        return;
                    }
                }
                new ja_2(myBaseApp, string, adRequest.a, 3, loadCallback).d();
                return;
            }
        }
    }

    // a loaded ad is only used for four hours
    public final boolean isAdAvailable() {
        // The limit is 14,400,000 ms: an ad loaded at time 0 is usable at 14,399,999 ms but not at
        // 14,400,000 ms.
        return appOpenAd != null && new Date().getTime() - loadTime < (60 * 60) * 4 * 1000;
    }

    public final void showAd(Activity activity, uf.a_2 listener) {
        aa_2 myAppOpenAd = this.appOpenAd;
        if (myAppOpenAd == null) return;
        AppOpenContentCallback fullScreenContentCallback = new AppOpenContentCallback(this, activity, listener);
        ba_2 callbackHolder = myAppOpenAd.b;
        // The content callback is attached before V2 is called, so it is in place when the ad
        // appears.
        callbackHolder.F = fullScreenContentCallback;
        try {
            myAppOpenAd.a.V2(new p8.b_2(activity), callbackHolder);
        } catch (RemoteException e) {
            // On failure the error is only logged and appOpenAd stays set.
            e0_2.l("#007 Could not call remote method.", e);
        }
    }

    public final void showAdIfReady() {
        if (!m4_2.v && isAdAvailable()) {
            // These flags block showing without starting a new load.
            if (m4_2.t || c1_2.g) return;

            MyBaseApp appClass = this.appClass;
            if (appClass == null) {
                i0_2.y("appClass");
                throw null;
            }
            Activity currentActivity = appClass.currentActivity;
            if (currentActivity == null) return;

            y_2 listener = new y_2(6, this);

            // Without c1_2.j the ad shows at once, with no dialog.
            if (!c1_2.j) {
                showAd(currentActivity, listener);
                return;
            }
            try {
                StorageUtils oldHelper = this.adHelper;
                // Any earlier dialog is dismissed first so only one is on screen.
                if (oldHelper != null) {
                    oldHelper.dismiss(currentActivity);
                }
            } catch (Exception e) {
            }
            try {
                StorageUtils newHelper = new StorageUtils(currentActivity);
                this.adHelper = newHelper;
                newHelper.show(currentActivity);
            } catch (Exception e) {
            }
            try {
                // the loading dialog stays on screen for a second before the ad
                handler.postDelayed(() -> showAd(currentActivity, listener), 1000L);
            } catch (Exception e2) {
                // If posting fails, the ad is shown immediately instead.
                showAd(currentActivity, listener);
            }
        } else {
            loadAd();
        }
    }

}
