/*
 * Serializes a Character through the encoder's char primitive and reads it back with decodeChar,
 * using one shared descriptor of primitive kind CHAR for both directions.
 */
package unnamed;

public final class CharSerializer implements ObjectSerializer {
    public static final CharSerializer instance = new CharSerializer();
    public static final SerialDescriptor charDescriptor = new SerialDescriptor("kotlin.Char", PrimitiveKind.CHAR);

    @Override // unnamed.ObjectSerializer
    public final Object deserialize(Decoder decoder) {
        return decoder.decodeChar();
    }

    @Override // unnamed.ObjectSerializer
    public final Descriptor getDescriptor() {
        return charDescriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        // The value must be a Character; any other object fails the cast with ClassCastException.
        encoder.encodeChar(((Character)obj).charValue());
    }
}
