// Stand-in for a library internal that the decompiled unnamed/TaskDispatcher names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;


import android.os.Handler;

/** Posts to the handler of one thread. */
public abstract class ThreadHandler {
    public Handler handler;

    public abstract boolean post(Runnable runnable);
}
