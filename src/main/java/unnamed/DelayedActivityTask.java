package unnamed;

import android.view.View;

import com.torteren.junk.cleaner.appszone.presentation.activity.WelcomeActivity;

/**
 * Three seconds into the welcome screen its start button appears. [kind] is the call site.
 */
public final class DelayedActivityTask implements Runnable {
    public final WelcomeActivity activity;
    public final int kind;

    public DelayedActivityTask(WelcomeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The delayed task can run after the screen has closed or lost its binding. In that case
        // it does nothing.
        if (activity.isFinishing() || activity.binding == null) {
            return;
        }
        activity.binding.startButton.setVisibility(View.VISIBLE);
    }
}
