// Stand-in for a library internal that the decompiled unnamed/DispatchRunnable names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;

import java.nio.ByteBuffer;

public final class MetadataReader {
    public static Object read(ByteBuffer buffer) {
        return null;
    }
}
