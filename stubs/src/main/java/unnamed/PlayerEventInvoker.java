// Stand-in for a library internal that the decompiled unnamed/TaskDispatcher names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;


/** Calls one player listener method, picked by kind. */
public class PlayerEventInvoker {
    public final int kind;

    public PlayerEventInvoker(int kind) {
        this.kind = kind;
    }
}
