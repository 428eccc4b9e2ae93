/*
 * Pairs an event source with a mutable pending list that starts out empty.
 */
package unnamed;

import java.util.ArrayList;

public final class EventBuffer {
    public final ArrayList pending = new ArrayList<>();
    public final EventSource source;

    public EventBuffer(EventSource source) {
        this.source = source;
    }
}
