package unnamed;

import java.util.Iterator;
import java.util.Objects;

public final class RegexMatchIterator implements Iterator<xa1>, MarkedIterator{
    public final MatchOutput input;

    /**
     * Iteration state:
     * -1 means the next item still has to be computed
     * 0 means there are no more items
     * 1 means the next item is ready.
     */
    public int state = -1;

    /**
     * Start index of the next range.
     */
    public int rangeStart;

    /**
     * Index where the next delimiter search starts, or -1 once the input is exhausted.
     */
    public int nextSearchPosition;

    /**
     * The range returned by the next call to next().
     */
    public xa1 pendingRange;

    /**
     * Calculates the next range and updates the state.
     */
    public final void computeNext() {
        if (nextSearchPosition < 0) {
            state = 0;
            pendingRange = null;
            return;
        } else if(nextSearchPosition > ((CharSequence) input.input).length()) {
            // Search position moved past the end, so the remainder from rangeStart to the last
            // index is the final range.
            pendingRange = new xa1(rangeStart, ((CharSequence) input.input).length() - 1, 1);
            nextSearchPosition = -1;
        } else {
            SizeInfo match = (SizeInfo) ((SuspendFunction2) (input.finder)).invoke((CharSequence) input.input, nextSearchPosition);

            if (match == null) {
                // No further delimiter: the rest of the input becomes the final range and
                // iteration stops on the next call.
                pendingRange = new xa1(rangeStart, ((CharSequence) input.input).length() - 1, 1);
                nextSearchPosition = -1;
            } else {
                int index = ((Number) match.first).intValue();
                int length = ((Number) match.second).intValue();
                pendingRange = wq.E(rangeStart, index);
                rangeStart = index + length;
                // After an empty match the search advances by one so it cannot find the same
                // position forever.
                nextSearchPosition = rangeStart + (length == 0 ? 1 : 0);
            }
        }
        state = 1;
    }

    public RegexMatchIterator(MatchOutput input) {
        this.input = input;

        // The start is coerced into 0..length of the input.
        rangeStart = wq.e(0, ((CharSequence) input.input).length());
        nextSearchPosition = rangeStart;
    }

    public boolean hasNext() {
        if (state == -1) {
            computeNext();
        }
        return state == 1;
    }

    public xa1 next() {
        if (state == -1) {
            computeNext();
        }
        if (state == 0) {
            // Throws when exhausted; the return is never reached.
            IterationErrors.throwNoSuchElement();
            return null;
        }
        else {
            xa1 result = pendingRange;
            Objects.requireNonNull(result);
            pendingRange = null;
            state = -1;
            return result;
        }
    }

    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
