// Stand-in for a library internal that the decompiled unnamed/TaggedCallback names (its kinds that
// nothing in the app reaches): only the members it names.
package unnamed;

import com.bumptech.glide.gifdecoder.GifHeader;

import java.nio.ByteBuffer;

/** A GIF header parser: the data it reads and the header it fills (Glide's GifHeaderParser). */
public final class GifHeaderReader {
    public ByteBuffer rawData;
    public GifHeader header;
}
