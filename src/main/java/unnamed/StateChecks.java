package unnamed;

/**
 * State checks: a false condition throws IllegalStateException with the message.
 */
public final class StateChecks {
    private StateChecks() {
    }

    /**
     * The message string is built even when the condition holds.
     */
    public static void check(boolean condition, String message) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }
}
