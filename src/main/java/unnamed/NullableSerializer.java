/*
 * Wraps a serializer so it also accepts null. serialize writes a null marker for null and
 * delegates otherwise, and deserialize reads the not-null mark, delegating only when it is set and
 * returning null when it is not. The nullable descriptor is built once from the inner descriptor,
 * and equality and hash code depend only on the wrapped serializer.
 */
package unnamed;

public final class NullableSerializer implements ObjectSerializer {
    public final NullableDescriptor descriptor;
    public final ObjectSerializer serializer;

    public NullableSerializer(ObjectSerializer serializer) {
        this.serializer = serializer;
        this.descriptor = new NullableDescriptor(serializer.getDescriptor());
    }


    @Override
    public Descriptor getDescriptor() {
        return this.descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        if (value != null) {
            encoder.encodeSerializableValue(this.serializer, value);
        } else {
            encoder.encodeNull();
        }
    }

    @Override
    public Object deserialize(Decoder decoder) {
        return decoder.decodeNotNullMark() ? decoder.decodeSerializableValue(this.serializer) : null;
    }

    @Override
    public int hashCode() {
        return this.serializer.hashCode();
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        } else if (obj == null || NullableSerializer.class != obj.getClass()) {
            return false;
        }

        final NullableSerializer that = (NullableSerializer) obj;
        return Intrinsics.areEqual(this.serializer, that.serializer);
    }
}
