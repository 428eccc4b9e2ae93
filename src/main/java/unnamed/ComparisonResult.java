/*
 * A comparison step that turns each compare call into a step based on the sign of the comparison,
 * and reports 0 as its own result.
 */
package unnamed;

import java.util.Comparator;

public final class ComparisonResult extends ComparisonStep {
    /**
     * Maps a comparator sign to a step: -5 gives LESS, 7 gives GREATER, and only exactly 0 gives
     * ACTIVE.
     */
    public static ComparisonStep ofSign(int i) {
        if (i < 0) {
            return ComparisonStep.LESS;
        }
        if (i > 0) {
            return ComparisonStep.GREATER;
        }
        return ComparisonStep.ACTIVE;
    }

    @Override
    public final ComparisonStep compareInts(int n, int n2) {
        return ComparisonResult.ofSign(Integer.compare(n, n2));
    }

    @Override
    public final ComparisonStep compareObjects(Object value, Object value2, Comparator comparator) {
        return ComparisonResult.ofSign(comparator.compare(value, value2));
    }

    @Override
    public final ComparisonStep compareFalseFirst(boolean z, boolean z2) {
        return ComparisonResult.ofSign(Boolean.compare(z, z2));
    }

    @Override
    public final ComparisonStep compareTrueFirst(boolean z, boolean z2) {
        // The arguments are swapped so that true ranks first: (true, false) becomes
        // Boolean.compare(false, true) = -1, which gives LESS.
        return ComparisonResult.ofSign(Boolean.compare(z2, z));
    }

    @Override
    public final int result() {
        // This step reports 0, meaning equal.
        return 0;
    }
}
