/*
 * A millisecond time paired with an initialized flag. UNSET is one shared instance with
 * initialized false and the time at Long.MIN_VALUE + 1.
 */
package unnamed;

public final class TimeOffsetState {
    public static final TimeOffsetState UNSET;
    public boolean initialized;
    public long lastTimeMs;

    static {
        TimeOffsetState state = new TimeOffsetState();
        state.lastTimeMs = -9223372036854775807L;
        state.initialized = false;
        UNSET = state;
    }
}
