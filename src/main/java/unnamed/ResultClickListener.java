package unnamed;

import android.content.Intent;
import android.view.View;

import com.torteren.junk.cleaner.appszone.presentation.activity.ProcessManagerActivity;
import com.torteren.junk.cleaner.appszone.presentation.activity.battery_screen.BatteryDrainingAppsActivity;
import com.torteren.junk.cleaner.appszone.presentation.activity.result_screen.FirstSessionResultActivity;

/**
 * Buttons of the first-session result screen: 0 opens the battery task, 1 the process manager
 * task, any other kind is the back arrow (which asks about the pending tasks first).
 */
public final class ResultClickListener implements View.OnClickListener {
    public final FirstSessionResultActivity activity;
    public final int kind;

    public ResultClickListener(FirstSessionResultActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                activity.startActivity(new Intent(activity, BatteryDrainingAppsActivity.class));
                // The result screen finishes, so back from the task does not return to it.
                activity.finish();
                return;
            case 1:
                activity.startActivity(new Intent(activity, ProcessManagerActivity.class));
                activity.finish();
                return;
            default:
                // This goes through the dispatcher so that the screen's registered back callback
                // runs, the one that asks about pending tasks. Calling finish directly would skip
                // that callback.
                activity.getOnBackPressedDispatcher().onBackPressed();
        }
    }
}
