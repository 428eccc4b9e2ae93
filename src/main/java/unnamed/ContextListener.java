package unnamed;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Added by a screen's constructor; once the activity has its context, it injects the screen's
 * fields. kind names the screen; its injection method is chosen by kind: 0 and 13 (main,
 * language) injectMembers, 9 and 26 (device information, security questions) inject, every other
 * kind injectDependencies. Each of these runs once however often it is called.
 */
public final class ContextListener implements OnContextAvailableListener {
    public final BaseActivity target;
    public final int kind;

    public ContextListener(BaseActivity target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // Kinds not listed fall through to injectDependencies, so a new screen needs a case only
        // if it uses injectMembers or inject.
        switch (kind) {
            case 0:
            case 13:
                target.injectMembers();
                return;
            case 9:
            case 26:
                target.inject();
                return;
            default:
                target.injectDependencies();
        }
    }
}
