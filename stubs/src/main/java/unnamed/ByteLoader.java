// Stand-in for a library internal that the decompiled unnamed/MediaUtils names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;

import java.io.InputStream;

public class ByteLoader implements ModelLoader<ImageSource, InputStream> {
    public ByteLoader(ModelLoader<ImageSource, InputStream> loader) {
    }
}
