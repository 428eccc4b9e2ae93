/*
 * Singleton serializer that converts between a StringMap and its map form, handing both directions
 * to a b41 built from v13.a and ie1.a after the decoder or encoder is checked.
 */
package unnamed;

import java.util.Map;

public final class StringMapSerializer implements sg1 {
    public static final StringMapSerializer INSTANCE = new StringMapSerializer();
    public static final MapDescriptor descriptor = MapDescriptor.DESCRIPTOR;

    @Override
    public final Object deserialize(na0 decoder) {
        SerializerChecks.checkDecoder(decoder);
        // The decoded Map is wrapped in a new StringMap.
        Map map = (Map) new b41(v13.a, ie1.a, 1).deserialize(decoder);
        return new StringMap(map);
    }

    @Override
    public final Descriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(xm0 encoder, Object value) {
        StringMap map = (StringMap) value;
        SerializerChecks.checkEncoder(encoder);
        // The StringMap itself is passed to a freshly built b41.
        new b41(v13.a, ie1.a, 1).serialize(encoder, map);
    }
}
