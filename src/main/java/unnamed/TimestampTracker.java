/*
 * Tracks one request's timing state: lastTime starts at Long.MIN_VALUE, ready starts true and
 * pending starts false.
 */
package unnamed;

public final class TimestampTracker {
    public boolean pending;
    public final Request source;

    public long lastTime;

    public boolean ready = true;

    public TimestampTracker(Request origin) {
        origin.getClass();
        this.source = origin;
        this.lastTime = Long.MIN_VALUE;
    }
}
