// Stand-in for a library internal that the decompiled unnamed/TaskDispatcher names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;


/** One step of the relaunch, posted to the main handler. */
public class RecreateStepRunnable implements Runnable {
    public final int step;
    public final Object first;
    public final Object second;

    public RecreateStepRunnable(int step, Object first, Object second) {
        this.step = step;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
    }
}
