package unnamed;

/**
 * A binding of the hand-written dependency graph: get() hands out the bound object. Scoped
 * bindings are wrapped in SingleInstanceProvider, so they hand out one instance.
 */
public interface ObjectProvider<T> {
    /**
     * Scoped bindings return the same instance on every call.
     */
    T get();
}
