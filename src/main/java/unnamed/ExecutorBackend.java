package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.view.SoftwareKeyboardControllerCompat;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.torteren.junk.cleaner.appszone.data.services.locker_service.ListenService;
import com.torteren.junk.cleaner.appszone.presentation.activity.LanguageActivity;
import com.torteren.junk.cleaner.appszone.presentation.activity.NotificationBlockerActivity;
import com.torteren.junk.cleaner.appszone.presentation.activity.ProcessManagerActivity;
import com.torteren.junk.cleaner.appszone.presentation.activity.result_screen.FirstSessionResultActivity;
import com.torteren.junk.cleaner.appszone.presentation.activity.result_screen.TaskResultActivity;
import com.torteren.junk.cleaner.appszone.presentation.base.MyBaseApp;


/**
 * Which callback this object serves depends on kind. Each callback casts payload to the type it
 * expects, so a payload of the wrong type fails with ClassCastException.
 */
public final class ExecutorBackend implements AdCallback, BillingClientStateListener {
    public final int kind;
    public Object payload;

    @Override
    public void onAdClosed() {
        switch (this.kind) {
            case 3: {
                LanguageActivity languageActivity = (LanguageActivity) this.payload;
                int state = LanguageActivity.DEFAULT_CODE;
                languageActivity.proceedToNextScreen();
                boolean flag = ToastUtils.notificationsEnabledFlag;
                return;
            }
            case 13: {
                boolean flag = ToastUtils.notificationsEnabledFlag;
                ((NotificationBlockerActivity) this.payload).finish();
                return;
            }
            case 15: {
                final PatternLockFragment patternLockFragment = (PatternLockFragment) this.payload;
                patternLockFragment.reset();
                try {
                    // Analytics is created lazily from the app context. If that context is still
                    // null, the check below throws and the catch swallows it. Logging never
                    // prevents the emit and finish that follow.
                    if (AnalyticsHolder.analytics == null) {
                        Context context = MyBaseApp.appContext;
                        if (context != null) {
                            FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
                            instance.getClass();
                            AnalyticsHolder.analytics = instance;
                        }
                    }
                    FirebaseAnalytics firebaseAnalytics = AnalyticsHolder.analytics;
                    if (firebaseAnalytics == null) {
                        NullChecks.throwUninitialized("firebaseAnalytics");
                        throw null;
                    }
                    firebaseAnalytics.logEvent(StringUtils2.trim("App_Locker_Fan").toString(), new Bundle());
                } catch (Exception unused) {
                }
                AppEvents.lockEvent.update(Boolean.TRUE);
                boolean flag = ToastUtils.notificationsEnabledFlag;
                patternLockFragment.requireActivity().finish();
                return;
            }
            default: {
                final ProcessManagerActivity processManagerActivity = (ProcessManagerActivity) this.payload;
                int state = ProcessManagerActivity.STATE;
                // In a first session not yet shown, the first-session result screen replaces the
                // task result screen. Either way this activity finishes.
                if (AppState.isFirstSession && !AppState.firstSessionShown) {
                    processManagerActivity.startActivity(new Intent(processManagerActivity.activityContext(), (Class<?>) FirstSessionResultActivity.class));
                    processManagerActivity.finish();
                    return;
                }
                Intent intent = new Intent(processManagerActivity.activityContext(), (Class<?>) TaskResultActivity.class);
                intent.putExtra("From", "FromProcessManager");
                processManagerActivity.startActivity(intent);
                processManagerActivity.finish();
            }
        }
    }

    public void onSuccess() {
        ListenServiceStarter.start((ListenService) this.payload);
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        billingResult.getClass();
        // Response code 0 is BillingResponseCode.OK. Only then is the manager marked subscribed
        // and products queried. A disconnect clears the flag again.
        if (billingResult.getResponseCode() == 0) {
            SubscriptionBillingManager subscriptionBillingManager2 = (SubscriptionBillingManager) this.payload;
            subscriptionBillingManager2.setSubscribed(true);
            subscriptionBillingManager2.queryProductDetails();
        }
    }

    public ExecutorBackend(Object obj, int kind) {
        this.kind = kind;
        payload = obj;
    }

    /**
     * payload stays null for this constructor.
     */
    public ExecutorBackend(int kind, boolean var) {
        this.kind = kind;
    }
    @Override
    public void onBillingServiceDisconnected() {
        SubscriptionBillingManager subscriptionBillingManager = (SubscriptionBillingManager) this.payload;
        subscriptionBillingManager.setSubscribed(false);
    }

    public ExecutorBackend(View view) {
        this.kind = 22;
        // The soft keyboard controller of the view, which picks its implementation by API level.
        this.payload = new SoftwareKeyboardControllerCompat(view);
    }


}
