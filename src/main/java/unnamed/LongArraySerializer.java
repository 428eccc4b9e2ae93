/*
 * Serializes UnsignedLongArray values as a sequence of long elements, plugging into
 * PrimitiveArraySerializerBase with LongElementSerializer as the element serializer. Encoding
 * writes each stored long as an inline element. Decoding appends each element to a growable
 * UnsignedLongArrayBuilder.
 */
package unnamed;

public final class LongArraySerializer extends PrimitiveArraySerializerBase {
    public static final LongArraySerializer INSTANCE = new LongArraySerializer(LongElementSerializer.INSTANCE);

    @Override
    public final int size(final Object $this$collectionSize) {
        return ((UnsignedLongArray) $this$collectionSize).storage.length;
    }

    @Override
    public final void readElement(final ElementDecoder decoder, final int index, final Object builder) {
        final UnsignedLongArrayBuilder bl = (UnsignedLongArrayBuilder) builder;

        bl.getClass();
        // Each element is decoded as a signed long, and those 64 bits are stored as they are.
        final long k = decoder.decodeInlineElement(this.descriptor, index).decodeLong();

        // Capacity is ensured before position is advanced, so the write at the old position stays
        // in bounds.
        ArrayBuilderBase.ensureCapacityDefault(bl);

        final int aw = bl.position++;

        final long[] lp = bl.buffer;
        lp[aw] = k;
    }

    @Override
    public final Object toBuilder(final Object $this$toBuilder) {
        final long[] ls = ((UnsignedLongArray) $this$toBuilder).storage;
        final UnsignedLongArrayBuilder wc = new UnsignedLongArrayBuilder();

        // The builder starts from the array's own storage with position at its end, so later reads
        // append after the existing elements.
        wc.buffer = ls;
        wc.position = ls.length;
        wc.ensureCapacity(10);
        return wc;
    }

    @Override
    public final Object empty() {
        final long[] ls = new long[0];
        return new UnsignedLongArray(ls);
    }

    @Override
    public final void writeElement(final ElementEncoder encoder, final Object $this$writeContents, final int size) {
        final long[] ls = ((UnsignedLongArray) $this$writeContents).storage;

        encoder.getClass();
        // Only the first size elements are written, with size supplied by the caller.
        for (int i = 0; i < size; ++i) {
            final long k = ls[i];
            encoder.encodeInlineElement(this.descriptor, i).encodeLong(k);
        }
    }

    public LongArraySerializer(ObjectSerializer primitiveSerializer) {
        super(primitiveSerializer);
    }
}
