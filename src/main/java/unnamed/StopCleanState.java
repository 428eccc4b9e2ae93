/*
 * Singleton CleanState for the stop case: every StopCleanState is equal to every other, all share
 * a fixed hash code, and the string form is StopClean.
 */
package unnamed;

public final class StopCleanState extends CleanState {
    public static final StopCleanState INSTANCE = new StopCleanState();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            return other instanceof StopCleanState;
        }
    }

    @Override
    public int hashCode() {
        return -812765051;
    }

    @Override
    public String toString() {
        return "StopClean";
    }
}
