// Stand-in for a library internal that the decompiled unnamed/TaskDispatcher names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;


/** Player listeners bound to one thread. */
public abstract class ListenerRegistry {
    public Thread thread;

    public abstract void sendEvent(int eventFlag, PlayerEventInvoker event);
}
