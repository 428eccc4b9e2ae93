package com.torteren.junk.cleaner.appszone.presentation.activity.speed_test;

import A3.b_2;

import B1.A_2;
import B1.B_2;
import B1.D_2;
import B1.F_2;
import B1.H_2;

import D1.m_2;

import H6.c_2;

import N8.e_2;

import O8.k_2;
import O8.p_2;

import ads.AdUnitIds;

import analytics.EventTracker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import b9.i_2;

import base.AdLoader;
import base.BaseActivity;

import billing.BillingManager;

import callbacks.ContextAvailableListener;

import config.RemoteConfig;

import consent.ConsentManager;

import core.AppExtensions;
import core.AppPreferences;
import core.AppSettings;
import core.NotificationScheduler;

import databinding.ActivitySpeedTestBinding;

import di.ActivityComponentImpl;

import i.J_2;
import i.x_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import l0.h_2;

import model.SpeedTestScreen;

import observers.ActivityEventCallback;

import q2.f_2;

import services.InterstitialAdManager;

import speedtest.ExitDialogClickListener;
import speedtest.NavigateUpFallback;
import speedtest.SpeedTestActivityInjector;
import speedtest.SpeedTestDestinationListener;

import utils.AppUtils;

/**
 * Hosts the speed-test navigation graph with a toolbar, an optional native ad and a back-press
 * exit dialog.
 */
public final class SpeedTestActivity extends BaseActivity {

    /**
     * These statics are shared by every instance and outlive it. currentFragment is reset only in
     * onStop.
     */
    public static boolean adShown;

    public ActivitySpeedTestBinding binding;
    public boolean injected = false;
    public static boolean fromShortcut;
    public static Dialog exitDialog = null;
    public H_2 navController;
    public c_2 appBarConfiguration;

    public static SpeedTestScreen currentFragment = SpeedTestScreen.SPEED_TEST_FIRST_FRAGMENT;


    public SpeedTestActivity() {
        x(new ContextAvailableListener(this, 27));
    }

    // Navigates up in the navigation graph, rebuilding the task stack when the screen was opened from a deep link.
    @Override
    public final boolean T() {
        boolean onDestinationHandled = false;
        H_2 navController = this.navController;
        if (navController == null) {
            i_2.h("mNavController");
            throw null;
        }

        c_2 appBarConfiguration = this.appBarConfiguration;
        if (appBarConfiguration == null) {
            i_2.h("appBarConfiguration");
            throw null;
        }

        D_2 currentDestination = navController.h();
        // Only when i() returns 1 is the back stack rebuilt from the launching intent. Otherwise
        // the code tries a plain pop.
        if (navController.i() == 1) {
            Activity activity = navController.b;
            Intent intent;
            BaseBundle extras;

            int[] pendingDeepLinkIds;
            if (activity != null && (intent = activity.getIntent()) != null && (extras = intent.getExtras()) != null) {
                pendingDeepLinkIds = extras.getIntArray("android-support-nav:controller:deepLinkIds");
            } else {
                pendingDeepLinkIds = null;
            }

            // No deepLinkIds extra: the code climbs the parent chain carrying the last K. At the
            // first parent whose O differs, it opens a new task for that parent.
            if (pendingDeepLinkIds == null) {
                i_2.b(currentDestination);
                int destinationId = currentDestination.K;
                F_2 parentNode = currentDestination.E;

                // If every parent's O matches, no new task is started and control falls through to
                // super.T().
                while (parentNode != null) {
                    if (parentNode.O != destinationId) {
                        Bundle nestedArgs = new Bundle();
                        // The deep link intent and any matched arguments go into the extras only
                        // when the launching intent carries data.
                        if (activity != null && activity.getIntent() != null && activity.getIntent().getData() != null) {
                            nestedArgs.putParcelable("android-support-nav:controller:deepLinkIntent", activity.getIntent());
                            F_2 graph = navController.c;
                            i_2.b(graph);

                            Intent deepLinkIntent = activity.getIntent();
                            i_2.d("activity!!.intent", deepLinkIntent);
                            b_2 deepLinkRequest = new b_2(deepLinkIntent);
                            B_2 deepLinkMatch = graph.t(deepLinkRequest);
                            if (deepLinkMatch != null && deepLinkMatch.E != null) {
                                nestedArgs.putAll(deepLinkMatch.D.f(deepLinkMatch.E));
                            }
                        }

                        q2.i_2 taskStackBuilder = new q2.i_2(navController);
                        int targetDestinationId = parentNode.K;
                        ArrayList destinationIds = (ArrayList) taskStackBuilder.H;
                        // The builder's list is emptied so that the rebuilt stack holds only the
                        // parent target.
                        destinationIds.clear();
                        destinationIds.add(new A_2(targetDestinationId, null));
                        if (taskStackBuilder.G != null) {
                            taskStackBuilder.D();
                        }

                        ((Intent) taskStackBuilder.F).putExtra("android-support-nav:controller:deepLinkExtras", nestedArgs);
                        // The new task is started before this activity finishes. The method then
                        // reports the up step as handled.
                        taskStackBuilder.b().f();

                        if (activity != null) {
                            activity.finish();
                        }

                        return true;
                    }

                    destinationId = parentNode.K;
                    parentNode = parentNode.E;
                }

            } else if (navController.f) {
                i_2.b(activity);
                Intent intent2 = activity.getIntent();
                Bundle extras2 = intent2.getExtras();
                i_2.b(extras2);

                int[] deepLinkIdsArray = extras2.getIntArray("android-support-nav:controller:deepLinkIds");
                i_2.b(deepLinkIdsArray);
                int arrayLength = deepLinkIdsArray.length;

                ArrayList<Integer> deepLinkIds = new ArrayList(arrayLength);
                for (int i : deepLinkIdsArray) {
                    deepLinkIds.add(i);
                }

                ArrayList<Bundle> deepLinkArgsList = extras2.getParcelableArrayList("android-support-nav:controller:deepLinkArgs");
                int targetId = ((Number) p_2.d0(deepLinkIds)).intValue();

                Bundle arg = null;
                if (deepLinkArgsList != null) {
                    arg = (Bundle) p_2.d0(deepLinkArgsList);
                }

                if (!deepLinkIds.isEmpty()) {
                    D_2 targetDestination = H_2.f(navController.j(), targetId);
                    if (targetDestination instanceof F_2) {
                        targetId = F_2.R;
                        targetId = com.bumptech.glide.c_2.r((F_2) targetDestination).K;
                    }

                    D_2 currentDestinationt = navController.h();
                    // The stack is rebuilt only when the resolved target equals the current
                    // destination's K. Any other target falls through to super.T().
                    if (currentDestinationt != null && targetId == currentDestinationt.K) {
                        q2.i_2 taskStackBuilder = new q2.i_2(navController);
                        Bundle combinedArgs = f_2.f(
                                new e_2("android-support-nav:controller:deepLinkIntent", intent2)
                        );
                        Bundle extraData = extras2.getBundle("android-support-nav:controller:deepLinkExtras");
                        if (extraData != null) {
                            combinedArgs.putAll(extraData);
                        }

                        ((Intent) taskStackBuilder.F).putExtra("android-support-nav:controller:deepLinkExtras", combinedArgs);

                        // index pairs each id with the bundle at the same position.
                        // deepLinkArgsList must be at least as long as the id list, or get throws
                        // IndexOutOfBoundsException.
                        int index = 0;
                        for (Object idObj : deepLinkIds) {
                            if (index < 0) {
                                k_2.Z();
                                throw null;
                            }
                            int id = ((Number) idObj).intValue();
                            Bundle args = null;
                            if (deepLinkArgsList != null) {
                                args = (Bundle) deepLinkArgsList.get(index);
                            }

                            // Every id from the intent is appended in order. The first id ends up
                            // at the bottom of the rebuilt stack.
                            ArrayList<A_2> stack = (ArrayList) taskStackBuilder.H;
                            stack.add(new A_2(id, args));
                            if (taskStackBuilder.G != null) {
                                taskStackBuilder.D();
                            }

                            index++;
                        }

                        taskStackBuilder.b().f();
                        activity.finish();
                        return true;
                    }
                }
            }
        } else if (!navController.g.isEmpty()) {
            D_2 currentDestination2 = navController.h();
            i_2.b(currentDestination2);
            if (navController.o(currentDestination2.K, true, false) && navController.c()) {
                return true;
            }
        }

        // The result of super.T() decides the return value when no branch above handled the step.
        if (!super.T()) {
            return onDestinationHandled;
        }

        return true;
    }

    @Override
    public final void handleBackPress() {
        // A back press away from the first screen asks for confirmation, unless the screen was
        // opened from a shortcut. From the first screen or a shortcut, it leaves instead.
        if (currentFragment != SpeedTestScreen.SPEED_TEST_FIRST_FRAGMENT && !fromShortcut) {

            i9.i_2.p(getActivity(), "T_Speed_test_backpress");
            Activity activity = getActivity();
            String title = getString(2132017851);

            i_2.d("getString(...)", title);
            String positiveText = getString(2132017371);

            i_2.d("getString(...)", positiveText);
            String negativeText = getString(2132017430);
            String negText = negativeText;

            try {
                // exitDialog is replaced on every such back press, so only the latest dialog stays
                // referenced.
                exitDialog = new Dialog(activity);
                Dialog dialog = exitDialog;
                dialog.setCancelable(true);
                dialog.setContentView(2131558632);

                try {
                    Window window = dialog.getWindow();
                    if (window != null) {
                        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
                        window.setLayout(-1, -2);
                    }
                } catch (Exception ignored) {
                }

                View foundView = dialog.findViewById(2131362993);
                i_2.d("findViewById(...)", foundView);
                TextView titleView = (TextView) foundView;
                foundView = dialog.findViewById(2131362622);
                i_2.d("findViewById(...)", foundView);
                TextView positiveView = (TextView) foundView;
                foundView = dialog.findViewById(2131362452);
                i_2.d("findViewById(...)", foundView);
                TextView negativeView = (TextView) foundView;
                titleView.setText(title);
                positiveView.setText(positiveText);
                if (negText != null) {
                    negativeView.setText(negText);
                }

                positiveView.setOnClickListener(new ExitDialogClickListener(this, dialog, 0));
                negativeView.setOnClickListener(new ExitDialogClickListener(this, dialog, 1));
                // The dialog is shown only while the activity is alive and the dialog is not
                // already visible. Any exception in building or showing it is dropped.
                if (!this.isFinishing() && !this.isDestroyed() && !dialog.isShowing()) {
                    dialog.show();
                }
            } catch (Exception ignored) {
            }

        } else {
            i9.i_2.p(getActivity(), "T_Speed_test_result_backpress");

            // The interstitial is offered only when adShown is false and fromShortcut is false.
            // This branch does not finish the activity itself.
            if (!adShown && fromShortcut == false) {
                getInterstitialHelper().showInterstitial(getActivity(), AdUnitIds.speedTestInterstitial, "KEY_FOR_SPEED_TEST_BTN_INTER", new h_2((Object) this));
            } else {
                // The isTaskRoot result is passed on before finishing, so the home exit can tell
                // whether this is the last activity in its task.
                AppExtensions.exitToHome(this.getActivity(), this.isTaskRoot(), 1);
                this.finish();
            }

        }
    }

    @Override
    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            ActivityComponentImpl component = (ActivityComponentImpl) ((SpeedTestActivityInjector) this.f());

            this.prefs = (AppPreferences) component.singletonComponent.prefsProvider.get();
            this.appSettings = (AppSettings) component.singletonComponent.appSettingsProvider.get();
            this.eventTracker = (EventTracker) component.singletonComponent.eventTrackerProvider.get();
            this.remoteConfig = (RemoteConfig) component.singletonComponent.remoteConfigProvider.get();
            this.billingManager = (BillingManager) component.singletonComponent.billingManagerProvider.get();
            this.adLoader = (AdLoader) component.singletonComponent.adLoaderProvider.get();
            this.interstitialAdManager = (InterstitialAdManager) component.singletonComponent.interstitialAdManagerProvider.get();
            this.notificationScheduler = (NotificationScheduler) component.singletonComponent.notificationSchedulerProvider.get();
            this.consentManager = (ConsentManager) component.singletonComponent.consentManagerProvider.get();
            this.binding = (ActivitySpeedTestBinding) component.speedTestBindingProvider.get();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ActivitySpeedTestBinding binding;
        super.onCreate(savedInstanceState);

        if ((binding = this.binding) == null) {
            i_2.h("binding");
            throw null;
        }

        setContentView(binding.root);
        i9.i_2.p(getActivity(), "T_Speed_test_launch");
        AppExtensions.setStatusBarColor(this.getActivity(), AppUtils.resolveColor(getActivity(), 2131100484, 2131100484));

        if ((binding = this.binding) == null) {
            i_2.h("binding");
            throw null;
        }

        // binding.toolbar is installed as the action bar. A window-decor action bar of type J_2 is
        // rejected with an exception, so the theme must not supply one.
        x_2 delegate = (x_2) J();
        if (delegate.M instanceof Activity) {
            delegate.C();
            com.bumptech.glide.c_2 actionBar = delegate.R;
            if (actionBar instanceof J_2) {
                throw new IllegalStateException("This Activity already has an action bar supplied by the window decor. Do not request Window.FEATURE_SUPPORT_ACTION_BAR and set windowActionBar to false in your theme to use a Toolbar instead.");
            }

            delegate.S = null;
            if (actionBar != null) {
                actionBar.B();
            }

            delegate.R = null;
            Toolbar toolbar = binding.toolbar;
            if (toolbar != null) {
                i.E_2 toolbarActionBar = new i.E_2(toolbar, delegate.M instanceof Activity ? ((Activity) delegate.M).getTitle() : delegate.T_3, delegate.P_3);
                delegate.R = toolbarActionBar;
                delegate.P_3.E = toolbarActionBar.c;
                toolbar.setBackInvokedCallbackEnabled(true);
            } else {
                delegate.P_3.E = null;
            }

            delegate.b();
        }

        AppExtensions.appEvents.d(this, new m_2(15, new ActivityEventCallback(this, 15)));

        if ((binding = this.binding) == null) {
            i_2.h("binding");
            throw null;
        }

        boolean isPremium = this.getPrefs().isPremiumUser();

        View v = null;

        // The ad slot is shown (0, VISIBLE) only for non-premium users with ads enabled. Otherwise
        // it is GONE (8) and no ad is loaded.
        if (!isPremium && getAdSettings().isAdEnabled()) {
            binding.adContainer.setVisibility(0);

            loadNativeAd(
                    "speed_test_native",
                    AdUnitIds.speedTestNativePrimary,
                    AdUnitIds.speedTestNativeSecondary,
                    AdUnitIds.speedTestNativeTertiary,
                    AdUnitIds.speedTestNativeFallback,
                    binding.adContainer
            );
        } else {
            binding.adContainer.setVisibility(8);
        }

        View hostView1;
        // Both API paths require the nav host view. Below API 28 a missing view throws
        // IllegalArgumentException.
        if (Build.VERSION.SDK_INT >= 28) {
            Object tmp = H.c_2.a(this, 2131362583);
            hostView1 = (View) tmp;
        } else {
            v = findViewById(2131362583);
            if (v == null) {
                throw new IllegalArgumentException("ID does not reference a View inside this Activity");
            }

            hostView1 = v;
        }

        View hostView = hostView1;
        i_2.d("requireViewById<View>(activity, viewId)", hostView);
        i9.f_2 viewSequence = i9.h_2.r(hostView, B1.b_2.L);
        B1.b_2 navControllerLookup = B1.b_2.M;
        i9.d_2 mappedSequence = new i9.d_2(2, navControllerLookup, viewSequence);
        i9.d_2 filteredSequence = new i9.d_2(mappedSequence);
        i9.c_2 controllerIterator = new i9.c_2(filteredSequence);
        // The first nav controller found from the host view is taken. If there is none, onCreate
        // throws.
        H_2 foundController = (H_2) (!controllerIterator.hasNext() ? null : controllerIterator.next());
        if (foundController == null) {
            throw new IllegalStateException("Activity " + this + " does not have a NavController set on 2131362583");
        }

        this.navController = foundController;
        // Exactly one id is the top-level destination, copied into a HashSet for the
        // configuration.
        Set topLevelDestinations = Collections.singleton(2131362853);
        i_2.d("singleton(...)", topLevelDestinations);
        HashSet topLevelIds = new HashSet();
        topLevelIds.addAll((Collection) topLevelDestinations);
        NavigateUpFallback fallback = new NavigateUpFallback();
        c_2 configuration = new c_2(topLevelIds, fallback);
        this.appBarConfiguration = configuration;
        H_2 controllerForToolbar = this.navController;
        if (controllerForToolbar != null) {
            // The toolbar listener is added before SpeedTestDestinationListener. Both
            // registrations need navController, and a null one throws.
            controllerForToolbar.b(new E1.a_2(this, configuration));
            H_2 controllerForDestinations = this.navController;
            if (controllerForDestinations != null) {
                controllerForDestinations.b(new SpeedTestDestinationListener(this));
                return;
            }

            i_2.h("mNavController");
            throw null;
        } else {
            i_2.h("mNavController");
            throw null;
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Until currentFragment is set again, handleBackPress treats the screen as the first one
        // and skips the exit dialog.
        currentFragment = SpeedTestScreen.SPEED_TEST_FIRST_FRAGMENT;
    }


}
