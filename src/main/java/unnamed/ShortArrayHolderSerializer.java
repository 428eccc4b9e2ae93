/*
 * Serializes ShortArrayHolder values as sequences of short elements. Decoding appends each read
 * element to a ShortArrayAccumulator, and encoding writes array entries in index order through
 * inline element writers.
 */
package unnamed;

public final class ShortArrayHolderSerializer extends ArraySerializerBase {
    public static final ShortArrayHolderSerializer INSTANCE = new ShortArrayHolderSerializer(UShortType.serializer);

    @Override
    public final Object toBuilder(Object obj) {
        short[] values = ((ShortArrayHolder) obj).array;
        ShortArrayAccumulator builder = new ShortArrayAccumulator();
        // Position starts at the array length, so decoded elements append after the holder's
        // existing shorts; ensureCapacity(10) runs before any element is read.
        builder.buffer = values;
        builder.position = values.length;
        builder.ensureCapacity(10);
        return builder;
    }

    @Override
    public final void readElement(CompositeReader reader, int i, Object obj) {
        ShortArrayAccumulator builder = (ShortArrayAccumulator) obj;
        builder.getClass();
        short value = reader.inlineElement(this.descriptor, i).readShort();
        // ensureSpace runs before the write so that values[index] stays in bounds, and the buffer
        // is read again after it because ensureSpace may replace it.
        ArrayAccumulatorBase.ensureSpace(builder);
        short[] values = builder.buffer;
        int index = builder.position;
        builder.position = index + 1;
        values[index] = value;
    }

    @Override
    public final Object emptyArray() {
        return new ShortArrayHolder(new short[0]);
    }

    @Override
    public final void writeContent(CompositeWriter writer, Object obj, int i) {
        short[] values = ((ShortArrayHolder) obj).array;
        writer.getClass();
        // i bounds the loop, so when i is below the array length the trailing entries are not
        // written.
        for (int index = 0; index < i; index++) {
            writer.inlineElement(this.descriptor, index).writeShort(values[index]);
        }
    }

    @Override
    public final int collectionSize(Object obj) {
        return ((ShortArrayHolder) obj).array.length;
    }

    public ShortArrayHolderSerializer(ValueSerializer valueSerializer) {
        super(valueSerializer);
    }
}
