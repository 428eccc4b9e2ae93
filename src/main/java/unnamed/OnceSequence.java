/*
 * Wraps an ElementSequence so it can be iterated only once. The first iterator() call atomically
 * takes the inner sequence. Later or concurrent callers get an error log and a null iterator.
 */
package unnamed;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

public final class OnceSequence implements ElementSequence {
    public final AtomicReference<ElementSequence> sequence;

    public OnceSequence(ElementSequence sequence) {
        this.sequence = new AtomicReference<>(sequence);
    }

    @Override
    public final Iterator iterator() {
        ElementSequence sequence = this.sequence.getAndSet(null);
        if (sequence != null) {
            return sequence.iterator();
        }
        ErrorLogger.log("This sequence can be consumed only once.");
        return null;
    }
}
