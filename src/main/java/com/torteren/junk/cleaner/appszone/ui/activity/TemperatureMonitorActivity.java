/*
 * Runs a two-phase temperature scan screen, choosing the phase on each onResume from the "type"
 * intent extra. If a boost ran more recently than the stored PHONE_BOOST_DELAY, it forwards to
 * TaskAlreadyDoneActivity instead. Otherwise the first phase empties the shared
 * BatteryScanningActivity.scannedApps list, plays temp_before, launches ScanCoroutine into scanJob
 * and animates values 0 to 50 over 11 seconds. The "optimize" phase starts progress at 15, plays
 * the temperature animation and launches TempScanCoroutine into tempJob. Both coroutines run on
 * coroutineScope, which must be set before onResume.
 */
package com.torteren.junk.cleaner.appszone.ui.activity;

import analytics.AnalyticsEvents;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import bindings.TemperatureBinding;

import checks.KotlinChecks;

import clicks.ClickHandler;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.c_2;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.torteren.junk.cleaner.appszone.MyBaseApp;
import com.torteren.junk.cleaner.appszone.R;

import concurrency.CoroutineBuilders;

import helpers.ActivityUtils;
import helpers.TemperatureScanner;

import java.util.ArrayList;

import jobs.AdLoader;
import jobs.Cancellable;
import jobs.LaunchedJob;

import listeners.ProgressUpdateListener;

import observers.StateObserver;

import screens.BaseActivity;
import screens.ScanCoroutine;
import screens.TempScanCoroutine;

import selection.AppSelection;

import wrappers.ObserverWrapper;

public final class TemperatureMonitorActivity extends BaseActivity {
    public static final int DEFAULT_STATE;
    public TemperatureBinding binding;
    public AdLoader coroutineScope;
    /**
     * Job of the optimize phase; it is cancelled before each relaunch and in onPause through
     * cancelTempJob.
     */
    public LaunchedJob tempJob;
    /**
     * Job of the first phase; any earlier one is cancelled before each relaunch in onResume.
     */
    public LaunchedJob scanJob;
    public boolean scanFinished;
    public TemperatureScanner temperatureScanner;

    static {
        DEFAULT_STATE = 0;
    }

    public TemperatureMonitorActivity() {
        super(8);
    }

    @Override
    public final void handleBackPress() {
    }

    public final void cancelTempJob() {
        // Does nothing when the optimize phase was never launched.
        Cancellable job = tempJob;
        if (job != null) {
            job.cancel(null);
        }
    }

    public final TemperatureBinding getBinding() {
        TemperatureBinding temperatureBinding = binding;
        if (temperatureBinding != null) {
            return temperatureBinding;
        }
        KotlinChecks.throwUninitialized("binding");
        throw null;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        screenName = "temp_monitor_Scanning_activity";
        screenClass = "PhoneCoolerActivity";
        super.onCreate(bundle);
        setContentView(getBinding().root);
        ActivityUtils.setStatusBarColor(getScreenContext(), (getScreenContext().getResources().getConfiguration().uiMode & 48) == 32 ? R.color.mainDark : R.color.blue);
        ActivityUtils.eventLiveData.d(this, new ObserverWrapper(13, new StateObserver(16, this)));
        getBinding().button.setOnClickListener(new ClickHandler(10, this));
    }

    @Override
    public final void onDestroy() {
        getCleanTask().stop();
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        // onPause stops the clean task and cancels tempJob; the next onResume starts the chosen
        // phase again.
        getCleanTask().stop();
        super.onPause();
        cancelTempJob();
    }

    @Override
    public final void onResume() {
        super.onResume();
        String stringExtra = getIntent().getStringExtra("type");
        long j = getAppPreferences().getLastBoostTime();
        long now = ActivityUtils.currentTime();
        // Elapsed time is divided by 1000 (milliseconds to seconds) before the comparison. For
        // example, a boost 45,500 ms ago gives 45, which redirects when the stored delay is 60.
        // With no stored delay the limit is 0, so only a negative elapsed time redirects.
        long j2 = 1000;
        // A boost ran within the configured delay: show the already-done screen instead
        if ((now - j) / j2 < getAppPreferences().sharedPreferences.getLong("PHONE_BOOST_DELAY", 0L)) {
            Intent intent = new Intent(getScreenContext(), TaskAlreadyDoneActivity.class).putExtra("type", getString(R.string.temperature_monitor));
            // Even if starting the already-done screen throws, the method returns, so no scan
            // phase runs on this resume.
            try {
                startActivity(intent);
                applyTransition();
                finish();
                return;
            } catch (Exception unused) {
                return;
            }
        }
        // Any type other than "optimize" runs the first phase.
        if (!KotlinChecks.areEqual(stringExtra, "optimize")) {
            new ArrayList();
            new ArrayList();
            AppSelection companion = BatteryScanningActivity.Companion;
            // The shared static list is replaced with an empty one, so this scan starts without
            // earlier entries.
            BatteryScanningActivity.scannedApps = new ArrayList();
            TemperatureBinding binding = getBinding();
            binding.processingText.setText(getString(R.string.processing));
            getScreenContext();
            try {
                if (c_2.p == null) {
                    Context appContext = MyBaseApp.appContext;
                    if (appContext != null) {
                        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(appContext);
                        KotlinChecks.checkNotNullValue("getInstance(...)", firebaseAnalytics);
                        c_2.p = firebaseAnalytics;
                    }
                }
                FirebaseAnalytics firebaseAnalytics2 = c_2.p;
                if (firebaseAnalytics2 != null) {
                    String eventName = AnalyticsEvents.normalize("temp_first_anim").toString();
                    firebaseAnalytics2.a(new Bundle(), eventName);
                } else {
                    KotlinChecks.throwUninitialized("firebaseAnalytics");
                    throw null;
                }
            } catch (Exception unused2) {
            }
            TemperatureBinding scanBinding = getBinding();
            getBinding().progressView.setCurrentValue(0);
            LottieAnimationView lottieAnimationView = scanBinding.animationView;
            lottieAnimationView.setAnimation(R.raw.temp_before);
            // Cancelling and setting progress to 0 before playing restarts the animation from its
            // beginning on every resume.
            lottieAnimationView.cancelAnimation();
            lottieAnimationView.setProgress(0.0f);
            lottieAnimationView.playAnimation();
            Cancellable job = scanJob;
            if (job != null) {
                job.cancel(null);
            }
            // A null scope calls throwUninitialized, so coroutineScope has to be assigned before
            // this point.
            AdLoader scope = coroutineScope;
            if (scope == null) {
                KotlinChecks.throwUninitialized("coroutineScope");
                throw null;
            }
            scanJob = CoroutineBuilders.launch(scope, null, 0, new ScanCoroutine(this, null), 3);
            ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, 50.0f);
            // 11 * 1000 gives 11,000 ms, so the values 0 to 50 are spread over 11 seconds, with
            // each update passed to a ProgressUpdateListener that holds scanBinding.
            ofFloat.setDuration(11 * j2);
            ofFloat.addUpdateListener(new ProgressUpdateListener(this, 1, scanBinding));
            ofFloat.start();
            return;
        }
        TemperatureBinding binding = getBinding();
        binding.processingText.setText(getString(R.string.processing));
        // The optimize phase starts progress at 15 rather than 0.
        getBinding().progressView.setCurrentValue(15);
        getScreenContext();
        try {
            if (c_2.p == null) {
                Context appContext2 = MyBaseApp.appContext;
                if (appContext2 != null) {
                    FirebaseAnalytics firebaseAnalytics3 = FirebaseAnalytics.getInstance(appContext2);
                    KotlinChecks.checkNotNullValue("getInstance(...)", firebaseAnalytics3);
                    c_2.p = firebaseAnalytics3;
                }
            }
            FirebaseAnalytics firebaseAnalytics4 = c_2.p;
            if (firebaseAnalytics4 != null) {
                String eventName = AnalyticsEvents.normalize("temp_second_anim").toString();
                firebaseAnalytics4.a(new Bundle(), eventName);
            } else {
                KotlinChecks.throwUninitialized("firebaseAnalytics");
                throw null;
            }
        } catch (Exception unused3) {
        }
        TemperatureBinding tempBinding = getBinding();
        // The earlier optimize job is cancelled before relaunch, and the new job replaces it in
        // tempJob.
        Cancellable job2 = tempJob;
        if (job2 != null) {
            job2.cancel(null);
        }
        LottieAnimationView lottieAnimationView2 = tempBinding.animationView;
        lottieAnimationView2.cancelAnimation();
        lottieAnimationView2.setAnimation(R.raw.temperature);
        lottieAnimationView2.setProgress(0.0f);
        lottieAnimationView2.playAnimation();
        AdLoader scope2 = coroutineScope;
        if (scope2 == null) {
            KotlinChecks.throwUninitialized("coroutineScope");
            throw null;
        }
        tempJob = CoroutineBuilders.launch(scope2, null, 0, new TempScanCoroutine(tempBinding, this, null), 3);
    }

    @Override
    public final void onStop() {
        // The clean task is stopped here as well as in onPause and onDestroy, each time before or
        // around the super call.
        getCleanTask().stop();
        super.onStop();
    }
}
