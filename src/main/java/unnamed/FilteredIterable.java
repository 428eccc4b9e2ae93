/*
 * A lazy filtered view of a sequence: construction only stores the source, predicate and flag, and
 * each iterator call returns a fresh FilteringIterator that reads them.
 */
package unnamed;

import java.util.Iterator;

public final class FilteredIterable implements Sequence {

    public final Sequence source;
    public final boolean keepMatching;
    public final Invokable predicate;

    public FilteredIterable(Sequence sequence, boolean z, Invokable invokable) {
        this.source = sequence;
        this.keepMatching = z;
        this.predicate = invokable;
    }

    @Override
    public final Iterator iterator() {
        return new FilteringIterator(this);
    }
}
