/*
 * Firebase ObjectEncoder, used through the shared INSTANCE, that writes a CacheSizeStats as two
 * tagged fields: the current and the maximum cache size.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class CacheSizeEncoder implements ObjectEncoder {
    public static final CacheSizeEncoder INSTANCE = new CacheSizeEncoder();
    public static final FieldDescriptor currentCacheSizeField = EncoderHelper.withTag(1, FieldDescriptor.builder("currentCacheSizeBytes"));
    public static final FieldDescriptor maxCacheSizeField = EncoderHelper.withTag(2, FieldDescriptor.builder("maxCacheSizeBytes"));

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // Both arguments are cast without checks, so anything other than a CacheSizeStats and an
        // ObjectEncoderContext throws ClassCastException. Fields are added current first, then
        // max.
        CacheSizeStats stats = (CacheSizeStats) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        objectEncoderContext.add(currentCacheSizeField, stats.currentCacheSizeBytes);
        objectEncoderContext.add(maxCacheSizeField, stats.maxCacheSizeBytes);
    }
}
