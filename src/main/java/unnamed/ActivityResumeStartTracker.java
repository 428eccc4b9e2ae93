/*
 * Per-activity callbacks that report the post-resume and post-start side of activity changes to
 * the shared AppLifecycleOwner.
 */
package unnamed;

import android.app.Activity;

public final class ActivityResumeStartTracker extends ActivityLifecycleCallbacksAdapter {
    final AppLifecycleOwner owner;

    public ActivityResumeStartTracker(AppLifecycleOwner owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onActivityPostResumed(Activity activity) {
        activity.getClass();
        this.owner.activityResumed();
    }

    @Override
    public void onActivityPostStarted(Activity activity) {
        activity.getClass();
        AppLifecycleOwner lifecycleOwner = this.owner;
        int i = lifecycleOwner.startedCounter + 1;
        lifecycleOwner.startedCounter = i;
        // Only the change from 0 to 1 after a sent stop dispatches ON_START; clearing stopSent
        // keeps later starts from repeating it.
        if (i == 1 && lifecycleOwner.stopSent) {
            lifecycleOwner.registry.handleLifecycleEvent(LifecycleEvent.ON_START);
            lifecycleOwner.stopSent = false;
        }
    }
}
