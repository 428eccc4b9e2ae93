// Stand-in for a library internal that the decompiled unnamed/MultiAdapter names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;

public interface LoaderFactory {
    default DataLoader buildLoader(InitTaskHolder holder) {
        return null;
    }

    default void onRelease() {
    }

    // Named by the decompiled unnamed/ExecutorBackend; each implementer serves only its own methods.
    default Loader build(ProgressBinding progressBinding) {
        return null;
    }

    default void teardown() {
    }

    // Named by the decompiled unnamed/DelegatingCallbacks; each implementer serves only its own methods.
    default ResourceLoader createAdapter(LoaderRegistry registry) {
        return null;
    }
}
