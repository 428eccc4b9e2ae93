/*
 * Runs a cache clean screen. onCreate shows the scanning layout, plays a Lottie animation, logs an
 * analytics event and launches a FetchAction on the fetch helper's scope, which reports back
 * through NavigationCallback index 1. The clean button logs its own event, then either launches
 * CleanCacheAction on coroutineScope when cacheSize is positive or shows a toast. The cancel
 * button empties the handler and ends the flow. binding, fetchHelper and coroutineScope must be
 * assigned before they are read, because reading any of them while unset throws.
 */
package com.torteren.junk.cleaner.appszone.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import events.AnalyticsEvents;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.c_2;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.torteren.junk.cleaner.appszone.MyBaseApp;
import com.torteren.junk.cleaner.appszone.R;

import coroutines.AdLoader;

import screens.CleanCacheAction;
import screens.InterstitialAdCallback;
import screens.NavigationCallback;

import common.AdConstants;
import common.KotlinChecks;

import base.BaseActivity;

import java.util.ArrayList;

import observers.IndexedObserver;

import databinding.WaCleanBinding;

import runtime.CoroutineLauncher;

import utils.ActivityUtils;

import fetch.FetchAction;
import fetch.FetchHelper;

public final class WACleanActivity extends BaseActivity implements View.OnClickListener {

    public static final int DEFAULT_VALUE = 0;
    public WaCleanBinding binding;
    public FetchHelper fetchHelper;
    public AdLoader coroutineScope;

    /**
     * onCreate overwrites this default with the "type" intent extra, which is null when the extra
     * is absent; onClick then skips cleaning entirely.
     */
    public String cleanType = "whatsapp";

    public ArrayList resultList;
    /**
     * Cleaning starts only when this is above zero; at zero or below, the no-cache toast is shown
     * instead.
     */
    public long cacheSize;

    public WACleanActivity() {
        super(14);
    }

    /**
     * Throws through KotlinChecks while binding is null, so every view access here needs binding
     * assigned first; the throw null after it is never reached.
     */
    public final WaCleanBinding getBinding() {
        WaCleanBinding current = this.binding;
        if (current == null) {
            KotlinChecks.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return current;
    }

    @Override
    public final void loadInterstitial() {
        // The ad is requested under AdConstants.INTERSTITIAL, and InterstitialAdCallback index 5
        // receives this activity.
        this.getAdManager().showInterstitial(this.getActivityContext(), AdConstants.INTERSTITIAL, "whatsapp_interstitial", new InterstitialAdCallback(this, 5));
    }

    @Override
    public void onClick(View view) {
        if (view != null) {
            int clickedId = view.getId();
            // Clean and cancel are tested with two separate ifs rather than else-if; the ids
            // differ, so at most one branch runs per click.
            if (clickedId == this.getBinding().cleanButton.getId()) {
                this.getActivityContext();
                try {
                    // The analytics instance is cached in c_2.p from MyBaseApp.appContext on first
                    // use. If that context is null the field stays null and the check below
                    // throws; the catch swallows it, so a logging failure never blocks the clean.
                    if (c_2.p == null) {
                        Context appContext = MyBaseApp.appContext;
                        if (appContext != null) {
                            FirebaseAnalytics instance = FirebaseAnalytics.getInstance(appContext);
                            KotlinChecks.checkNotNullExpressionValue("getInstance(...)", instance);
                            c_2.p = instance;
                        }
                    }

                    FirebaseAnalytics analytics = c_2.p;
                    if (analytics == null) {
                        KotlinChecks.throwUninitializedPropertyAccessException("firebaseAnalytics");
                        throw null;
                    }

                    String eventName = AnalyticsEvents.toEventName("WA-clean_btn_click").toString();
                    Bundle eventParams = new Bundle();
                    // The event name comes from AnalyticsEvents.toEventName, and the bundle
                    // carries no parameters.
                    analytics.a(eventParams, eventName);
                } catch (Exception ignored) {
                }

                // A null cleanType, as when the activity starts without a "type" extra, makes the
                // clean button do nothing, not even show the toast.
                if (this.cleanType != null) {
                    if (this.cacheSize > 0L) {
                        AdLoader scope = this.coroutineScope;
                        if (scope == null) {
                            KotlinChecks.throwUninitializedPropertyAccessException("coroutineScope");
                            throw null;
                        }

                        // The clean runs as CleanCacheAction on coroutineScope, which throws first
                        // if the scope was never assigned.
                        CoroutineLauncher.launch(scope, null, 0, new CleanCacheAction(this, null), 3);
                    } else {
                        String message = this.getString(R.string.no_cache_files_found);
                        KotlinChecks.checkNotNullExpressionValue("getString(...)", message);
                        ActivityUtils.showToast(this, message);
                    }
                }
            }

            if (clickedId == this.getBinding().cancelButton.getId()) {
                // Passing null removes every pending callback and message on the handler, so
                // nothing posted earlier runs after finishFlow ends the screen.
                this.getHandler().removeCallbacksAndMessages((Object) null);
                this.finishFlow();
            }
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(this.getBinding().root);
        // Status bar colour follows the night mode setting
        ActivityUtils.setStatusBarColor(this, (this.getActivityContext().getResources().getConfiguration().uiMode & 48) == 32 ? R.color.mainDark : R.color.blue);
        this.resultList = new ArrayList();
        this.cleanType = this.getIntent().getStringExtra("type");
        ActivityUtils.navigationEvent.d(this, new IndexedObserver(14, new NavigationCallback(this, 0)));
        this.getBinding().cleanButton.setOnClickListener(this);
        this.getBinding().cancelButton.setOnClickListener(this);
        WaCleanBinding views = this.getBinding();
        // Sets the scanning state: progress at 10, the first layout shown and the second layout
        // hidden.
        this.getBinding().progressBar.setCurrentValue(10);
        ConstraintLayout firstLayout = views.firstLayout;
        KotlinChecks.checkNotNullExpressionValue("firstLayout", firstLayout);
        ActivityUtils.showLayout(firstLayout);
        ConstraintLayout secondLayout = views.secondLayout;
        KotlinChecks.checkNotNullExpressionValue("secondLayout", secondLayout);
        ActivityUtils.hideLayout(secondLayout);
        String text = this.getString(R.string.scanning_files);
        views.scanningText.setText(text);
        this.getActivityContext();
        try {
            if (c_2.p == null) {
                Context appContext = MyBaseApp.appContext;
                if (appContext != null) {
                    FirebaseAnalytics instance = FirebaseAnalytics.getInstance(appContext);
                    KotlinChecks.checkNotNullExpressionValue("getInstance(...)", instance);
                    c_2.p = instance;
                }
            }

            FirebaseAnalytics analytics = c_2.p;
            if (analytics == null) {
                KotlinChecks.throwUninitializedPropertyAccessException("firebaseAnalytics");
                throw null;
            }

            text = AnalyticsEvents.toEventName("WA_first_anim").toString();
            Bundle eventParams = new Bundle();
            analytics.a(eventParams, text);
        } catch (Exception ignored) {
        }

        ConstraintLayout whatsappLayout = views.whatsappLayout;
        KotlinChecks.checkNotNullExpressionValue("whatsappLayout", whatsappLayout);
        ActivityUtils.showLayout(whatsappLayout);
        String title = this.getString(R.string.wa_clean);
        views.waCleanText.setText(title);
        LottieAnimationView animation = this.getBinding().animationView;
        animation.setAnimation(R.raw.whatsapp);
        animation.setSpeed(1.5F);
        animation.playAnimation();
        FetchHelper helper = this.fetchHelper;
        if (helper == null) {
            KotlinChecks.throwUninitializedPropertyAccessException("fetchHelper");
            throw null;
        }

        // The fetch runs on helper.scope and hands its outcome to NavigationCallback index 1;
        // index 0 is the navigation event observer registered above.
        FetchAction fetchAction = new FetchAction(helper, null, new NavigationCallback(this, 1));
        CoroutineLauncher.launch(helper.scope, null, 0, fetchAction, 3);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clears all pending handler work so that nothing already posted runs against the
        // destroyed activity.
        this.getHandler().removeCallbacksAndMessages((Object) null);
    }

}
