/*
 * Image header parser that reads only orientation from a stream; a ByteBuffer is wrapped as a
 * stream and read the same way. Image type is always reported as UNKNOWN.
 */
package unnamed;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

public final class StreamImageHeaderParser implements ImageParser {
    @Override
    public final int getOrientation(InputStream is, ByteArrayPool byteArrayPool) {
        int orientation = (new StreamReader(is)).readOrientation();
        // A reader result of 0 is reported as -1; any other value passes through, so 6 stays 6.
        return (orientation != 0) ? orientation : -1;
    }

    @Override
    public final int getOrientation(ByteBuffer byteBuffer, ByteArrayPool arrayPool) {
        AtomicReference referenceBuffer = BufferHolder.cache;

        // Wraps the buffer as a stream and uses the same reading path as the stream overload.
        return this.getOrientation(new ByteBufferInputStream(byteBuffer), arrayPool);
    }

    @Override
    public final ImageHeaderParser.ImageType getImageType(ByteBuffer bytes) {
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    @Override
    public final ImageHeaderParser.ImageType getImageType(InputStream reader) {
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
