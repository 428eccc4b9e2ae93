/*
 * Returns the same ProvidedSerializer.INSTANCE on every serializer() call.
 */
package unnamed;

public final class SerializerProvider {
    public final ValueSerializer serializer() {
        return ProvidedSerializer.INSTANCE;
    }
}
