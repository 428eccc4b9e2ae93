/*
 * Comparator whose ordering depends on kind. Kind 0 ranks both items through target; other kinds
 * call a two-argument function on target and use its numeric result.
 */
package unnamed;

import java.util.Comparator;

public final class ComparatorAdapter implements Comparator {
    public final int kind;
    public final Object target;

    public ComparatorAdapter(Object target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final int compare(Object left, Object right) {
        int i = this.kind;
        Object target = this.target;
        switch (i) {
            case 0:
                // Subtracting left's rank from right's puts higher ranks first: ranks 5 and 2 give
                // -3, so left comes first.
                return ((Ranker) target).rank(right) - ((Ranker) target).rank(left);
            case 1:
                return ((Number) ((BinaryFunction) target).invoke(left, right)).intValue();
            default:
                return ((Number) ((BinaryFunction) target).invoke(left, right)).intValue();
        }
    }
}
