/*
 * Chooses what a click does from a mode set at construction. The non-zero path first gets the
 * shared FirebaseAnalytics instance, creating it from the application context if none is cached,
 * and logs a sanitized event name. It then launches the cleaning activity and finishes the current
 * one.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.torteren.junk.cleaner.appszone.presentation.activity.device_info_screen.DeviceInformationActivity;
import com.torteren.junk.cleaner.appszone.presentation.activity.junk_clean.CleanJunksActivity;
import com.torteren.junk.cleaner.appszone.presentation.base.MyBaseApp;

/**
 * Click handler for the device information screen. Mode 0 (the back arrow) goes back. Any other
 * mode logs an analytics event, then opens the junk cleaning screen.
 */
public final class DeviceInfoClickListener implements View.OnClickListener {
    public final int mode;
    public final DeviceInformationActivity activity;

    public DeviceInfoClickListener(DeviceInformationActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch(this.mode) {
            case 0:
                int state = DeviceInformationActivity.INITIAL_STATE;
                // Mode 0 only calls initialize() on the activity; nothing is logged and no new
                // screen starts.
                this.activity.initialize();
                break;
            default:
                int stateValue = DeviceInformationActivity.INITIAL_STATE;
                this.activity.getActivityContext();
                // Any Exception thrown while logging, including a missing analytics instance, is
                // swallowed so the navigation below still runs.
                try {
                    FirebaseAnalytics instance = AnalyticsHolder.firebaseAnalytics;
                    // A new instance is created only when none is cached and the application
                    // context is already set; otherwise the cached instance is reused.
                    if(instance == null) {
                        Context context = MyBaseApp.appContext;
                        if(context != null) {
                            FirebaseAnalytics created = FirebaseAnalytics.getInstance(context);
                            AnalyticsHolder.firebaseAnalytics = created;
                        }
                    }
                    FirebaseAnalytics analytics = AnalyticsHolder.firebaseAnalytics;
                    // This is still null when no application context existed. The throw null after
                    // the helper makes sure this branch never falls through to logEvent.
                    if(analytics == null) {
                        RuntimeChecks.throwUninitialized("firebaseAnalytics");
                        throw null;
                    }
                    // The event name goes through sanitizeEventName before logging, and an empty
                    // Bundle is sent as the parameters.
                    analytics.logEvent(StringUtilsKt.sanitizeEventName("Device_Junk_Clean_Click").toString(), new Bundle());
                }
                catch(Exception ignored) {
                }

                // While the first-clean flag is pending, the intent carries FirstJunkClean set to
                // true; otherwise it has no extras.
                if(AppState.firstJunkCleanPending) {
                    this.activity.startActivity(new Intent(this.activity.getActivityContext(), CleanJunksActivity.class).putExtra("FirstJunkClean", true));
                }
                else {
                    this.activity.startActivity(new Intent(this.activity.getActivityContext(), CleanJunksActivity.class));
                }
                // finish() runs after startActivity, so this screen is closed once the cleaning
                // screen is launched.
                this.activity.finish();
        }
    }
}
