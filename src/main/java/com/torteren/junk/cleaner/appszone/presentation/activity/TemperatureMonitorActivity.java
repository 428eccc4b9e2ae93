/*
 * Decides on each resume whether to redirect to the already-done screen, hand off to the battery
 * draining apps screen with a "cool" process, or play the cooling animation in place.
 * injectDependencies fills in the shared services, the view binding and the coroutine scope once.
 * onCreate then needs that binding for the content view, the back button and the shared event
 * stream. The animation runs as a job in the injected scope and is cancelled on pause and before
 * each relaunch, so only the latest job is tracked. The interstitial manager's loading dialog is
 * dismissed on pause, stop and destroy.
 */
package com.torteren.junk.cleaner.appszone.presentation.activity;

import com.torteren.junk.cleaner.appszone.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.torteren.junk.cleaner.appszone.presentation.activity.battery_screen.BatteryDrainingAppsActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import unnamed.ActivityComponentImpl;
import unnamed.ActivityTemperatureMonitorBinding;
import unnamed.AnalyticsHolder;
import unnamed.AppConfig;
import unnamed.AppPreferences;
import unnamed.AppRepository;
import unnamed.AppUtils;
import unnamed.BackClickListener;
import unnamed.BaseActivity;
import unnamed.BillingManager;
import unnamed.ContextListener;
import unnamed.CoolingAnimationTask;
import unnamed.InterstitialAdManager;
import unnamed.JunkNotificationHelper;
import unnamed.LiveDataObserver;
import unnamed.LoadingDialog;
import unnamed.ScreenEventCallback;
import unnamed.TemperatureMonitorActivityInjector;
import unnamed.ToastUtils;

/**
 * Activity responsible for controlling the temperature cooling process in the app.
 * It shows a cooling animation and updates UI elements to indicate progress.
 * Also handles lifecycle events and coroutine-based animations.
 */
public final class TemperatureMonitorActivity extends BaseActivity {

    /**
     * Used both as the fallback stored time for PHONE_COOL_TIME and as the start progress of the
     * animation view.
     */
    public static final int DEFAULT_INDEX = 0;
    public CoroutineScope coroutineScope;
    /**
     * Null until the first launch in optimize mode; later it refers to the most recently launched
     * animation coroutine.
     */
    public Job animationJob;
    public ActivityTemperatureMonitorBinding binding;
    public boolean isRefreshPending;
    /**
     * When true, onResume skips the cooldown redirect even if the delay has not passed yet.
     */
    public boolean boostCompleted;
    /**
     * Guards injectDependencies, so providers are read and the binding is inflated only once per
     * instance.
     */
    public boolean injected = false;

    /**
     * Registers the listener that runs once a context is available.
     */
    public TemperatureMonitorActivity() {
        addOnContextAvailableListener(new ContextListener(this, 14));
    }

    @Override
    public final void initialize() {
        // No implementation required
    }

    @Override
    public final void injectDependencies() {
        if (!injected) {
            injected = true;
            ActivityComponentImpl component = (ActivityComponentImpl) (TemperatureMonitorActivityInjector) this.getGeneratedComponent();

            // Dependency injection block.
            this.sharedPreferences = (AppPreferences) component.singletonComponent.prefsProvider.get();
            this.productsPurchaseHelper = (BillingManager) component.singletonComponent.billingManagerProvider.get();
            this.nativeAdController = (AppRepository) component.singletonComponent.nativeAdControllerProvider.get();
            this.interstitialNewController = (InterstitialAdManager) component.singletonComponent.interstitialAdManagerProvider.get();
            this.helper = (JunkNotificationHelper) component.singletonComponent.notificationHelperProvider.get();
            this.googleMobileAdsConsentManager = (AppConfig) component.singletonComponent.consentManagerProvider.get();

            // getBinding throws until this line has run, so injection must come before onCreate's
            // use of the binding.
            binding = ActivityTemperatureMonitorBinding.inflate(getLayoutInflater());
            this.coroutineScope = (CoroutineScope) component.singletonComponent.coroutineScopeProvider.get();
            // The result is discarded; the call only asserts that the preferences provider gives a
            // non-null value, throwing otherwise.
            Intrinsics.checkNotNullExpressionValue((AppPreferences) component.singletonComponent.prefsProvider.get(), "prefs");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getBinding().root);

        ToastUtils.setStatusBarColor(getActivityContext(), R.color.blue);

        // The LiveData observer is tied to this activity's lifecycle, so events arrive only while
        // it is active and observation ends on destroy.
        ToastUtils.events.observe(this, new LiveDataObserver(8, new ScreenEventCallback(this, 9)));

        getBinding().backButton.setOnClickListener(new BackClickListener(this, 2));
    }

    @Override
    public final void onDestroy() {
        dismissLoadingDialog();
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        dismissLoadingDialog();
        super.onPause();

        if (animationJob != null) {
            // Stops the animation coroutine when the screen leaves the foreground; onResume
            // launches a fresh one if it shows the animation again.
            animationJob.cancel((CancellationException) null);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Only the value "optimize" runs the animation here; any other value, including a missing
        // extra (null), goes to the app list.
        String optType = getIntent().getStringExtra("type");

        // Cooldown check: elapsedSince of the stored cool time is compared with the stored delay,
        // both defaulting to 0. A delay of 600 with an elapsed value of 200 redirects, 700 does
        // not. With the default delay of 0, it redirects only on a negative elapsed value.
        if (AppUtils.INSTANCE.elapsedSince(getSharedPreferences().sharedPreferences.getLong("PHONE_COOL_TIME", DEFAULT_INDEX)) < getSharedPreferences().sharedPreferences.getLong("PHONE_BOOST_DELAY", 0L) && !boostCompleted) {

            Intent intent = new Intent(getActivityContext(), TaskAlreadyDoneActivity.class);
            // Passes the localized screen title as "type" so the done screen can name the task.
            intent.putExtra("type", getString(R.string.temperature_monitor));

            // If starting fails, the exception is swallowed and finish is skipped, so this
            // activity stays open.
            try {
                startActivity(intent);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                finish();
            }catch (Exception ignored) {}

        } else {

            if (!Intrinsics.areEqual(optType, "optimize")) {

                List mainItems = new ArrayList();
                List systemItems = new ArrayList();
                List combined = BatteryDrainingAppsActivity.Companion.getRunningApps();

                List sortedApps = new ArrayList<>();

                try {
                    // The "cool" process extra tells the app list which flow it serves; finishing
                    // keeps back navigation from returning here.
                    startActivity(
                            new Intent(this, BatteryDrainingAppsActivity.class)
                                    .putExtra("process", "cool")
                    );
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    finish();
                }catch (Exception ignored) {}

            } else {
                getBinding().firstLayout.setVisibility(View.VISIBLE);
                getBinding().rangeSeekbar.setVisibility(View.VISIBLE);
                getBinding().statusText.setText(getString(R.string.processing));
                // The seekbar starts at 15 while the animation task runs.
                getBinding().rangeSeekbar.setCurrentValue(15);

                AnalyticsHolder.logEvent(getActivityContext(), "temp_second_anim");

                ActivityTemperatureMonitorBinding screenBinding = getBinding();

                // Cancels any earlier job so two coroutines never drive the same binding at once.
                if (animationJob != null) {
                    animationJob.cancel((CancellationException) null);
                }

                ActivityTemperatureMonitorBinding binding = screenBinding;
                // Cancelling, reloading and resetting progress to 0 makes each resume replay the
                // animation from its start.
                binding.animationView.cancelAnimation();
                binding.animationView.setAnimation(R.raw.temperature);
                binding.animationView.setProgress(DEFAULT_INDEX);
                binding.animationView.playAnimation();

                CoroutineScope coroutine = coroutineScope;
                // Null only if injection has not run, which raises an uninitialized-property
                // exception.
                if (coroutine == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("coroutineScope");
                    throw null;
                }

                // Starts at once in the injected scope; the returned job is kept so onPause and
                // the next resume can cancel it.
                animationJob = BuildersKt.launch(
                        coroutine,
                        EmptyCoroutineContext.INSTANCE,
                        CoroutineStart.DEFAULT,
                        new CoolingAnimationTask(this, screenBinding, null)
                );
            }
        }
    }

    @Override
    public final void onStop() {
        dismissLoadingDialog();
        super.onStop();
    }

    public final ActivityTemperatureMonitorBinding getBinding() {
        ActivityTemperatureMonitorBinding local = this.binding;
        if (local != null) {
            return local;
        }
        // Raises an uninitialized-property exception naming "binding" when injection has not
        // inflated it yet.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public final void dismissLoadingDialog() {
        // The dialog belongs to the interstitial manager from the singleton component; there is
        // nothing to dismiss when none is set.
        LoadingDialog dialog = getInterstitialNewController().loadingDialog;
        if (dialog != null) {
            dialog.dismiss(this);
        }
    }

}
