/*
 * Runs the battery scan screen in two phases, chosen on each resume by the "type" extra. When the
 * seconds since BATTERY_OPTIMIZED_TIME are fewer than BATTERY_DELAY, it opens
 * TaskAlreadyDoneActivity and finishes instead. With no type, an empty type or "battery", it
 * clears scannedApps, plays battery_before, launches FirstAnimRoutine into animationJob and drives
 * an 11-second value animation. Any other type plays the battery animation and launches
 * BatteryScanRoutine into progressJob. onPause clears isActive and cancels progressJob, and the
 * loading dialog is dismissed on pause, stop and destroy.
 */
package com.torteren.junk.cleaner.appszone.ui.activity;

import aa.AppSelection;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.lifecycle.e0_2;

import cg.AnalyticsEvents;

import com.airbnb.lottie.LottieAnimationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.torteren.junk.cleaner.appszone.MyBaseApp;
import com.torteren.junk.cleaner.appszone.R;

import eg.CoroutineJob;
import eg.JobHandle;
import eg.WorkScope;

import fe.BaseActivity;
import fe.BatteryScanRoutine;
import fe.FirstAnimRoutine;

import gb.KotlinChecks;

import java.util.ArrayList;
import java.util.List;

import l3.ObserverWrapper;

import vf.CoroutineBuilders;

import x0.CallbackLambda;

import xe.ActivityUtils;
import xe.StatusHelper;

import td.BatteryScanningBinding;

public final class BatteryScanningActivity extends BaseActivity {
    /**
     * The static lists belong to the class rather than an instance, so they are shared by all code
     * that reads them and outlive each activity.
     */
    public static List pendingItems;
    public static final AppSelection lock = new AppSelection();
    /**
     * onCreate and the first-phase resume replace this with a new empty list rather than clearing
     * it, so anyone still holding the old reference keeps the old contents.
     */
    public static List scannedApps = new ArrayList();
    public static List selectedItems = new ArrayList();
    public BatteryScanningBinding binding;
    public WorkScope coroutineScope;
    public CoroutineJob progressJob;
    public CoroutineJob animationJob;
    public StatusHelper statusHelper;
    /**
     * Set true when either phase starts and false on pause.
     */
    public boolean isActive;
    /**
     * When true, a second-phase resume returns before touching the views or jobs, leaving whatever
     * is running alone.
     */
    public boolean isAnimating;
    public boolean isScanning;
    public boolean hasScanned;

    public BatteryScanningActivity() {
        super(1);
    }

    /**
     * The override is empty, so handleBackPressed has no effect on this screen.
     */
    @Override 
    public final void handleBackPressed() {
    }

    /**
     * A null job, as before the first second-phase resume, is skipped. Only progressJob is
     * cancelled here.
     */
    public final void cancelProgressJob() {
        JobHandle jobHandle = this.progressJob;
        if (jobHandle != null) {
            jobHandle.cancel(null);
        }
    }

    /**
     * All view access in this class goes through this getter, so an unset binding ends in a throw
     * at the first use rather than as a null view later.
     */
    public final BatteryScanningBinding getBinding() {
        BatteryScanningBinding batteryScanningBinding = this.binding;
        if (batteryScanningBinding != null) {
            return batteryScanningBinding;
        }
        KotlinChecks.throwUninitialized("binding");
        throw null;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        screenName = "battery_Scaning";
        screenClass = "BatterySaverActivity";
        super.onCreate(bundle);
        setContentView(getBinding().rootView);
        e0_2 liveData = ActivityUtils.resultLiveData;
        CallbackLambda callback = new CallbackLambda(8, this);
        liveData.d(this, new ObserverWrapper(4, callback));
        // A fresh list on each creation keeps results from an earlier instance from carrying over
        // through the static field.
        scannedApps = new ArrayList();
    }

    @Override
    public final void onDestroy() {
        getLoadingDialog().dismiss();
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        getLoadingDialog().dismiss();
        super.onPause();
        this.isActive = false;
        cancelProgressJob();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reads 0 when nothing has been stored yet.
        long optimizedTime = getPrefs().preferences.getLong("BATTERY_OPTIMIZED_TIME", 0L);
        // Elapsed milliseconds are divided by 1000 with integer division and compared with
        // BATTERY_DELAY as seconds. For example, 30,500 ms elapsed gives 30, so a delay of 60
        // redirects and a delay of 30 does not. With the default delay of 0 the test holds only if
        // the clock reads earlier than the stored time.
        long millisPerSecond = 1000;
        // Skip the scan while the last optimization is still within the delay
        if (((ActivityUtils.currentTimeMillis() - optimizedTime) / millisPerSecond) < getPrefs().preferences.getLong("BATTERY_DELAY", 0L)) {
            try {
                startActivity(new Intent(getActivity(), (Class<?>) TaskAlreadyDoneActivity.class).putExtra("type", getString(R.string.battery)));
                applyExitTransition();
                finish();
                return;
            } catch (Exception unused) {
                // If the redirect cannot start, the method returns without finishing and without
                // starting either scan phase.
                return;
            }
        }
        String stringExtra = getIntent().getStringExtra("type");
        // A null or empty type, or exactly "battery", falls through to the first phase; any other
        // text selects the second phase.
        if (stringExtra != null && !stringExtra.equals("") && !stringExtra.equals("battery")) {
            if (this.isAnimating) {
                return;
            }
            getActivity();
            try {
                // An analytics instance is fetched from MyBaseApp.appContext only when none is
                // stored yet and that context is not null.
                if (com.bumptech.glide.c_2.p == null) {
                    Context context = MyBaseApp.appContext;
                    if (context != null) {
                        FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
                        KotlinChecks.checkNotNullValue("getInstance(...)", instance);
                        com.bumptech.glide.c_2.p = instance;
                    }
                }
                FirebaseAnalytics analytics = com.bumptech.glide.c_2.p;
                // A missing instance ends the try block here. Exceptions from logging are caught
                // and ignored, so the scan setup below still runs.
                if (analytics == null) {
                    KotlinChecks.throwUninitialized("firebaseAnalytics");
                    throw null;
                }
                String event = AnalyticsEvents.trim("Battery_second_anim").toString();
                analytics.a(new Bundle(), event);
            } catch (Exception unused) {
            }
            // Stops a routine left from an earlier resume before a new one is launched, so two
            // routines do not drive the same progress view.
            cancelProgressJob();
            BatteryScanningBinding binding = getBinding();
            this.isActive = true;
            // Each second-phase resume starts the progress from 0.
            getBinding().progressView.setCurrentValue(0);
            LottieAnimationView animationView = binding.animationView;
            animationView.cancelAnimation();
            animationView.setAnimation(R.raw.battery);
            // The battery animation plays at half its normal speed.
            animationView.setSpeed(0.5f);
            animationView.playAnimation();
            String string = getString(R.string.processing);
            TextView textView = binding.statusTv;
            textView.setText(string);
            WorkScope scope = this.coroutineScope;
            if (scope != null) {
                // The new job replaces progressJob, which onPause cancels. coroutineScope must be
                // assigned before resume or the else branch throws.
                this.progressJob = CoroutineBuilders.launch(scope, null, 0, new BatteryScanRoutine(binding, this, null), 3);
                return;
            } else {
                KotlinChecks.throwUninitialized("coroutineScope");
                throw null;
            }
        }
        // The first phase replaces the shared list again, on top of the replacement already made
        // in onCreate.
        scannedApps = new ArrayList();
        getActivity();
        try {
            if (com.bumptech.glide.c_2.p == null) {
                Context context = MyBaseApp.appContext;
                if (context != null) {
                    FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
                    KotlinChecks.checkNotNullValue("getInstance(...)", instance);
                    com.bumptech.glide.c_2.p = instance;
                }
            }
            FirebaseAnalytics analytics = com.bumptech.glide.c_2.p;
            if (analytics == null) {
                KotlinChecks.throwUninitialized("firebaseAnalytics");
                throw null;
            }
            String event = AnalyticsEvents.trim("Battery_first_anim").toString();
            analytics.a(new Bundle(), event);
        } catch (Exception unused) {
        }
        this.isActive = true;
        BatteryScanningBinding binding2 = getBinding();
        LottieAnimationView animationView2 = binding2.animationView;
        animationView2.cancelAnimation();
        animationView2.setAnimation(R.raw.battery_before);
        // Rewinds to frame 0, so a resumed screen replays battery_before from the start.
        animationView2.setProgress(0.0f);
        animationView2.playAnimation();
        TextView textView2 = binding2.percentageTv;
        KotlinChecks.checkNotNullValue("percentageTv", textView2);
        ActivityUtils.styleCounterText(textView2);
        getBinding().progressView.setCurrentValue(0);
        // onPause does not cancel animationJob, so this is where a FirstAnimRoutine from an
        // earlier resume is stopped before a new one starts.
        JobHandle jobHandle = this.animationJob;
        if (jobHandle != null) {
            jobHandle.cancel(null);
        }
        WorkScope scope2 = this.coroutineScope;
        if (scope2 == null) {
            KotlinChecks.throwUninitialized("coroutineScope");
            throw null;
        }
        this.animationJob = CoroutineBuilders.launch(scope2, null, 0, new FirstAnimRoutine(this, null), 3);
        // Animates from 0 to 50 over 11,000 ms and passes each value to the update listener. With
        // ValueAnimator's default accelerate-decelerate interpolator, the value is 25 at 5,500 ms.
        ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, 50.0f);
        ofFloat.setDuration(11000L);
        ofFloat.addUpdateListener(new h3.ValueUpdateListener(6, this));
        ofFloat.start();
    }

    @Override
    public final void onStop() {
        getLoadingDialog().dismiss();
        super.onStop();
    }
}
