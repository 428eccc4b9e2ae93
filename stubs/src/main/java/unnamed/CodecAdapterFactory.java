// Stand-in for a library internal that the decompiled unnamed/MediaUtils names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;

import java.io.IOException;

public interface CodecAdapterFactory {
    CodecAdapter openCodec(CodecRequest request) throws IOException;
}
