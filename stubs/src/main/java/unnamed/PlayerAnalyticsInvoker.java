// Stand-in for a library internal that the decompiled unnamed/TaskDispatcher names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;


/** Calls one analytics listener method of the player, picked by kind. */
public class PlayerAnalyticsInvoker {
    public final int kind;

    public PlayerAnalyticsInvoker(int kind) {
        this.kind = kind;
    }
}
