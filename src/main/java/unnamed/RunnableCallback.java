/*
 * A state listener that runs its action only when a source ends. Start, pause, resume and cancel
 * events are ignored.
 */
package unnamed;

public final class RunnableCallback implements StateListener {
    public final Runnable action;

    public RunnableCallback(Runnable runnable) {
        this.action = runnable;
    }

    @Override
    public final void onStart(StateSource source) {
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void onEnd(StateSource source) {
        // Runs the action on the thread that calls onEnd. Because onCancel is empty, a cancelled
        // source does not trigger the action.
        this.action.run();
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final void onCancel(StateSource source) {
    }
}
