package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * A screen's back arrow: the screen closes, opening the main screen when it was the last one of
 * its task. [kind] is the main screen tab to open.
 */
public final class BackClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public BackClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // The main tab is opened before finish, while this activity can still start it and
        // isTaskRoot still describes this task.
        ToastUtils.openMainTab(activity, activity.isTaskRoot(), kind);
        activity.finish();
    }
}
