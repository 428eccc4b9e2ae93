/*
 * Handles two click actions for the lock home screen, chosen by kind. Kind 0 logs a
 * change-password analytics event, then opens a PatternLockFragment whose arguments carry isChange
 * set to true. Every other kind asks the owning fragment's AppLockerActivity to initialize. Both
 * paths read that activity from the fragment at click time and throw if it is unset.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.torteren.junk.cleaner.appszone.presentation.activity.app_locker.AppLockerActivity;
import com.torteren.junk.cleaner.appszone.presentation.base.MyBaseApp;

public final class AppLockerClickListener implements View.OnClickListener {

    public final int kind;
    public final LockHomeFragment owner;

    public AppLockerClickListener(LockHomeFragment fragment, int kind) {
        this.kind = kind;
        this.owner = fragment;
    }

    @Override
    public final void onClick(View view) {
        AppLockerActivity activity;
        switch (kind) {
            case 0: {
                // changePasswordBtn listener

                try {
                    // The analytics instance is shared through AnalyticsHolder and created lazily
                    // from the application context; while that context is null the holder stays
                    // unset.
                    if (AnalyticsHolder.analytics == null) {
                        Context ctx = MyBaseApp.appContext;
                        if (ctx != null) {
                            FirebaseAnalytics fa = FirebaseAnalytics.getInstance(ctx);
                            AnalyticsHolder.analytics = fa;
                        }
                    }
                    FirebaseAnalytics fa2 = AnalyticsHolder.analytics;
                    if (fa2 == null) {
                        NullChecks.throwUninitialized("firebaseAnalytics");
                        throw null;
                    }
                    fa2.logEvent(StringUtils2.normalizeEventName("change_password_click").toString(), new Bundle());
                } catch (Exception e) {
                    // analytics errors are ignored
                }

                // This runs whether or not logging succeeded, since any Exception from the
                // analytics block is caught above.
                Bundle bundle = new Bundle();
                bundle.putBoolean("isChange", true);

                PatternLockFragment fragment = new PatternLockFragment();
                fragment.setArguments(bundle);

                activity = owner.appLockerActivity;
                if (activity == null) {
                    NullChecks.throwUninitialized("fragmentReplace");
                    throw null;
                }
                activity.openScreen(fragment);
                break;
            }

            default: {
                // Any kind other than 0 reaches here, so a listener built with an unexpected kind
                // still initializes the activity.
                activity = owner.appLockerActivity;
                if (activity == null) {
                    NullChecks.throwUninitialized("fragmentReplace");
                    throw null;
                }
                activity.initialize();
                break;
            }
        }
    }
}
