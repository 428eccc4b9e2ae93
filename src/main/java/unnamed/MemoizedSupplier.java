/*
 * Wraps a supplier so that its value is computed at most once and then shared by all threads. The
 * first get() calls the delegate under a lock, caches the result, and replaces the delegate with a
 * sentinel. Later calls see the sentinel through the volatile field and return the cache without
 * locking.
 */
package unnamed;

public final class MemoizedSupplier implements Supplier {
    // Replaces the delegate once its value has been computed and cached.
    public static final SupplierSentinel COMPUTED_SENTINEL = new SupplierSentinel(3);
    public final Object lock = new Object();
    public volatile Supplier delegate;
    public Object memoizedValue;

    public MemoizedSupplier(Supplier supplier) {
        // Rejects a null supplier at construction with NullPointerException.
        supplier.getClass();
        this.delegate = supplier;
    }

    @Override
    public final Object get() {
        Supplier supplier = delegate;
        SupplierSentinel supplierSentinel = COMPUTED_SENTINEL;
        if (supplier != supplierSentinel) {
            Object object = lock;
            synchronized (object) {
                // The check is repeated inside the lock, so two threads racing on the first call
                // run the delegate only once.
                if (delegate != supplierSentinel) {
                    Object object2 = delegate.get();
                    memoizedValue = object2;
                    // The sentinel is written after memoizedValue, so a thread that reads it
                    // through the volatile field also sees the cached value.
                    delegate = supplierSentinel;
                    return object2;
                }
            }
        }
        return memoizedValue;
    }

    @Override
    public final String toString() {
        Object object = delegate;
        if (object == COMPUTED_SENTINEL) {
            Object object2 = memoizedValue;
            object = "<supplier that returned " + object2 + ">";
        }
        StringBuilder stringBuilder = new StringBuilder("Suppliers.memoize(");
        stringBuilder.append(object);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
