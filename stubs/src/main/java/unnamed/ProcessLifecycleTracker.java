// Stand-in for a library internal that the decompiled unnamed/DispatchRunnable names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;

public class ProcessLifecycleTracker {
    public Registry registry;
    public int resumedCount;
    public int startedCount;
    public boolean pauseSent;
    public boolean stopSent;

    public interface Registry {
        void handleEvent(LifecycleEvent event);
    }
}
