/*
 * Builds request bodies by writing a String or a byte array into a Buffer2 and recording the
 * buffer's byte count as the body size.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.regex.Pattern;

public final class RequestBodyFactory {
    public static BufferRequestBody fromString(String content, MediaType mediaType) {
        // UTF-8 is used unless the media type declares another charset.
        Charset charset = Charsets.UTF_8;
        if (mediaType != null) {
            Pattern pattern = MediaType.pattern;
            Charset declaredCharset = mediaType.charset(null);
            // With no declared charset, "; charset=utf-8" is appended and the result reparsed; for
            // example, "text/plain" becomes "text/plain; charset=utf-8". If reparsing fails, the
            // body gets no content type.
            if (declaredCharset == null) {
                String withCharset = mediaType + "; charset=utf-8";
                try {
                    mediaType = MediaTypeParser.parse(withCharset);
                } catch (IllegalArgumentException e) {
                    mediaType = null;
                }
            } else {
                charset = declaredCharset;
            }
        }
        MediaType contentType = mediaType;
        Buffer2 buffer = new Buffer2();
        int length = content.length();
        if (length >= 0) {
            if (length > content.length()) {
                String message = StringConcat.begin(length, "endIndex > string.length: ", " > ").append(content.length()).toString();
                throw new IllegalArgumentException(message);
            }
            // UTF-8 text is written straight into the buffer; any other charset is encoded with
            // String.getBytes first.
            if (charset.equals(Charsets.UTF_8)) {
                buffer.writeUtf8(0, length, content);
            } else {
                byte[] bytes = content.substring(0, length).getBytes(charset);
                buffer.write(bytes, 0, bytes.length);
            }
        } else {
            ErrorLogger.logError(StringConcat.join(length, 0, "endIndex < beginIndex: ", " < "));
        }

        // The size is taken from the buffer, so it counts encoded bytes, not characters: "é" is 1
        // character but 2 bytes in UTF-8.
        long size = buffer.size;
        return new BufferRequestBody(contentType, size, buffer, 1);
    }

    /**
     * Copies the whole array. The media type is passed through unchanged and may be null.
     */
    public static BufferRequestBody fromBytes(byte[] content, MediaType mediaType) {
        Buffer2 buffer = new Buffer2();
        buffer.write(content, 0, content.length);

        return new BufferRequestBody(mediaType, (long) content.length, buffer, 1);
    }
}
