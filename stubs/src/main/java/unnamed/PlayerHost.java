// Stand-in for a library internal that the decompiled unnamed/TaskDispatcher names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;


/** A player that reports to an analytics collector. */
public abstract class PlayerHost {
    public AnalyticsEventCollector analyticsCollector;
}
