/*
 * Wraps an ObjectProvider so that its value is computed once and cached, using double-checked
 * locking around the delegate call. A private sentinel marks the empty state, so even a null
 * result is cached.
 */
package unnamed;

public final class SingleInstanceProvider implements ObjectProvider {
    public static ObjectProvider wrap(
            ObjectProvider delegate
    ) {
        // Forces a NullPointerException for a null delegate.
        delegate.getClass();

        // An already wrapped provider is returned as is, to avoid double wrapping.
        if (delegate instanceof SingleInstanceProvider) {
            return delegate;
        }

        var provider = new SingleInstanceProvider();
        provider.cachedValue = SingleInstanceProvider.UNINITIALIZED;
        provider.delegate = delegate;
        return provider;
    }

    public static final Object UNINITIALIZED = new Object();

    // The provider which supplies the instance.
    // It will be nulled out afterwards if the instance is obtained successfully.
    public volatile ObjectProvider delegate;

    public volatile Object cachedValue;

    public SingleInstanceProvider() {}

    @Override
    public Object get() {
        // First check without a lock.
        var value = cachedValue;
        if (value == UNINITIALIZED) {
            synchronized (this) {
                value = cachedValue;
                if (value == UNINITIALIZED) {
                    // If the delegate throws, the cache stays empty and the delegate is kept, so
                    // the next get tries again.
                    value = delegate.get();

                    // Check if we ran into recursion.
                    var recursiveValue = cachedValue;
                    // The monitor is reentrant, so a nested get on the same thread may already
                    // have stored a value; an identical result is accepted, and a different one
                    // fails.
                    if (recursiveValue != UNINITIALIZED && recursiveValue != value) {
                        throw new IllegalStateException(
                                "Scoped provider was invoked recursively returning different results: "
                                        + recursiveValue
                                        + " & "
                                        + value
                                        + ". This is likely due to a circular dependency.");
                    }
                    cachedValue = value;
                    delegate = null;
                }
            }
        }

        return value;
    }
}
