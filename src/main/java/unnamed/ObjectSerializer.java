/*
 * Converts values read from a Decoder and written to an Encoder, described by a Descriptor.
 */
package unnamed;

public interface ObjectSerializer {
    public abstract Object deserialize(Decoder decoder);

    public abstract Descriptor getDescriptor();

    public abstract void serialize(Encoder encoder, Object value);
}
