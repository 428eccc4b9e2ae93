// Stand-in for a library internal that the decompiled unnamed/TaskDispatcher names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;


/** Calls one analytics listener method, picked by kind. */
public class AnalyticsEventInvoker {
    public final int kind;

    public AnalyticsEventInvoker(int kind) {
        this.kind = kind;
    }
}
