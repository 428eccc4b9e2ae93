/*
 * Updates an AppLifecycleOwner's resumed and started counts from activity callbacks, scheduling
 * the delayed pause and sending ON_STOP when a count drops to 0. Before each activity is created
 * it attaches an ActivityResumeStartTracker, which handles the matching start and resume side.
 * Both classes share the owner's startedCounter and stopSent flag.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

public final class ActivityLifecycleTracker extends ActivityLifecycleCallbacksAdapter {
    final AppLifecycleOwner owner;

    public ActivityLifecycleTracker(AppLifecycleOwner owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // getClass() is only a null check: a null activity throws NullPointerException.
        activity.getClass();
        // Below API 29 the owner's initializationListener goes onto the report fragment found by
        // tag. That fragment must already be attached, or the null check below throws.
        if (Build.VERSION.SDK_INT < 29) {
            int marker = LifecycleReportFragment.initMarker;
            Fragment fragment = activity.getFragmentManager()
                    .findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag");
            fragment.getClass();
            ((LifecycleReportFragment) fragment).processListener = owner.initializationListener;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        activity.getClass();
        AppLifecycleOwner lifecycleOwner = this.owner;
        // With two resumed activities the count drops from 2 to 1 and nothing is posted; the next
        // pause reaches 0 and posts delayedPauseRunnable after 700 ms.
        int i = lifecycleOwner.resumedCounter - 1;
        lifecycleOwner.resumedCounter = i;
        if (i == 0) {
            Handler handler = lifecycleOwner.handler;
            handler.getClass();
            handler.postDelayed(lifecycleOwner.delayedPauseRunnable, 700L);
        }
    }

    @Override
    public void onActivityPreCreated(Activity activity, Bundle bundle) {
        activity.getClass();
        ActivityCallbacksCompat.registerCallbacks(activity, new ActivityResumeStartTracker(this.owner));
    }

    @Override
    public void onActivityStopped(Activity activity) {
        activity.getClass();
        AppLifecycleOwner lifecycleOwner = this.owner;
        int i = lifecycleOwner.startedCounter - 1;
        lifecycleOwner.startedCounter = i;
        // ON_STOP needs both the last stop and a pause already sent; stopSent then lets the next
        // first start send ON_START.
        if (i == 0 && lifecycleOwner.pauseSent) {
            lifecycleOwner.registry.handleLifecycleEvent(LifecycleEvent.ON_STOP);
            lifecycleOwner.stopSent = true;
        }
    }
}
