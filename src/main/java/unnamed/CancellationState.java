/*
 * An immutable pair of a cancelled flag and an optional cause. Two shared instances are built once
 * at class load unless cancellation causes are generated.
 */
package unnamed;

public final class CancellationState {
    public static CancellationState CANCELLED;
    public static CancellationState UNCANCELLED;
    public final boolean cancelled;
    public final Throwable cause;

    static {
        // With the flag set, both shared fields stay null and no shared instance is available.
        if (FutureBase.GENERATE_CANCELLATION_CAUSES) {
            UNCANCELLED = null;
            CANCELLED = null;
        } else {
            UNCANCELLED = new CancellationState(false, null);
            CANCELLED = new CancellationState(true, null);
        }
    }

    /**
     * z is the cancelled flag; th may be null, as the shared instances show.
     */
    public CancellationState(boolean z, Throwable th) {
        this.cancelled = z;
        this.cause = th;
    }
}
