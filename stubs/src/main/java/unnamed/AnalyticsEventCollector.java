// Stand-in for a library internal that the decompiled unnamed/TaskDispatcher names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;


/** Sends playback analytics events to its listeners. */
public abstract class AnalyticsEventCollector {
    public Listeners listeners;

    public abstract Object currentEventTime();

    public abstract void sendEvent(Object eventTime, int eventFlag, Object event);

    public interface Listeners {
        void release();
    }
}
