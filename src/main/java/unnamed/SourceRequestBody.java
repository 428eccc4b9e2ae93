/*
 * HTTP request body whose content is either a File (kind 0) or a ByteData block (any other kind).
 * Length and writing both switch on kind: a file reports its on-disk length and is streamed into
 * the sink, while ByteData reports its size and is written in one call.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.logging.Logger;

public final class SourceRequestBody extends HttpBody {
    public final Object content;
    public final BodyMediaType mediaType;
    public final int kind;

    public SourceRequestBody(BodyMediaType mediaType, Object content, int kind) {
        this.kind = kind;
        this.mediaType = mediaType;
        this.content = content;
    }

    @Override
    public BodyMediaType contentType() {
        // Both branches return the same media type, so kind doesn't affect the content type.
        switch (this.kind) {
            case 0:
                return this.mediaType;
            default:
                return this.mediaType;
        }
    }

    @Override
    public long contentLength() {
        switch (kind) {
            case 0:
                return ((File) this.content).length();
            default:
                return ((ByteData) this.content).size();
        }
    }

    @Override
    public void writeTo(ByteSink bufferedSink) throws IOException {
        switch (kind) {
            case 0:
                File file = (File) content;
                Logger logger = SinkLogging.logger;
                StreamSource source = new StreamSource(new FileInputStream(file), SourceTimeout.NONE);
                try {
                    bufferedSink.writeAll(source);
                } catch (Throwable t) {
                    // On failure the stream is closed through closeFinally together with the
                    // original error, which is then rethrown.
                    ViewFinder.closeFinally(source, t);
                    throw t;
                }
                // On success the file stream is closed only after the whole file has been copied.
                source.close();
                break;
            default:
                bufferedSink.write((ByteData) this.content);
        }
    }
}
