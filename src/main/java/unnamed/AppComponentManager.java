package unnamed;

/**
 * Holds the application component: built by the supplier on the first getComponent call (when
 * the application context is attached), then the same instance for every later call.
 */
public final class AppComponentManager {
    public final ComponentSupplier supplier;
    public final Object lock = new Object();
    public volatile Object component;

    public AppComponentManager(ComponentSupplier supplier) {
        this.supplier = supplier;
    }

    public final Object getComponent() {
        // A second thread that also saw null waits at the lock and finds the component built, so
        // the supplier runs only once. Volatile lets later readers see the built component.
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    component = supplier.getValue();
                }
            }
        }
        return component;
    }
}
