/*
 * Shows the premium offer: a price from the "mPrice" extra and continue, privacy and close
 * buttons, all routed to this onClick. inject fills the inherited services and the view binding
 * once from the generated DI component. onCreate reads that binding, so injection has to happen
 * before onCreate. Continue logs an event, sets RESULT_OK and closes with an animation. Close
 * animates out without setting a result, privacy opens PrivacyPolicyActivity, and back finishes at
 * once.
 */
package com.torteren.junk.cleaner.appszone.ui.activity;

import di.ActivityComponentImpl;
import di.SingletonComponentImpl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;

import strings.StringExtensions;

import com.bumptech.glide.c_2;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.torteren.junk.cleaner.appszone.MyBaseApp;
import com.torteren.junk.cleaner.appszone.R;

import tasks.TaskDispatcher;

import f.m_2;

import screens.ActivityInjector;

import managers.ConfigManager;

import injection.InjectableActivity;

import bindings.PremiumBinding;

import utils.AppPreferences;
import utils.BatteryPreferences;
import utils.CleanTask;

import repository.AppRepository;

import helpers.SessionHelper;

import base.ActivityServices;

public final class PremiumActivity extends InjectableActivity implements View.OnClickListener {

    public PremiumBinding binding;
    /**
     * Guards inject so the component is read only once; later calls do nothing.
     */
    public boolean isInjected = false;

    public PremiumActivity() {
        y(new m_2(this, 18));
    }

    @Override
    public final void inject() {
        if (!this.isInjected) {
            this.isInjected = true;
            // The generated component is cast to its implementation to reach the providers:
            // services come from its singletonComponent and the binding from the activity
            // component itself.
            ActivityComponentImpl component = (ActivityComponentImpl) (ActivityInjector) this.generatedComponent();
            SingletonComponentImpl singletonComponent = component.singletonComponent;
            this.batteryPreferences = (BatteryPreferences) singletonComponent.batteryPreferencesProvider.get();
            this.appPreferences = (AppPreferences) singletonComponent.appPreferencesProvider.get();
            this.appRepository = (AppRepository) singletonComponent.appRepositoryProvider.get();
            this.taskDispatcher = (TaskDispatcher) singletonComponent.taskDispatcherProvider.get();
            this.sessionHelper = (SessionHelper) singletonComponent.sessionHelperProvider.get();
            this.activityServices = (ActivityServices) singletonComponent.activityServicesProvider.get();
            this.configManager = (ConfigManager) singletonComponent.configManagerProvider.get();
            this.cleanTask = (CleanTask) singletonComponent.cleanTaskProvider.get();
            this.binding = (PremiumBinding) component.premiumBindingProvider.get();
        }
    }

    @Override
    public final void handleBackPress() {
        this.finish();
    }

    @Override
    public void onClick(View v) {
        // A null view is ignored. The view is matched by id against the three bound buttons, and
        // any other id does nothing.
        if (v != null) {
            PremiumBinding viewBinding = this.binding;
            int id = v.getId();
            if (id == viewBinding.continueButton.getId()) {
                this.getActivity();
                try {
                    if (c_2.p == null) {
                        Context appContext = MyBaseApp.appContext;
                        if (appContext != null) {
                            c_2.p = FirebaseAnalytics.getInstance(appContext);
                        }
                    }
                    FirebaseAnalytics analytics = c_2.p;
                    String eventName = StringExtensions.trim("Main_premium_btn_continue_click").toString();
                    analytics.a(new Bundle(), eventName);
                } catch (Exception e) {
                    // analytics is best effort
                }
                // -1 is Activity.RESULT_OK, telling a caller that started this screen for a result
                // that continue was pressed.
                this.setResult(-1);
                this.closeWithAnimation();
            } else if (id == viewBinding.privacyButton.getId()) {
                // If the policy screen fails to start, the exception is swallowed and the offer
                // stays open.
                try {
                    this.startActivity(new Intent(this.getActivity(), PrivacyPolicyActivity.class));
                } catch (Exception e) {
                    // the policy screen is optional
                }
            } else if (id == viewBinding.closeButton.getId()) {
                // No result is set here, so a caller started for a result receives
                // RESULT_CANCELED.
                this.closeWithAnimation();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        this.screenName = "premium_Activity";
        this.activityTag = "PremiumActivity";
        super.onCreate(savedInstanceState);
        setContentView(this.binding.rootView);
        AnimationUtils.loadAnimation(this, R.anim.shake_2);
        PremiumBinding viewBinding = this.binding;
        Bundle extras = this.getIntent().getExtras();
        // Without extras the text is null, which TextView shows as empty.
        viewBinding.priceText.setText(extras != null ? extras.getString("mPrice") : null);
        viewBinding.continueButton.setOnClickListener(this);
        viewBinding.closeButton.setOnClickListener(this);
        viewBinding.privacyButton.setOnClickListener(this);
    }
}
