/*
 * Serializes float values through an encoder and decoder, and describes itself as the primitive
 * kotlin.Float type.
 */
package unnamed;

public final class FloatSerializer implements ObjectSerializer {
    public static final FloatSerializer INSTANCE = new FloatSerializer();
    public static final PrimitiveTypeDescriptor descriptor = new PrimitiveTypeDescriptor("kotlin.Float", PrimitiveKinds.FLOAT);

    @Override
    public final void serialize(ValueEncoder encoder, Object object) {
        // Accepts any Number and narrows it with floatValue, so a Double value loses precision.
        encoder.encodeFloat(((Number) object).floatValue());
    }

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        return decoder.decodeFloat();
    }

    @Override
    public final Descriptor getDescriptor() {
        return descriptor;
    }
}
