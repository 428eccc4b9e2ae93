/*
 * Shows a welcome screen with five buttons, each wired to WelcomeClickListener with its own index
 * from 0 to 4. It posts DelayedStartRunnable to run three seconds after onCreate. It observes the
 * shared navigation event through WelcomeObserver and keeps an activity-result launcher built in
 * the constructor. loadInterstitial does nothing here.
 */
package com.torteren.junk.cleaner.appszone.ui.activity;

import tasks.DelayedStartRunnable;

import android.os.Bundle;

import androidx.activity.result.d_2;

import contracts.StartActivityContract;

import screens.TrackedActivity;
import screens.WelcomeClickListener;
import screens.WelcomeObserver;

import common.KotlinChecks;

import observers.IndexedObserver;

import callbacks.ResultCallback;

import databinding.WelcomeBinding;

import utils.ActivityUtils;

public final class WelcomeActivity extends TrackedActivity {

    public static final int INITIAL_VALUE = 0;
    public WelcomeBinding binding;
    public final d_2 resultLauncher;

    public WelcomeActivity() {
        super(9);
        StartActivityContract contract = new StartActivityContract(0);
        // Built at construction time from StartActivityContract and ResultCallback index 6, before
        // any lifecycle callback runs.
        this.resultLauncher = this.A(new ResultCallback(6, this), contract);
    }

    @Override
    public final void loadInterstitial() {

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so they already hold this screen's values when the base
        // onCreate runs.
        this.screenName = "Welcome_Screen";
        this.screenClass = "WelcomeActivity";
        super.onCreate(savedInstanceState);
        WelcomeBinding current = this.binding;
        // onCreate needs binding assigned; otherwise it throws before any content view is set.
        if (current == null) {
            KotlinChecks.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        this.setContentView(current.root);
        ActivityUtils.navigationEvent.d(this, new IndexedObserver(15, new WelcomeObserver(this, 0)));
        WelcomeBinding views = this.binding;
        if (views == null) {
            KotlinChecks.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        // The 3000 ms delay is counted from this point in onCreate, and the runnable receives this
        // activity.
        this.getHandler().postDelayed(new DelayedStartRunnable(6, this), 3000L);
        views.firstButton.setOnClickListener(new WelcomeClickListener(this, 0));
        views.secondButton.setOnClickListener(new WelcomeClickListener(this, 1));
        views.thirdButton.setOnClickListener(new WelcomeClickListener(this, 2));
        views.fourthButton.setOnClickListener(new WelcomeClickListener(this, 3));
        views.fifthButton.setOnClickListener(new WelcomeClickListener(this, 4));
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
