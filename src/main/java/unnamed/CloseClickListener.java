package unnamed;

import android.app.Activity;
import android.view.View;

/** Closes the screen it belongs to; kind 2 is the image viewer's back arrow. */
public final class CloseClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public CloseClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Every kind, 2 included, ends in finish; the switch only names the kinds.
        switch (kind) {
            case 2:
            default:
                activity.finish();
        }
    }
}
