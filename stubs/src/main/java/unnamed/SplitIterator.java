// Stand-in for a library internal that the decompiled unnamed/DelegatingCallbacks names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Iterator over the parts a SplitStrategy cuts from a sequence. */
public class SplitIterator implements Iterator<Object> {

    public SplitIterator(SplitStrategy strategy, CharPredicate matcher, CharSequence sequence, int kind) {
    }

    @Override
    public boolean hasNext() {
        return false;
    }

    @Override
    public Object next() {
        throw new NoSuchElementException();
    }
}
