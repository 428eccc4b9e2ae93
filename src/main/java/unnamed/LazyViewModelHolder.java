/*
 * Lazily supplies a ViewModelFactoryHolder taken from the owning activity's ViewModelStore. It is
 * created at most once per holder by double-checked locking on a private lock.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;

public final class LazyViewModelHolder extends ComponentSupplier {
    public final Object lock;
    public final BaseActivity owner;
    /**
     * Volatile, so a thread that reads it as non-null without the lock also sees the fully built
     * object.
     */
    public volatile ViewModelFactoryHolder instance;
    public final BaseActivity storeOwner;

    public LazyViewModelHolder(BaseActivity owner) {
        super(owner, 0);
        this.lock = new Object();
        this.owner = owner;
        this.storeOwner = owner;
    }

    public static ViewModelProvider createViewModelProvider(BaseActivity component1, BaseActivity component2) {
        ActivityComponentFactory createHiltComponent = new ActivityComponentFactory(component2, 0);

        // The store comes from the first activity and the factory from the second;
        // ViewModelProvider.get returns the stored instance when one already exists.
        return new ViewModelProvider(component1.getViewModelStore(), createHiltComponent, component1.getDefaultViewModelCreationExtras());
    }

    @Override
    public final Object getValue() {
        if (instance == null) {
            Object obj = lock;
            synchronized (obj) {
                if (instance == null) {
                    instance = createViewModelProvider(owner, storeOwner)
                            .get(ViewModelFactoryHolder.class);
                }
            }
        }
        return instance;
    }
}
