/*
 * Registers the given listener with its event source as soon as it is constructed, and keeps both.
 */
package unnamed;

public final class ListenerRegistration {
    public final EventSource registry;
    public RegistrationListener listener;

    public ListenerRegistration(EventSource registry, RegistrationListener listener) {
        this.registry = registry;
        this.listener = listener;
        registry.register(listener);
    }
}
