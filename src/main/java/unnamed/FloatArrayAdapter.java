/*
 * Serializes float arrays one element at a time through the element encoder and decoder, using
 * FloatArrayBuilder as the growable form while decoding. toBuilder wraps an existing array so that
 * decoded elements are appended after its contents.
 */
package unnamed;

public final class FloatArrayAdapter extends PrimitiveArrayAdapter
{

    public static final FloatArrayAdapter INSTANCE = new FloatArrayAdapter(FloatElementSerializer.INSTANCE);

    public FloatArrayAdapter(ObjectSerializer objectserializer)
    {
        super(objectserializer);
    }

    @Override
    public final int collectionSize(Object obj)
    {
        float af[] = (float[])obj;
        return af.length;
    }

    @Override
    public final void readElement(ElementDecoder decoder, int i, Object obj)
    {
        FloatArrayBuilder builder = (FloatArrayBuilder)obj;
        float f = decoder.decodeFloatElement(descriptor, i);
        ArrayBuilders.ensureDefaultCapacity(builder);
        // Stores the decoded float at the current position and advances it, so elements keep their
        // decoding order.
        builder.buffer[builder.position++] = f;
    }

    @Override
    public final Object toBuilder(Object obj)
    {
        float af[] = (float[])obj;
        FloatArrayBuilder builder = new FloatArrayBuilder();
        builder.buffer = af;
        // Setting position to the array length keeps the existing floats and appends new ones
        // after them.
        builder.position = af.length;
        builder.ensureCapacity(10);
        return builder;
    }

    @Override
    public final Object empty()
    {
        return new float[0];
    }

    @Override
    public final void writeContent(ElementEncoder encoder, Object obj, int i)
    {
        float af[] = (float[])obj;
        // Writes only the first i elements, with the count given by the caller rather than taken
        // from af.length.
        for (int j = 0; j < i; j++)
        {
            encoder.encodeFloatElement(descriptor, j, af[j]);
        }

    }

}
