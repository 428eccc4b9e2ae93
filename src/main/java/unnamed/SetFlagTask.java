/*
 * Runs one of two actions chosen by the constructor. Kind 1 writes a new flag into a callback's
 * shared state and dispatches it only when the value changed. Kind 0 targets an
 * AspectRatioFrameLayout.
 */
package unnamed;

import androidx.media3.ui.AspectRatioFrameLayout;

public final class SetFlagTask implements Runnable {
    public final int kind;

    public final Object target;
    public boolean flag;

    public SetFlagTask(NetworkFlagCallback target, boolean flag) {
        this.kind = 1;
        this.target = target;
        this.flag = flag;
    }

    public SetFlagTask(AspectRatioFrameLayout target) {
        this.kind = 0;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                NetworkFlagCallback target = (NetworkFlagCallback)this.target;
                boolean flag = this.flag;
                // ensureInitialized is called before the shared state is touched.
                AnalyticsHolder.ensureInitialized();
                FlagState state = (FlagState)target.state;
                boolean oldFlag = state.flag;
                state.flag = flag;
                // Dispatches only on a real change: false to true sends an update, while setting
                // true when the flag is already true sends nothing.
                if (oldFlag != flag) {
                    ((CallbackDispatcher)state.dispatcher).dispatch(flag);
                }
                break;
            case 0:
            default:
                // Kind 0, like any kind other than 1, clears this task's own flag.
                this.flag = false;
                int layoutValue = AspectRatioFrameLayout.d;
        }
    }
}
