/*
 * Ties a menu provider's membership in MenuProviderRegistry to a lifecycle. The provider joins the
 * registry's provider list on the event that raises the lifecycle to the given state and leaves it
 * on the matching downward event. ON_DESTROY removes it through the registry.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

public final class LifecycleEventAdapter implements LifecycleEventListener {
    public final MenuProviderRegistry holder;
    public final LifecycleState event;
    public final MenuItemProvider observer;

    public LifecycleEventAdapter(MenuProviderRegistry registry, LifecycleState state, MenuItemProvider listener) {
        this.holder = registry;
        this.event = state;
        this.observer = listener;
    }

    @Override // unnamed.LifecycleEventListener
    public final void onStateChanged(LifecycleOwner owner, LifecycleEvent lifecycleEvent) {
        MenuProviderRegistry registry = this.holder;
        Runnable invalidate = registry.invalidateCallback;
        CopyOnWriteArrayList providers = registry.providers;
        LifecycleState state = this.event;
        // Ordinals 2, 3 and 4 map to ON_CREATE, ON_START and ON_RESUME. Any other state gives
        // null, so the add branch never matches a non-null event.
        int ordinal = state.ordinal();
        // Event that moves the lifecycle up to the target state.
        LifecycleEvent upEvent = ordinal != 2 ? ordinal != 3 ? ordinal != 4 ? null : LifecycleEvent.ON_RESUME : LifecycleEvent.ON_START : LifecycleEvent.ON_CREATE;
        MenuItemProvider listener = this.observer;
        if(lifecycleEvent == upEvent) {
            // CopyOnWriteArrayList.add appends without checking for an existing entry. Every add
            // and every direct remove is followed by the registry's invalidate callback.
            providers.add(listener);
            invalidate.run();
        }
        else if(lifecycleEvent == LifecycleEvent.ON_DESTROY) {
            // ON_DESTROY is checked before the downward event and goes through removeProvider;
            // this branch does not run the invalidate callback itself.
            registry.removeProvider(listener);
        }
        else if(lifecycleEvent == LifecycleEventCompanion.downFrom(state)) {
            providers.remove(listener);
            invalidate.run();
        }
    }
}
