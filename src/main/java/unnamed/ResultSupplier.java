package unnamed;

/**
 * An action that runs on demand and returns its result (Unit for the ones that only act).
 */
public interface ResultSupplier {
    /**
     * Each call runs the action again.
     */
    Object invoke();
}
