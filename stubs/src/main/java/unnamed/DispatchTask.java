// Stand-in for a library internal that the decompiled unnamed/BillingConnectionListener names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;

/** An audio event posted to the dispatcher's handler. */
public class DispatchTask implements Runnable {
    public final AudioEventDispatcher dispatcher;
    public final Exception error;
    public final int kind;

    public DispatchTask(AudioEventDispatcher dispatcher, Exception error, int kind) {
        this.dispatcher = dispatcher;
        this.error = error;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
