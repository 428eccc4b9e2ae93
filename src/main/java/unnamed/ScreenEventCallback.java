package unnamed;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A feature screen's answer to the shared screen events: it closes on a true value. [kind] is
 * the number of the call site.
 */
public final class ScreenEventCallback implements Function1<Object, Unit> {
    public final Activity activity;
    /**
     * Every kind closes on the same condition.
     */
    public final int kind;

    public ScreenEventCallback(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object value) {
        // Only Boolean.TRUE closes the screen; false, null or any other value leaves it open.
        if (Boolean.TRUE.equals(value)) {
            activity.finish();
        }
        return Unit.INSTANCE;
    }
}
