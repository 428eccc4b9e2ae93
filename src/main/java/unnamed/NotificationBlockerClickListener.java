/*
 * Click handler shared by buttons on the notification blocker screen, with the branch chosen by
 * the action code given at construction. Action 0 calls initialize on the activity. Any other code
 * does something only when notification listener access is not yet granted: it logs an analytics
 * event, then opens the system notification listener settings through the activity's launcher.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.torteren.junk.cleaner.appszone.presentation.activity.NotificationBlockerActivity;
import com.torteren.junk.cleaner.appszone.presentation.base.MyBaseApp;

import kotlinx.coroutines.channels.Channel;

public final class NotificationBlockerClickListener implements View.OnClickListener {
    public final int action;
    public final NotificationBlockerActivity activity;

    public NotificationBlockerClickListener(NotificationBlockerActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        NotificationBlockerActivity activity = this.activity;
        switch (i) {
            case 0:
                int initialState = NotificationBlockerActivity.INITIAL_STATE;
                activity.initialize();
                return;
            default:
                int initialState2 = NotificationBlockerActivity.INITIAL_STATE;
                Channel channel = AppUtils.permissionRequests;
                if (!AppUtils.isNotificationAccessEnabled(activity.getActivity())) {
                    ArrayChecks.isEnabled = false;
                    activity.getActivity();
                    try {
                        // The shared FirebaseAnalytics instance is created once from the
                        // application context and kept in AnalyticsHolder for later clicks.
                        if (AnalyticsHolder.firebaseAnalytics == null) {
                            Context context = MyBaseApp.appContext;
                            if (context != null) {
                                FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
                                AnalyticsHolder.firebaseAnalytics = instance;
                            }
                        }
                        FirebaseAnalytics firebaseAnalytics = AnalyticsHolder.firebaseAnalytics;
                        // With no application context to build it from, the instance stays null
                        // and LateinitChecks is called instead of logging.
                        if (firebaseAnalytics == null) {
                            LateinitChecks.throwUninitialized("firebaseAnalytics");
                            throw null;
                        }
                        // Exceptions while logging are ignored, so a logging failure does not stop
                        // the settings launch below.
                        firebaseAnalytics.logEvent(StringTrimmer.trim("Notification_blocker_enable_btn").toString(), new Bundle());
                    } catch (Exception ignored) {
                    }
                    try {
                        // Launch failures are ignored as well, leaving the user on the current
                        // screen.
                        activity.permissionLauncher.launch(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"), null);
                    } catch (Exception ignored) {
                    }
                }
                return;
        }
    }
}
