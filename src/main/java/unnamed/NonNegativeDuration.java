package unnamed;

/**
 * Holds a value that is never negative.
 */
public final class NonNegativeDuration {

    /** The zero value. */
    public static final NonNegativeDuration ZERO = new NonNegativeDuration(0);

    public final long value;

    public NonNegativeDuration(long value) {
        // Negative input fails checkArgument before anything is assigned.
        Checks.checkArgument(value >= 0);
        this.value = value;
    }
}
