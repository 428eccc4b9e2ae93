package unnamed;

import android.app.Activity;
import android.view.View;

import kotlin.jvm.functions.Function0;

/**
 * A posted step; the kind says what it runs.
 * 1: the app-open ad manager shows its ad over the activity, once its loading dialog has been up.
 * 14: the player's surface work, run on the surface view's next frame.
 * 17: the pattern screen's follow-up task.
 */
public final class TaskRunnable implements Runnable {
    public final Object target;
    public final Object arg1;
    public final Object arg2;
    public final int kind;

    public TaskRunnable(Object target, Object arg1, Object arg2, int kind) {
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.kind = kind;
    }

    /**
     * Leaves arg1 and arg2 null, so it suits only the default kinds.
     */
    public TaskRunnable(Object target, int kind) {
        this(target, null, null, kind);
    }

    @Override
    public final void run() {
        switch (kind) {
            // arg1 must be the Activity and arg2 an ActionRunner.
            case 1:
                ((AppOpenAdManager) target).showAd((Activity) arg1, (ActionRunner) arg2);
                return;
            // Queues arg2 on the view, so it runs after work already pending there.
            case 14:
                ((View) arg1).post((Runnable) arg2);
                return;
            // Any other kind, 17 included, runs target if it is a Runnable or Function0. Any other
            // target does nothing.
            default:
                if (target instanceof Runnable) {
                    ((Runnable) target).run();
                } else if (target instanceof Function0) {
                    ((Function0<?>) target).invoke();
                }
        }
    }
}
