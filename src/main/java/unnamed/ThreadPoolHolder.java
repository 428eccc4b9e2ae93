package unnamed;

/**
 * An app-wide object the result screen receives (and does not keep); it holds no state.
 */
public final class ThreadPoolHolder {
}
