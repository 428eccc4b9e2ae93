// Stand-in for a library internal that the decompiled unnamed/TaskDispatcher names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;


import android.view.Choreographer;

/** Runs the scheduler's frame task as a Choreographer frame callback. */
public class FrameCallbackAdapter implements Choreographer.FrameCallback {
    public final Object task;
    public final int kind;

    public FrameCallbackAdapter(Object task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
    }
}
