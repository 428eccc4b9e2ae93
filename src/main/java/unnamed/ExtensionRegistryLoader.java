/*
 * Looks up the protobuf ExtensionRegistry class by name once, at class initialization, and leaves
 * EXTENSION_REGISTRY_CLASS null when the class cannot be found.
 */
package unnamed;

public abstract class ExtensionRegistryLoader {

    public static final Class EXTENSION_REGISTRY_CLASS = reflectExtensionRegistry();

    private static Class reflectExtensionRegistry() {
        try {
            return Class.forName("androidx.datastore.preferences.protobuf.ExtensionRegistry");
        } catch (ClassNotFoundException ignored) {
            return null;
        }
    }
}
