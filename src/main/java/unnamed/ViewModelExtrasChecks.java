package unnamed;

/**
 * State checks of the view-model setup.
 */
public final class ViewModelExtrasChecks {
    private ViewModelExtrasChecks() {
    }

    /**
     * Throws IllegalStateException carrying the message when the expression is false.
     */
    public static void checkActivity(boolean expression, String message) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }
}
