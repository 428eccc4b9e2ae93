/*
 * Hosts the speed test screens in a navigation graph whose only top-level destination is
 * speedStartFragment, with the toolbar as the action bar. initialize chooses between an exit
 * confirmation dialog and leaving the screen. Leaving goes either through a frequency-limited
 * interstitial or straight to the main tab. That choice rests on three static fields shared by all
 * instances: currentFragment, fromShortcut and adShown. onCreate shows a native ad only to
 * non-premium users who are online. onStop resets currentFragment.
 */
package com.torteren.junk.cleaner.appszone.presentation.activity.speed_test;

import com.torteren.junk.cleaner.appszone.R;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import unnamed.ActivityComponentImpl;
import unnamed.AdUnitIds;
import unnamed.AnalyticsHolder;
import unnamed.AppPreferences;
import unnamed.AppRepository;
import unnamed.AppConfig;
import unnamed.BaseActivity;
import unnamed.BillingManager;
import unnamed.ContextListener;
import unnamed.ExitDialogClickListener;
import unnamed.InterstitialAdManager;
import unnamed.JunkNotificationHelper;
import unnamed.LiveDataObserver;
import unnamed.NavigateUpFallback;
import unnamed.ScreenEventCallback;
import unnamed.SpeedTestActivityInjector;
import unnamed.SpeedTestDestinationListener;
import unnamed.SpeedTestScreen;
import unnamed.ToastUtils;
import unnamed.ActivitySpeedTestBinding;

public final class SpeedTestActivity extends BaseActivity {

    /**
     * When true, leaving from the first screen skips the interstitial and opens the main tab
     * directly.
     */
    public static boolean adShown;

    public ActivitySpeedTestBinding binding;
    public boolean injected = false;
    /**
     * When true, initialize never shows the exit dialog and never shows the interstitial.
     */
    public static boolean fromShortcut;
    /**
     * Static and replaced each time initialize builds a new exit dialog.
     */
    public static Dialog exitDialog = null;
    public NavController navController;
    public AppBarConfiguration appBarConfiguration;

    /**
     * Static, so the value survives across instances; anything other than the first screen makes
     * initialize ask before exiting.
     */
    public static SpeedTestScreen currentFragment = SpeedTestScreen.SPEED_TEST_FIRST_FRAGMENT;


    public SpeedTestActivity() {
        addOnContextAvailableListener(new ContextListener(this, 27));
    }

    // Navigates up in the navigation graph (rebuilding the task stack when the screen was opened
    // from a deep link), then through the configuration's fallback.
    @Override
    public final boolean onSupportNavigateUp() {
        NavController navController = this.navController;
        if (navController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mNavController");
            throw null;
        }

        AppBarConfiguration appBarConfiguration = this.appBarConfiguration;
        if (appBarConfiguration == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appBarConfiguration");
            throw null;
        }

        // The result of super decides the return value when navigation did not handle the step.
        return NavigationUI.navigateUp(navController, appBarConfiguration) || super.onSupportNavigateUp();
    }


    @Override
    public final void initialize() {
        // The dialog appears only when a screen past the first is current and the activity was not
        // opened from a shortcut.
        if (currentFragment != SpeedTestScreen.SPEED_TEST_FIRST_FRAGMENT && !fromShortcut) {

            AnalyticsHolder.logEvent(getActivityContext(), "T_Speed_test_backpress");
            Activity activity = getActivityContext();
            String title = getString(R.string.speed_test_is_running_are_you_sure_you_want_exit);

            Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
            String positiveText = getString(R.string.continue_btn);

            Intrinsics.checkNotNullExpressionValue(positiveText, "getString(...)");
            String negativeText = getString(R.string.dismiss);
            String negText = negativeText;

            // Any failure while building or showing the dialog is swallowed; then nothing is shown
            // and the activity stays as it is.
            try {
                exitDialog = new Dialog(activity);
                Dialog dialog = exitDialog;
                dialog.setCancelable(true);
                dialog.setContentView(R.layout.process_exit_dialog);

                try {
                    Window window = dialog.getWindow();
                    if (window != null) {
                        // -1 is MATCH_PARENT for the width and -2 is WRAP_CONTENT for the height,
                        // so the dialog spans the screen width.
                        window.setLayout(-1, -2);
                    }
                } catch (Exception ignored) {
                }

                View foundView = dialog.findViewById(R.id.titleTv);
                // A missing view makes this check throw, which the outer catch absorbs, so no
                // dialog is shown.
                Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(...)");
                TextView titleView = (TextView) foundView;
                foundView = dialog.findViewById(R.id.okBtnTv);
                Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(...)");
                TextView positiveView = (TextView) foundView;
                foundView = dialog.findViewById(R.id.laterBtn);
                Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(...)");
                TextView negativeView = (TextView) foundView;
                titleView.setText(title);
                positiveView.setText(positiveText);
                if (negText != null) {
                    negativeView.setText(negText);
                }

                // Index 0 handles the positive button and index 1 the negative one; both get the
                // dialog so they can close it.
                positiveView.setOnClickListener(new ExitDialogClickListener(this, dialog, 0));
                negativeView.setOnClickListener(new ExitDialogClickListener(this, dialog, 1));
                // Showing only on a live activity avoids the window errors a finishing or
                // destroyed activity raises, and avoids stacking a second show.
                if (!this.isFinishing() && !this.isDestroyed() && !dialog.isShowing()) {
                    dialog.show();
                }
            } catch (Exception ignored) {
            }

        } else {
            AnalyticsHolder.logEvent(getActivityContext(), "T_Speed_test_result_backpress");

            if (!adShown && fromShortcut == false) {
                // The interstitial is limited by the stored frequency key; ExitDialogClickListener
                // index 2 with no dialog runs after the ad flow.
                getInterstitialNewController().showInterstitialWithFrequency(getActivityContext(), AdUnitIds.speedTestInterstitial, "KEY_FOR_SPEED_TEST_BTN_INTER", new ExitDialogClickListener(this, null, 2));
            } else {
                // Opens the main tab at index 1, passing whether this activity is the task root,
                // then finishes.
                ToastUtils.openMainTab(this.getActivityContext(), this.isTaskRoot(), 1);
                this.finish();
            }

        }
    }

    @Override
    public final void injectDependencies() {
        // Guards injectDependencies so providers are read and the binding inflated only once per
        // instance.
        if (!this.injected) {
            this.injected = true;
            ActivityComponentImpl component = (ActivityComponentImpl) ((SpeedTestActivityInjector) this.getGeneratedComponent());

            this.sharedPreferences = (AppPreferences) component.singletonComponent.prefsProvider.get();
            this.productsPurchaseHelper = (BillingManager) component.singletonComponent.billingManagerProvider.get();
            this.nativeAdController = (AppRepository) component.singletonComponent.nativeAdControllerProvider.get();
            this.interstitialNewController = (InterstitialAdManager) component.singletonComponent.interstitialAdManagerProvider.get();
            this.helper = (JunkNotificationHelper) component.singletonComponent.notificationHelperProvider.get();
            this.googleMobileAdsConsentManager = (AppConfig) component.singletonComponent.consentManagerProvider.get();
            this.binding = ActivitySpeedTestBinding.inflate(getLayoutInflater());
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ActivitySpeedTestBinding binding;
        super.onCreate(savedInstanceState);

        // Raises an uninitialized-property exception when injection has not inflated the binding
        // before onCreate.
        if ((binding = this.binding) == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        setContentView(binding.root);
        // Logged on every creation, including recreation after a configuration change.
        AnalyticsHolder.logEvent(getActivityContext(), "T_Speed_test_launch");
        ToastUtils.setStatusBarColor(this.getActivityContext(), R.color.blue);

        if ((binding = this.binding) == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        // binding.toolbar is installed as the action bar, so the theme must not supply one.
        setSupportActionBar(binding.toolbar);

        ToastUtils.events.observe(this, new LiveDataObserver(15, new ScreenEventCallback(this, 15)));

        if ((binding = this.binding) == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        boolean isPremium = this.getSharedPreferences().isPremiumUser();

        // The ad slot is shown (0, VISIBLE) only for non-premium users who are online. Otherwise
        // it is GONE (8) and no ad is loaded.
        if (!isPremium && getInternetController().isConnected()) {
            binding.adContainer.setVisibility(0);

            // Passes the screen's native ad unit ids and the "speed_test_native" key, renders into
            // adContainer, and ignores the callback's result.
            getNativeAdController().showAd(
                    0,
                    AdUnitIds.speedTestNativeFallback,
                    "speed_test_native",
                    AdUnitIds.speedTestNativeSecondary,
                    getActivityContext(),
                    AdUnitIds.speedTestNativePrimary,
                    binding.adContainer,
                    false,
                    AdUnitIds.speedTestNativeTertiary,
                    ad -> null
            );
        } else {
            binding.adContainer.setVisibility(8);
        }

        // The nav controller of the nav host view; without one onCreate throws.
        this.navController = Navigation.findNavController(this, R.id.nav_host_fragment_content_main);
        // speedStartFragment is the only top-level destination, so it shows no up arrow while
        // every other destination does.
        Set topLevelDestinations = Collections.singleton(R.id.speedStartFragment);
        Intrinsics.checkNotNullExpressionValue(topLevelDestinations, "singleton(...)");
        HashSet topLevelIds = new HashSet();
        topLevelIds.addAll((Collection) topLevelDestinations);
        // When NavigationUI cannot navigate up, AppBarConfiguration calls this fallback listener.
        NavigateUpFallback fallback = new NavigateUpFallback();
        AppBarConfiguration configuration = new AppBarConfiguration.Builder(topLevelIds).setFallbackOnNavigateUpListener(fallback).build();
        this.appBarConfiguration = configuration;
        NavController controllerForToolbar = this.navController;
        if (controllerForToolbar != null) {
            // Ties the action bar title and up arrow to the current destination using the
            // configuration built above.
            NavigationUI.setupActionBarWithNavController(this, controllerForToolbar, configuration);
            NavController controllerForDestinations = this.navController;
            if (controllerForDestinations != null) {
                // The listener receives destination changes for this activity; the method returns
                // here in the normal case.
                controllerForDestinations.addOnDestinationChangedListener(new SpeedTestDestinationListener(this));
                return;
            }

            Intrinsics.throwUninitializedPropertyAccessException("mNavController");
            throw null;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mNavController");
            throw null;
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Until currentFragment is set again, back press treats the screen as the first one
        // and skips the exit dialog.
        currentFragment = SpeedTestScreen.SPEED_TEST_FIRST_FRAGMENT;
    }


}
